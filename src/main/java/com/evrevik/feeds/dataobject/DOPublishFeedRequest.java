/*
 * Mutable request bean for publishing to a feed: group and feed locate the target, user, time and
 * external_id describe the entry, and a Gson JsonObject carries its payload.
 */
package com.evrevik.feeds.dataobject;

import com.google.gson.JsonObject;

public class DOPublishFeedRequest {

	String group;
	String feed;
	String user;
	String time;
	String external_id;
	JsonObject object;

	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getFeed() {
		return feed;
	}
	public void setFeed(String feed) {
		this.feed = feed;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getExternal_id() {
		return external_id;
	}
	public void setExternal_id(String external_id) {
		this.external_id = external_id;
	}
	public JsonObject getObject() {
		return object;
	}
	/**
	 * The parameter is named card, but it is stored in the object field that getObject returns.
	 */
	public void setObject(JsonObject card) {
		this.object = card;
	}
	
}
