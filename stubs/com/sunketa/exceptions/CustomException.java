// Replaces the outside library com.sunketa.exceptions, which no registry serves: only what this project calls.
package com.sunketa.exceptions;

/**
 * Checked failure of this project. The code, name and title are taken for the callers' sake; nothing here reads them.
 */
public class CustomException extends Exception {

	public CustomException(int code, String message, String name, String title) {
		super(message);
	}

}
