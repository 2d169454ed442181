/*
 * Integer codes for Stream API (530) and database (531) exceptions.
 */
package com.evrevik.feeds.exception;

public class GetStreamException {
	public static final int GET_STREAM_API_EXCEPTION = 530;
	public static final int DATABASE_EXCEPTION = 531;
}
