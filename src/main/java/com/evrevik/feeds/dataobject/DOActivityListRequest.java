/*
 * Mutable request bean carrying the parameters for listing a feed's activities: the feed and its
 * type, a starting activity id, a direction, a page limit, and whether configuration for a given
 * feed id should be sent too.
 */
package com.evrevik.feeds.dataobject;

public class DOActivityListRequest {

	String feed;
	String feedType;
	String activityId;
	/**
	 * Direction and limit are primitive ints, so a request that never sets them reads as 0 rather
	 * than null.
	 */
	int direction;
	int limit;
	boolean sendConfig;
	String configFeedId;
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
	public int getDirection() {
		return direction;
	}
	public void setDirection(int direction) {
		this.direction = direction;
	}
	public int getLimit() {
		return limit;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public boolean isSendConfig() {
		return sendConfig;
	}
	public void setSendConfig(boolean sendConfig) {
		this.sendConfig = sendConfig;
	}
	public String getConfigFeedId() {
		return configFeedId;
	}
	public void setConfigFeedId(String configFeedId) {
		this.configFeedId = configFeedId;
	}
	public String getFeedType() {
		return feedType;
	}
	public void setFeedType(String feedType) {
		this.feedType = feedType;
	}
	
}
