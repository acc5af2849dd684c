/*
 * Turns a campaign-list server response into Campaign objects and drops those whose package
 * targeting does not match the device. parseCampaigns wraps the response in brackets and reads
 * flags from the top-level object into the static fields and AdPopcornCore.isTestMode. It then
 * walks ScheduledCampaigns and Campaigns into one list, with scheduled items first. Each item's
 * TargetPackageName and DetargetPackageName entries are checked through isPackageInstalled, which
 * uses the Context's PackageManager. The static fields hold the last parsed response's values, so
 * callers read them after a call and all calls share them.
 */
package com.igaworks.adpopcorn.cores.parser;

import android.content.Context;
import android.content.pm.PackageManager;

import com.igaworks.adpopcorn.cores.AdPopcornCore;
import com.igaworks.adpopcorn.cores.common.AppPackageChecker;
import com.igaworks.adpopcorn.cores.model.Campaign;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignParser {
	
	/**
	 * Set from TotalPageIdx only when Result is true and the key is present; otherwise it keeps
	 * the value from an earlier call, starting at 0.
	 */
	public static int totalPageIdx = 0;
	/**
	 * Same rule as totalPageIdx: a response without FilteredKey, or with Result false, leaves the
	 * previous value in place.
	 */
	public static String filteredKey = "";
	/**
	 * Unlike the two fields above, this is updated before the Result check, so a failed response
	 * still sets it.
	 */
	public static int resultCode = 0;
	
	/**
	 * Returns null for an empty response, for a false or missing Result, for an absent, null or
	 * empty Campaigns array, or on any exception. Otherwise it returns a list, which is empty if
	 * every item was filtered out.
	 */
	public static List parseCampaigns(Context context, String responseStr)
	{
		
		boolean result = false;
		List<Campaign> campaigns = null;
		JSONObject jsonGetCampaignData = null;
		Campaign campaignItem = null;
		// last parsed values; each item in Campaigns starts again from these defaults
		String packageName = "";
		int partiTypeCode = 0;
		try {
			// Wrapping turns an empty response into "[]" so the next check catches it; a null
			// response becomes "[null]", and getJSONObject(0) then throws JSONException, giving
			// null.
			responseStr = "[" + responseStr + "]";
			
			if(responseStr.equalsIgnoreCase("[]")){
				return null;
			}	
			JSONArray jsonGetCampaignAry = new JSONArray(responseStr);
			jsonGetCampaignData = new JSONObject();
			jsonGetCampaignData = jsonGetCampaignAry.getJSONObject(0);
			
			if(jsonGetCampaignData.has("IsTest")){
				// Read before the Result check, so even a failed response changes the test-mode
				// flag.
				AdPopcornCore.isTestMode = jsonGetCampaignData.getBoolean("IsTest");
			}
			
			if(jsonGetCampaignData.has("Result"))
				result = jsonGetCampaignData.getBoolean("Result");
			
			if(jsonGetCampaignData.has("ResultCode"))
				resultCode = jsonGetCampaignData.getInt("ResultCode");
			
			// A missing Result stays false, so it is treated like a failed response.
			if(result == false)
				return null;
			
			if(jsonGetCampaignData.has("TotalPageIdx"))
				totalPageIdx = jsonGetCampaignData.getInt("TotalPageIdx");
			
			if(jsonGetCampaignData.has("FilteredKey"))
				filteredKey = jsonGetCampaignData.getString("FilteredKey");
			
			if(jsonGetCampaignData.has("ResetSgn") 
					&& jsonGetCampaignData.getBoolean("ResetSgn") == true){
				// Runs before any campaign is read, so the reset happens even if later parsing
				// fails and null is returned.
				AppPackageChecker.reset(context);
			}
			
			
			// Schedule
			if(jsonGetCampaignData.has("ScheduledCampaigns")
					&& !jsonGetCampaignData.isNull("ScheduledCampaigns")
					&& jsonGetCampaignData.getJSONArray("ScheduledCampaigns").length() > 0)
			{
		
				// The getJSONArray call in the condition throws if ScheduledCampaigns is present
				// but not an array, which ends the whole parse with null; here the array is read
				// again from its JSON text.
				JSONArray jsonCampaignsAry = new JSONArray(jsonGetCampaignData.getString("ScheduledCampaigns"));
				campaigns = new ArrayList<Campaign>();
				for(int i = 0; i < jsonCampaignsAry.length(); i++){	
					
					campaignItem = new Campaign();
					
					JSONObject jsonCampaignItemData = jsonCampaignsAry.getJSONObject(i);
					
					if(jsonCampaignItemData.has("IconImgURL") && !jsonCampaignItemData.isNull("IconImgURL"))
						campaignItem.setIconImgUrl(jsonCampaignItemData.getString("IconImgURL"));
					if(jsonCampaignItemData.has("Key") && !jsonCampaignItemData.isNull("Key"))
						campaignItem.setKey(jsonCampaignItemData.getString("Key"));
					if(jsonCampaignItemData.has("PackageName") && !jsonCampaignItemData.isNull("PackageName")){
						packageName = jsonCampaignItemData.getString("PackageName");
						campaignItem.setPackageName(packageName);
					}
					if(jsonCampaignItemData.has("PartiTypeCode") && !jsonCampaignItemData.isNull("PartiTypeCode")){
						partiTypeCode = jsonCampaignItemData.getInt("PartiTypeCode");
						campaignItem.setPartiTypeCode(partiTypeCode);
					}
					
					// state decides whether this item is listed: it starts true, the target check
					// can clear it, and the detarget check runs only while it is still true.
					boolean state = true;
					try{
						if(jsonCampaignItemData.has("TargetPackageName") && !jsonCampaignItemData.isNull("TargetPackageName")){
							String targetPackageName = jsonCampaignItemData.getString("TargetPackageName");
							if(targetPackageName != null && targetPackageName.length() > 0){
								// Scheduled items give targets as a comma-separated string; for
								// example "a.b, c.d" yields "a.b" and "c.d" after trimming, and
								// the item is listed if either is installed.
								String[] conditions = targetPackageName.split(",");
								if(conditions != null && conditions.length > 0){
									// Once a target list exists, the item is hidden unless a match
									// is found; if every entry is blank after trimming, state
									// stays false.
									state = false;
									for(int conditionNum = 0; conditionNum < conditions.length; conditionNum++){
										conditions[conditionNum] = conditions[conditionNum].trim();
										
										try {
											if(conditions[conditionNum] != null && conditions[conditionNum].length() > 0){
												// state takes each check's result, so it ends true
												// at the first installed package and false when none
												// is found.
												state = isPackageInstalled(context, conditions[conditionNum]);
												if(state){
													break;
												}
											}
										} catch(Exception ignore){
											state = false;
										}
									}
								}
							}
						}
					} catch(Exception ignore){
						// A failure while reading the target list keeps the item listed rather
						// than hiding it.
						state = true;
					}
					
					
					
					try{
						// Detargeting works the other way round: any installed package from this
						// list hides the item.
						if(state && jsonCampaignItemData.has("DetargetPackageName") && !jsonCampaignItemData.isNull("DetargetPackageName")){
							String targetPackageName = jsonCampaignItemData.getString("DetargetPackageName");
							if(targetPackageName != null && targetPackageName.length() > 0){
								String[] conditions = targetPackageName.split(",");
								if(conditions != null && conditions.length > 0){
									for(int conditionNum = 0; conditionNum < conditions.length; conditionNum++){
										conditions[conditionNum] = conditions[conditionNum].trim();
										
										try {
											if(conditions[conditionNum] != null && conditions[conditionNum].length() > 0){
												if(isPackageInstalled(context, conditions[conditionNum])){
													state = false;
													break;
												}
											}
										} catch(Exception ignore){
											// A failing check sets state back to true, but the
											// loop continues, so a later installed entry can still
											// hide the item.
											state = true;
										}
									}
								}
							}
						}
					} catch(Exception ignore){
					}
					
					if(jsonCampaignItemData.has("Reward") && !jsonCampaignItemData.isNull("Reward"))
						campaignItem.setReward(jsonCampaignItemData.getString("Reward"));
					if(jsonCampaignItemData.has("Title") && !jsonCampaignItemData.isNull("Title"))
						campaignItem.setTitle(jsonCampaignItemData.getString("Title"));
					if(jsonCampaignItemData.has("ScheduleTime") && !jsonCampaignItemData.isNull("ScheduleTime"))
						campaignItem.setScheduleTime(jsonCampaignItemData.getString("ScheduleTime"));
					if(jsonCampaignItemData.has("ScheduleTypeCode") && !jsonCampaignItemData.isNull("ScheduleTypeCode"))
						campaignItem.setScheduleTypeCode(jsonCampaignItemData.getInt("ScheduleTypeCode"));
					
					// Marks the item as coming from ScheduledCampaigns; the regular loop below
					// sets false.
					campaignItem.setScheduled(true);

					if(state){
						campaigns.add(campaignItem);
					}
				}
			}
			
			
			// Campaigns items are added to the same list after the scheduled ones; the list is
			// created here only if no scheduled items were parsed.
			if(jsonGetCampaignData.has("Campaigns")
					&& !jsonGetCampaignData.isNull("Campaigns")
					&& jsonGetCampaignData.getJSONArray("Campaigns").length() > 0)
			{
		
				JSONArray jsonCampaignsAry = new JSONArray(jsonGetCampaignData.getString("Campaigns"));
				if(campaigns == null){
					campaigns = new ArrayList<Campaign>();
				}
				for(int i = 0; i < jsonCampaignsAry.length(); i++){	
							
					campaignItem = new Campaign();
				
					JSONObject jsonCampaignItemData = jsonCampaignsAry.getJSONObject(i);
				
					packageName = "";
					partiTypeCode = 0;
					if(jsonCampaignItemData.has("Auth") && !jsonCampaignItemData.isNull("Auth"))
						campaignItem.setAuth(jsonCampaignItemData.getString("Auth"));
					if(jsonCampaignItemData.has("Desc") && !jsonCampaignItemData.isNull("Desc"))
						campaignItem.setDesc(jsonCampaignItemData.getString("Desc"));
					if(jsonCampaignItemData.has("IconImgURL") && !jsonCampaignItemData.isNull("IconImgURL"))
						campaignItem.setIconImgUrl(jsonCampaignItemData.getString("IconImgURL"));
					if(jsonCampaignItemData.has("IsChoiceOffer") && !jsonCampaignItemData.isNull("IsChoiceOffer"))
						campaignItem.setChoiceOffer(jsonCampaignItemData.getBoolean("IsChoiceOffer"));
					if(jsonCampaignItemData.has("Key") && !jsonCampaignItemData.isNull("Key"))
						campaignItem.setKey(jsonCampaignItemData.getString("Key"));
					if(jsonCampaignItemData.has("PackageName") && !jsonCampaignItemData.isNull("PackageName")){
						packageName = jsonCampaignItemData.getString("PackageName");
						campaignItem.setPackageName(packageName);
					}
					if(jsonCampaignItemData.has("PartiTypeCode") && !jsonCampaignItemData.isNull("PartiTypeCode")){
						partiTypeCode = jsonCampaignItemData.getInt("PartiTypeCode");
						campaignItem.setPartiTypeCode(partiTypeCode);
					}
					if(jsonCampaignItemData.has("BadgeTypeCode") && !jsonCampaignItemData.isNull("BadgeTypeCode"))
						campaignItem.setBadgeTypeCode(jsonCampaignItemData.getInt("BadgeTypeCode"));
					if(jsonCampaignItemData.has("IsOverseaOffer") && !jsonCampaignItemData.isNull("IsOverseaOffer"))
						campaignItem.setOverseaOffer(jsonCampaignItemData.getBoolean("IsOverseaOffer"));
					
					// Same targeting rules as the scheduled loop; only the format of the package
					// lists differs.
					boolean state = true;
					try{
						if(jsonCampaignItemData.has("TargetPackageName") && !jsonCampaignItemData.isNull("TargetPackageName")){
							String targetPackageName = jsonCampaignItemData.getString("TargetPackageName");
							if(targetPackageName != null && targetPackageName.length() > 0){
								// Here targets are a JSON array held in a string, for example
								// ["a.b","c.d"]; text that is not a JSON array throws and is
								// caught below, which leaves the item listed.
								JSONArray ordersArray = new JSONArray(targetPackageName);
								String[] conditions = new String[ordersArray.length()];
								for(int jsonArrayIdx = 0; jsonArrayIdx < ordersArray.length(); jsonArrayIdx++){
									conditions[jsonArrayIdx] = ordersArray.getString(jsonArrayIdx);
								}
								
								if(conditions != null && conditions.length > 0){
									state = false;
									for(int conditionNum = 0; conditionNum < conditions.length; conditionNum++){
										conditions[conditionNum] = conditions[conditionNum].trim();
										
										try {
											if(conditions[conditionNum] != null && conditions[conditionNum].length() > 0){
												state = isPackageInstalled(context, conditions[conditionNum]);
												if(state){
													break;
												}
											}
										} catch(Exception ignore){
											state = false;
										}
									}
								}
							}
						}
					} catch(Exception ignore){
						state = true;
					}
					
					
					
					try{
						if(state && jsonCampaignItemData.has("DetargetPackageName") && !jsonCampaignItemData.isNull("DetargetPackageName")){
							String targetPackageName = jsonCampaignItemData.getString("DetargetPackageName");
							if(targetPackageName != null && targetPackageName.length() > 0){
								// DetargetPackageName uses the same JSON-array format; a parse
								// failure is swallowed and the current state is kept.
								JSONArray ordersArray = new JSONArray(targetPackageName);
								String[] conditions = new String[ordersArray.length()];
								for(int jsonArrayIdx = 0; jsonArrayIdx < ordersArray.length(); jsonArrayIdx++){
									conditions[jsonArrayIdx] = ordersArray.getString(jsonArrayIdx);
								}
								
								if(conditions != null && conditions.length > 0){
									for(int conditionNum = 0; conditionNum < conditions.length; conditionNum++){
										conditions[conditionNum] = conditions[conditionNum].trim();
										
										try {
											if(conditions[conditionNum] != null && conditions[conditionNum].length() > 0){
												if(isPackageInstalled(context, conditions[conditionNum])){
													state = false;
													break;
												}
											}
										} catch(Exception ignore){
											state = true;
										}
									}
								}
							}
						}
					} catch(Exception ignore){
					}
					
					
					if(jsonCampaignItemData.has("Reward") && !jsonCampaignItemData.isNull("Reward"))
						campaignItem.setReward(jsonCampaignItemData.getString("Reward"));
					if(jsonCampaignItemData.has("Title") && !jsonCampaignItemData.isNull("Title"))
						campaignItem.setTitle(jsonCampaignItemData.getString("Title"));
					
					if(jsonCampaignItemData.has("IsSpecialOffer") && !jsonCampaignItemData.isNull("IsSpecialOffer"))
						campaignItem.setSpecialOffer(jsonCampaignItemData.getBoolean("IsSpecialOffer"));
					if(jsonCampaignItemData.has("SpecialOfferImgURL") && !jsonCampaignItemData.isNull("SpecialOfferImgURL"))
						campaignItem.setSpecialOfferImgUrl(jsonCampaignItemData.getString("SpecialOfferImgURL"));
					if(jsonCampaignItemData.has("RewardCondition") && !jsonCampaignItemData.isNull("RewardCondition"))
						campaignItem.setRewardCondition(jsonCampaignItemData.getString("RewardCondition"));
					
					if(jsonCampaignItemData.has("UseRedirectURL") && !jsonCampaignItemData.isNull("UseRedirectURL"))
						campaignItem.setUseRedirectUrl(jsonCampaignItemData.getBoolean("UseRedirectURL"));
					if(jsonCampaignItemData.has("RedirectURL") && !jsonCampaignItemData.isNull("RedirectURL"))
						campaignItem.setRedirectUrl(jsonCampaignItemData.getString("RedirectURL"));
					
					campaignItem.setScheduled(false);
				
					// participation type 10 is listed only while its package is installed
					if(partiTypeCode == 10){
						// This replaces the target and detarget result entirely: a type-10 item is
						// listed exactly when packageName is installed, even if a detarget package
						// is also installed.
						state = isPackageInstalled(context, packageName);
					}
					

					if(state){
						campaigns.add(campaignItem);
					}
					
				}
			} else{
				// Without a non-empty Campaigns array the method returns null, even when scheduled
				// campaigns were parsed.
				return null;
			}
			
			
			return campaigns;
			
			
		} catch (JSONException e) {
			
			// Only a JSONException is printed; any other exception also returns null, silently.
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			
			return null;
		}		
	}
	
	
	/**
	 * True only when getApplicationInfo returns normally; the NameNotFoundException PackageManager
	 * throws for an unknown package, and any other exception, give false.
	 */
	private static boolean isPackageInstalled(Context context, String packagename){
		try {
			PackageManager pm = context.getPackageManager();
	        pm.getApplicationInfo(packagename, 0);
	        return true;
		} catch(Exception e) {
			return false;
		}
	}
	
}
