package com.evrevik.feeds.getstream;

/**
 * Stream client settings. region is the name of an io.getstream.core.Region constant, such as US_EAST.
 */
public class GsConfig {

	String apiKey;
	String secret;
	String region;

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

}
