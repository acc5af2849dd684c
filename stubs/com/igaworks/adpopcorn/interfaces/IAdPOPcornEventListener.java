/*
 * Stand-in for the ad SDK's offerwall event callback, implemented by the host app.
 */
package com.igaworks.adpopcorn.interfaces;

public interface IAdPOPcornEventListener {
	void OnClosedOfferWallPage();
}
