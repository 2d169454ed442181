package com.evrevik.feeds.dataobject;

import com.google.gson.JsonObject;

/**
 * Request to replace the card of one activity in the feed given by feedType plus feed.
 */
public class DOActivityUpdateRequest {

	String feedType;
	String feed;
	String activityId;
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
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public JsonObject getObject() {
		return object;
	}
	public void setObject(JsonObject object) {
		this.object = object;
	}

}
