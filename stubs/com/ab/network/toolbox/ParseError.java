// A small working replacement for AndBase's network ParseError, written from its caller
// com.ab.network.JsonArrayRequest: an answer body that could not be parsed.
package com.ab.network.toolbox;

public class ParseError extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseError(Throwable cause) {
		super(cause);
	}
}
