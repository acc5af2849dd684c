/*
 * Stand-in for the ad SDK's network result: the body, the timeout flag, the request key handed
 * back with type 16, and the install flag of the local package checks.
 */
package com.igaworks.adpopcorn.cores.model;

public class NetResponse {
	private String body = "";
	private boolean timeout, installed;
	private String requestKey, extraInfo;

	public String getBody() { return body; }
	public boolean isTimeout() { return timeout; }
	public String getRequestKey() { return requestKey; }

	public void setResponseString(String body) { this.body = body; }
	public void setTimeout(boolean timeout) { this.timeout = timeout; }
	public void setExtraId(String requestKey) { this.requestKey = requestKey; }
	public void setInstalled(boolean installed) { this.installed = installed; }
	public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
}
