/*
 * Checked exception built on BaseAppException, optionally wrapping another exception as cause.
 */
package com.skt.logii.database;

public class TransactionException extends BaseAppException {
	private static final long serialVersionUID = -3782361917981504924L;

	public TransactionException(){
		super();
	}
	
	public TransactionException(Exception e){
		super(e);
	}
}
