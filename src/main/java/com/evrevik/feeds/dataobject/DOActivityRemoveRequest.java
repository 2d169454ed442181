/*
 * Mutable request bean naming a feed and the activity to remove from it, given by activity id and
 * by foreign id.
 */
package com.evrevik.feeds.dataobject;

public class DOActivityRemoveRequest {

	private String feed;
	private String activityId;
	private String foreignId;
	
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
	public String getForeignId() {
		return foreignId;
	}
	public void setForeignId(String foreignId) {
		this.foreignId = foreignId;
	}
	
}
