/*
 * Checked exception whose message comes only from setMessage, never from the constructors; the
 * cause constructor records the cause through initCause and leaves the message null.
 */
package com.skt.logii.database;

public class BaseAppException extends Exception {

	private static final long serialVersionUID = 6530409233234681045L;
	
	private Exception mException = null;
	private String mMessage = null;

	public BaseAppException() {
		super();
	}
	
	public void setMessage(String message){
		mMessage = message;
	}
	
	public String getMessage(){
		return mMessage;
	}
	
	public String toString(){
		return this.getClass().getName() + ": " + mMessage;
	}

	public BaseAppException(Throwable cause){
		super();
		initCause(cause);
	}
}
