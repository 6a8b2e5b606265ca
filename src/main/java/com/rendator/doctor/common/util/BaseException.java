/*
 * Base for checked exceptions that carry a string code and a message; the shorter constructors
 * fill in the generic message and code shown.
 */
package com.rendator.doctor.common.util;

public abstract class BaseException extends Exception {
	private String code;

	private String message;

	public BaseException() {
		this("系统异常");
	}

	public BaseException(String message) {
		this(Integer.toString(99999), message);
	}

	public BaseException(String code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Returns the stored field, because the superclass constructor never receives the message.
	 */
	@Override
	public String getMessage() {
		return message;
	}
}
