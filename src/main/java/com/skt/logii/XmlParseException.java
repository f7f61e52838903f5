/*
 * Checked exception carrying no message or cause; only a no-argument constructor.
 */
package com.skt.logii;

public class XmlParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public XmlParseException(){
		super();
	}
}
