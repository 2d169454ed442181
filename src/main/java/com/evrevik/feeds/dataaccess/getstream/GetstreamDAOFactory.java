/*
 * Implements that factory: it stores a settable factory reference and returns a new flat-feed data
 * access object on every call.
 */
package com.evrevik.feeds.dataaccess.getstream;

import com.evrevik.feeds.dataaccess.IGsDAOFactory;

public class GetstreamDAOFactory implements IGsDAOFactory {
	IGsDAOFactory gsFactory;

	@Override
	public IGsDAOFactory getGsFactory() {
		return this.gsFactory;
	}

	@Override
	public void setGsFactory(IGsDAOFactory gsFactory) {
		this.gsFactory = gsFactory;
	}

	@Override
	public IGetstreamDAOFlatFeed getFlatFeedDAO() {
		return new GetstreamDAOFlatFeed();
	}

}
