/*
 * Defines the common contract for stored records: a nullable Long id, BaseColumns' _ID and _COUNT
 * names, and serializability.
 */
package com.pelnevia.base.domain;

import android.provider.BaseColumns;

import java.io.Serializable;

public interface DomainObject extends BaseColumns, Serializable {
	public Long getId();

	public void setId(Long id);
}
