/*
 * Stand-in for the ad SDK's popup ad callback, implemented by the host app.
 */
package com.igaworks.adpopcorn.interfaces;

import com.igaworks.adpopcorn.cores.common.APPopupAdError;

public interface IAPPopupAdEventListener {
	void OnLoadPopupAdSuccess();

	void OnLoadPopupAdFailure(APPopupAdError error);

	void OnShowPopupAdSuccess();

	void OnShowPopupAdFailure(APPopupAdError error);

	void OnPopupAdClose();
}
