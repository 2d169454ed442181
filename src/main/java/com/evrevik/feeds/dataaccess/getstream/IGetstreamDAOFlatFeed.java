/*
 * Declares the flat-feed data access contract: feed handles, follow and unfollow, and creating,
 * reading, updating and removing card activities. Every method takes the Stream Client from the
 * caller and reports failures as CustomException.
 */
package com.evrevik.feeds.dataaccess.getstream;

import com.evrevik.feeds.dataobject.DOActivityCreateRequest;
import com.evrevik.feeds.dataobject.DOActivityUpdateRequest;
import com.evrevik.feeds.dataobject.DOCardListResult;
import com.evrevik.feeds.dataobject.DOStringCard;
import com.sunketa.exceptions.CustomException;

import io.getstream.client.Client;
import io.getstream.client.FlatFeed;
import io.getstream.core.models.Activity;

public interface IGetstreamDAOFlatFeed {

	FlatFeed createFeed(Client client, String feedType, String feed) throws CustomException;

	DOCardListResult getCardActivityList(Client client, String feedType, String feed, String activityId)
			throws CustomException;

	/**
	 * GetstreamDAOFlatFeed.GREATER selects IDs above activityId; any other value selects IDs below
	 * it, up to limit results.
	 */
	DOCardListResult getCardActivityList(Client client, String feedType, String feed, String activityId, int limit,
			int direction) throws CustomException;

	/**
	 * Returns the raw, unenriched activity, whose object is a collection reference rather than the
	 * card.
	 */
	Activity getActvity(Client client, String feedType, String feed, String activityId) throws CustomException;

	DOStringCard getCardActivity(Client client, String feedType, String feed, String activityId) throws CustomException;

	DOStringCard createActivity(Client client, DOActivityCreateRequest request) throws CustomException;

	void removeActivityByID(Client client, String feedType, String feed, String activityId) throws CustomException;

	void follow(Client client, FlatFeed flatFeed, String feedType, String feed) throws CustomException;

	void unfollow(Client client, FlatFeed flatFeed, String feedType, String feed) throws CustomException;

	void updateActivity(Client client, DOActivityUpdateRequest request) throws CustomException;

	FlatFeed getFeed(Client client, String feedType, String feed) throws CustomException;

}
