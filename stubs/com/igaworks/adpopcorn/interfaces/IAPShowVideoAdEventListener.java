/*
 * Stand-in for the ad SDK's video ad show callback, implemented by the host app.
 */
package com.igaworks.adpopcorn.interfaces;

import com.igaworks.adpopcorn.cores.common.APVideoError;

public interface IAPShowVideoAdEventListener {
	void OnShowVideoAdSuccess();

	void OnShowVideoAdFailure(APVideoError error);

	void OnVideoAdClose();
}
