/*
 * Builds the Stream SDK client from a GsConfig that must be set with setGsConfig first; init reads
 * key, secret, region and an optional URL, and getClient returns the client or throws
 * DoesNotExistException if init never built one.
 */
package com.evrevik.feeds.getstream;

import com.google.gson.Gson;
import com.sunketa.exceptions.CustomException;
import com.sunketa.exceptions.DoesNotExistException;
import com.sunketa.exceptions.InvalidInputException;

import io.getstream.client.Client;
import io.getstream.core.Region;

import java.net.URL;

public class GsFactory implements IGsFactory{

	String apiKey = "";
	String secret = "";
	Region region;
	Gson gson = new Gson();
	Client client;
	GsConfig config;
	
	@Override
	public void setGsConfig(GsConfig config) {
		this.config = config;
	}

	@Override
	public void init() throws CustomException {
		try {
			if(this.config == null)
				throw new Exception("Invalid database config");
			this.apiKey = config.getApiKey();
			this.secret = config.getSecret();
			// Region.valueOf throws for a null or unknown name; that, a null config and a
			// malformed URL are all caught below and rethrown as InvalidInputException.
			this.region = Region.valueOf(config.getRegion());
			Client.Builder builder = Client.builder(apiKey, secret).region(region);
			if(config.getUrl() != null && !config.getUrl().isEmpty()) {
				URL url = new URL(config.getUrl());
				builder.scheme(url.getProtocol()).host(url.getHost()).port(url.getPort() > 0 ? url.getPort() : url.getDefaultPort());
			}
			// A repeated init keeps the client built first and ignores any new settings.
			if(this.client == null)
				client = builder.build();
		} catch(Exception ex) {
			throw new InvalidInputException("Invalid Stream Client config");
		}

	}
	
	@Override
	public Client getClient() throws CustomException {
		if(this.client == null)
			throw new DoesNotExistException("Stream client does not exist.");
		return client;
	}

}
