/*
 * Builds the list of popup ads to show from a server response and leaves out ads already recorded
 * as impressed. parsePopupAds reads Result and IsTest from the top-level object, then copies each
 * remaining Campaigns entry into a PopupAd. PreferenceStore supplies the impression check, and
 * Logger records each ad that is skipped.
 */
package com.igaworks.adpopcorn.cores.parser;

import android.content.Context;

import com.igaworks.adpopcorn.cores.AdPopcornCore;
import com.igaworks.adpopcorn.cores.PreferenceStore;
import com.igaworks.adpopcorn.cores.common.Logger;
import com.igaworks.adpopcorn.cores.model.PopupAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopupAdListParser {

	/**
	 * Only a response that is not a JSON object throws JSONException; later failures, including a
	 * missing Campaigns key, return null. An empty Campaigns array also returns null, while an
	 * array whose ads were all impressed returns an empty list.
	 */
	public static List parsePopupAds(Context context, String responseStr) throws JSONException {
		JSONObject jsonPopupAdObj = null;
		JSONArray jsonPopupAdsAry = null;

		
		boolean result = false;
		
		List<PopupAd> popupAds = null;
		PopupAd popupAdItem = null;
		
		try {			
			jsonPopupAdObj = new JSONObject(responseStr);			
			try {
				if(jsonPopupAdObj.has("Result"))			
					result = jsonPopupAdObj.getBoolean("Result");
				
				if(jsonPopupAdObj.has("IsTest")){
					// Read after Result but before the check, so a failed response still updates
					// the test-mode flag.
					AdPopcornCore.isTestMode = jsonPopupAdObj.getBoolean("IsTest");
				}
				
				// A missing Result stays false and gives null.
				if(result == false)
					return null;
				
				if(jsonPopupAdObj.getJSONArray("Campaigns").length() > 0){
					
					jsonPopupAdsAry = new JSONArray(jsonPopupAdObj.getString("Campaigns"));
					
					popupAds = new ArrayList<PopupAd>();
					for(int i = 0; i < jsonPopupAdsAry.length(); i++){

						JSONObject jsonPopupAdItemData = jsonPopupAdsAry.getJSONObject(i);
						
						// An ad with no Key is never checked for impressions and is always added.
						if(jsonPopupAdItemData.has("Key")
								&& !jsonPopupAdItemData.isNull("Key")
								&& PreferenceStore.getInstance().isPopupHiddenToday(context, jsonPopupAdItemData.getString("Key"))){
							Logger.log(context, "APPopupAdInfoJsonParser", "already impressed this popup ad : " + jsonPopupAdItemData.getString("Key"), 3);
						} else{
							popupAdItem = new PopupAd();
							
							if(jsonPopupAdItemData.has("Key") && !jsonPopupAdItemData.isNull("Key"))
								popupAdItem.setKey(jsonPopupAdItemData.getString("Key"));
							if(jsonPopupAdItemData.has("Auth") && !jsonPopupAdItemData.isNull("Auth"))
								popupAdItem.setAuth(jsonPopupAdItemData.getString("Auth"));
							
							if(jsonPopupAdItemData.has("PopupTitle"))
								popupAdItem.setPopupTitle(jsonPopupAdItemData.getString("PopupTitle"));
							
							if(jsonPopupAdItemData.has("PopupDesc"))
								popupAdItem.setPopupDesc(jsonPopupAdItemData.getString("PopupDesc"));
							
							if(jsonPopupAdItemData.has("PopupRewardCondition"))
								popupAdItem.setPopupRewardCondition(jsonPopupAdItemData.getString("PopupRewardCondition"));
							
							if(jsonPopupAdItemData.has("PopupPortraitImgURL"))
								popupAdItem.setPopupPortraitImgUrl(jsonPopupAdItemData.getString("PopupPortraitImgURL"));
							if(jsonPopupAdItemData.has("PopupLandscapeImgURL"))
								popupAdItem.setPopupLandscapeImgUrl(jsonPopupAdItemData.getString("PopupLandscapeImgURL"));
							
							if(jsonPopupAdItemData.has("Reward") && !jsonPopupAdItemData.isNull("Reward"))
								popupAdItem.setReward(jsonPopupAdItemData.getString("Reward"));
							
							popupAds.add(popupAdItem);
							
							popupAdItem = null;
						}						
					}                   
				}	
				
				// popupAds is still null here when Campaigns was empty.
				return popupAds;
			}catch(Exception e) {
				// Catches every exception inside the parse, JSONException included, so none of
				// those reach the caller.
				e.printStackTrace();
				return null;
			}	
		
		} catch(JSONException e1) {
			throw e1;			
		} 
	}
}
