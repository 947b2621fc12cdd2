/*
 * Checked exception with no arguments that always carries the same fixed message.
 */
package com.brarofen.mariosdk.net.base.exception;

public class IllegalResourceException extends Exception {
	private static final String message = "Response not sent from Examplesoft!";
	public IllegalResourceException() {
		super(message);
	}
}
