package com.evrevik.feeds.dataobject;

import com.google.gson.JsonObject;

/**
 * Request to publish one card as an activity of userId in the feed given by feedType plus feed.
 */
public class DOActivityCreateRequest {

	String feedType;
	String feed;
	String userId;
	String externalId;
	JsonObject object;

	public String getFeedType() {
		return feedType;
	}
	public void setFeedType(String feedType) {
		this.feedType = feedType;
	}
	public String getFeed() {
		return feed;
	}
	public void setFeed(String feed) {
		this.feed = feed;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getExternalId() {
		return externalId;
	}
	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}
	public JsonObject getObject() {
		return object;
	}
	public void setObject(JsonObject object) {
		this.object = object;
	}

}
