package com.evrevik.feeds.dataobject;

import com.google.gson.JsonObject;

/**
 * One card of a feed: the activity that carries it, the caller's external id, the card itself and
 * whether it is visible.
 */
public class DOStringCard {

	String activityId;
	String externalId;
	JsonObject card;
	Boolean visible;

	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getExternalId() {
		return externalId;
	}
	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}
	public JsonObject getCard() {
		return card;
	}
	public void setCard(JsonObject card) {
		this.card = card;
	}
	public Boolean getVisible() {
		return visible;
	}
	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

}
