/*
 * Stand-in for the ad SDK's video list parser: one VideoAd for each entry of the response's
 * VideoCampaigns array, or null when the response has none or is not JSON.
 */
package com.igaworks.adpopcorn.cores.parser;

import com.igaworks.adpopcorn.cores.model.VideoAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoAdListParser {
	public static List parse(String response) {
		try {
			JSONArray ads = new JSONObject(response).getJSONArray("VideoCampaigns");
			List<VideoAd> list = new ArrayList<VideoAd>();
			for (int i = 0; i < ads.length(); i++)
				list.add(new VideoAd(ads.getJSONObject(i)));
			return list;
		} catch (Exception e) {
			return null;
		}
	}
}
