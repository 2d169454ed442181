/*
 * Catalogue of error kinds, each pairing an integer code with a readable description; codes run
 * from 0 to 16 in declaration order, one per constant, and toString joins code and description.
 */
package com.evrevik.feeds.exception;

public enum GetStreamError {

	INVALID_REQUEST(0, "Invalid request"),
	EMPTY_REQUEST_OBJECT(1, "Request cannot be empty"),
	JSON_SYNTAX_ERROR(2, "Please check the sysntax of your JSON request"),
	UNKNOWN_ERROR(3, "Something went wrong"),
	UNAUTHORIZED(4, "Authorization failed"),
	INVALID_MIME(5, "Unsupported Media Type"),
	INVALID_USER(6, "Specified User is invalid"),
	INVALID_INPUT(7,"Input value is not valid"),
	INVALID_DB_RECORD(8,"Retriving record failed"),
	INVALID_REACTION_TYPE(9, "Reaction type is in valid"),
	ALREADY_LIKED(10,"User has already liked this activity"),
	NOT_FOLLOWING(11,"Cannot unfollow as User1 is not following user2"),
	ALREADY_FOLLOWING(12,"Cannot follow as User1 is already following user2"),
	TAG_CANNOT_BE_EMPTY(13,"Tags Cannot be empty"),
	USER_ALREADY_EXISTS(14,"User already exists"),
	NO_NEW_TAGS_OR_EMPTY(15,"No new tags found"),
	ALREADY_BOOKMARKED(16,"Already Bookmarked");
	
	/**
	 * Codes are given explicitly rather than taken from the ordinal, so reordering constants keeps
	 * each code, but a new constant needs its own unused code.
	 */
	private final int code;
	private final String description;  

	private GetStreamError(int code, String description) {     
		this.code = code;     
		this.description = description; 
	}   
	public String getDescription() {      
		return description;  
	}   
	public int getCode() {      
		return code;  
	}   
	@Override
	public String toString() {     
		return code + ": " + description;  
	}
}
