/*
 * Mutable request bean for listing a feed's cards from a starting activity, with a direction, a
 * limit, a feed type and a configuration flag.
 */
package com.evrevik.feeds.dataobject;

public class DOCardListRequest {

	String feed;
	String activityId;
	int direction;
	int limit;
	/**
	 * Unlike DOActivityListRequest, this flag is named sentConfig, so its accessors are
	 * isSentConfig and setSentConfig.
	 */
	boolean sentConfig;
	private String feedType;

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
	public boolean isSentConfig() {
		return sentConfig;
	}
	public void setSentConfig(boolean sentConfig) {
		this.sentConfig = sentConfig;
	}
	public String getFeedType() {
		return feedType;
	}
	public void setFeedType(String feedType) {
		this.feedType = feedType;
	}

	
}
