/*
 * Stand-in for the analytics framework's callback to the ad SDK: a user id set through the
 * framework.
 */
package com.igaworks.interfaces;

public interface ICommonAPCallbackListener {
	void OnCommonSetUsn(String usn);
}
