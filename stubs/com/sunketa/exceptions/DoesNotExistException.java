// Replaces the outside library com.sunketa.exceptions, which no registry serves: only what this project calls.
package com.sunketa.exceptions;

public class DoesNotExistException extends CustomException {

	public DoesNotExistException(String message) {
		super(404, message, "DoesNotExistException", "Does Not Exist");
	}

}
