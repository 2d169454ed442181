/*
 * Strips a fixed post prefix from collection data ids, so "SO:post:42" becomes "42"; null and ids
 * without the prefix are returned unchanged.
 */
package com.evrevik.feeds.util;

import com.sunketa.exceptions.InvalidInputException;

public class FlatFeedUtil {
	
	public static String getCollectionDataId(String collectionDataId) throws InvalidInputException {
		if(collectionDataId != null && collectionDataId.contains("SO:post:")) {
			collectionDataId = collectionDataId.substring("SO:post:".length());
		}
		return collectionDataId;
	}

}
