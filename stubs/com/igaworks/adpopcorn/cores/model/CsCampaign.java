/*
 * Stand-in for the ad SDK's customer-support inquiry type: what OfferWallDialog reads from the
 * server's CSCampaigns list (auth token, type code, and the web or mail address for codes 3 and 4).
 */
package com.igaworks.adpopcorn.cores.model;

public class CsCampaign {
	private String auth, source, title;
	private int typeCode;

	public void setAuth(String auth) { this.auth = auth; }
	public void setSource(String source) { this.source = source; }
	public void setTitle(String title) { this.title = title; }
	public void setTypeCode(int typeCode) { this.typeCode = typeCode; }
	public String getAuth() { return auth; }
	public String getSource() { return source; }
	public int getTypeCode() { return typeCode; }
}
