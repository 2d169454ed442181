// Replaces the outside library com.sunketa.exceptions, which no registry serves: only what this project calls.
package com.sunketa.exceptions;

public class InvalidInputException extends CustomException {

	public InvalidInputException(String message) {
		super(400, message, "InvalidInputException", "Invalid Input");
	}

}
