/*
 * Mutable request bean locating activity results by feed group and feed name, with a starting
 * activity id, a direction and a limit.
 */
package com.evrevik.feeds.dataobject;

public class DOActivityResultRequest {

	private String group;
	private String feedName;
	private String activityId;
	/**
	 * Direction and limit are primitive ints, so a request that never sets them carries 0.
	 */
	private int direction;
	private int limit;
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getFeedName() {
		return feedName;
	}
	public void setFeedName(String feedName) {
		this.feedName = feedName;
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
	
}
