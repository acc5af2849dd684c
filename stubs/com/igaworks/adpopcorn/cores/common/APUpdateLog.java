/*
 * Stand-in for the ad SDK's version record: the SDK version sent with every request.
 */
package com.igaworks.adpopcorn.cores.common;

public class APUpdateLog {
	public static final String SDK_VERSION = "1.0.0";
}
