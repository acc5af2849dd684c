/*
 * Stand-in for the ad SDK's video ad error: a code and a message handed to the video ad listeners.
 */
package com.igaworks.adpopcorn.cores.common;

public class APVideoError {
	public final int errorCode;
	public final String errorMessage;

	public APVideoError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
