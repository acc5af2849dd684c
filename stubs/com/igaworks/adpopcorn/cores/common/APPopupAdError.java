/*
 * Stand-in for the ad SDK's popup ad error: a code and a message handed to IAPPopupAdEventListener.
 */
package com.igaworks.adpopcorn.cores.common;

public class APPopupAdError {
	public final int errorCode;
	public final String errorMessage;

	public APPopupAdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
