/*
 * Contract for a Stream client source: set a config, call init, then getClient.
 */
package com.evrevik.feeds.getstream;

import com.sunketa.exceptions.CustomException;

import io.getstream.client.Client;

public interface IGsFactory {

	void setGsConfig(GsConfig config);
	
	void init() throws CustomException;
	
	Client getClient() throws CustomException;
	
}
