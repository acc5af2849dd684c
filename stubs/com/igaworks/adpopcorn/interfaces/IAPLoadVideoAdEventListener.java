/*
 * Stand-in for the ad SDK's video ad load callback, implemented by the host app.
 */
package com.igaworks.adpopcorn.interfaces;

import com.igaworks.adpopcorn.cores.common.APVideoError;

public interface IAPLoadVideoAdEventListener {
	void OnLoadVideoAdSuccess();

	void OnLoadVideoAdFailure(APVideoError error);
}
