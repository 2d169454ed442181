/*
 * Passes GetStreamException.GET_STREAM_API_EXCEPTION (530), the caller's message and two fixed
 * labels to CustomException.
 */
package com.evrevik.feeds.exception;

import com.sunketa.exceptions.CustomException;

public class GetStreamAPIException extends CustomException{

	public GetStreamAPIException(String message) {
		super(GetStreamException.GET_STREAM_API_EXCEPTION, message, "GetStreamAPIException",  "Get Stream API Exception");
	}

}
