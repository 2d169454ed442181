/*
 * Declares a factory that keeps another factory reference and supplies flat-feed data access
 * objects.
 */
package com.evrevik.feeds.dataaccess;

import com.evrevik.feeds.dataaccess.getstream.IGetstreamDAOFlatFeed;

public interface IGsDAOFactory {
	public IGsDAOFactory getGsFactory();

	public void setGsFactory(IGsDAOFactory gsFactory);

	public IGetstreamDAOFlatFeed getFlatFeedDAO();

}
