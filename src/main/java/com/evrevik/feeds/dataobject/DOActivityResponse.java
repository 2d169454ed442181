/*
 * Wraps a single Stream SDK Activity as the result of a response.
 */
package com.evrevik.feeds.dataobject;

import io.getstream.core.models.Activity;

public class DOActivityResponse {

	Activity result;

	public Activity getResult() {
		return result;
	}

	public void setResult(Activity result) {
		this.result = result;
	}
	
}
