/*
 * Unchecked exception that BaseDao.findById throws when no row has the requested id.
 */
package com.pelnevia.base.database;

public final class ObjectNotFoundException extends RuntimeException {
	
	public ObjectNotFoundException() {
		super();
	}
	
	public ObjectNotFoundException(String detailMessage) {
		super(detailMessage);
	}
}
