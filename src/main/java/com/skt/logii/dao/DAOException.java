/*
 * Checked exception built on BaseAppException, optionally wrapping another exception as its cause.
 */
package com.skt.logii.dao;

import com.skt.logii.database.BaseAppException;

public class DAOException extends BaseAppException {

	private static final long serialVersionUID = 8902283819052180616L;

	public DAOException(){
		super();
	}
	
	public DAOException(Exception e){
		super(e);
	}
}
