package com.evrevik.feeds.getstream;

/**
 * Stream client settings. region is the name of an io.getstream.core.Region constant, such as US_EAST.
 * url is the API's base URL; left empty, the client goes to Stream's hosted API for the region.
 */
public class GsConfig {

	String apiKey;
	String secret;
	String region;
	String url;

	public String getApiKey() {
		return apiKey;
	}
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
	public String getSecret() {
		return secret;
	}
	public void setSecret(String secret) {
		this.secret = secret;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

}
