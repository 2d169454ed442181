/*
 * Shared user-facing messages for invalid input and actions disallowed by status.
 */
package com.evrevik.feeds.util;

public class MessagesAndContent {

	public static final String COMMON_M01 = "Invalid input data.";
	public static final String COMMON_M02 = "Action not allowed from current Status.";
	
}
