/*
 * Process-wide holder of one IGsFactory: configure builds a GsFactory, gives it the GsConfig and
 * initialises it, and getFactory returns null until configure has run.
 */
package com.evrevik.feeds.getstream;

import com.sunketa.exceptions.CustomException;

public class GSManager {
	
	IGsFactory factory;
	static GSManager instance = new GSManager(); 

	public GSManager() {
		
	}
	
	public void configure(GsConfig config) throws CustomException {
		factory = new GsFactory();
		this.factory.setGsConfig(config);
		this.factory.init();
	}
	
	public static GSManager getInstance() {
		return instance;
	}

	public IGsFactory getFactory() {
		return factory;
	}
	
}
