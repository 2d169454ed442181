/*
 * Result bean pairing a Gson JsonObject of configuration with the list of DOStringCard cards
 * returned by a card listing.
 */
package com.evrevik.feeds.dataobject;

import com.google.gson.JsonObject;

import java.util.List;

public class DOCardListResult {

	JsonObject config;

	List<DOStringCard> cards;

	public JsonObject getConfig() {
		return config;
	}

	public void setConfig(JsonObject config) {
		this.config = config;
	}

	public List<DOStringCard> getCards() {
		return cards;
	}

	public void setCards(List<DOStringCard> cards) {
		this.cards = cards;
	}
	
}
