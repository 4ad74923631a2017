/*
 * A plain category record with column-name constants for its table, holding a name, a colour id
 * and a creation date.
 */
package com.pelnevia.base.domain;

import java.util.Date;

public class Category implements DomainObject {
	public static final String TABLE_NAME = "Category";
	/**
	 * The key column is named "id" here rather than BaseColumns' _ID.
	 */
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String CREATED_DATE = "created_date";
	public static final String COLOUR_ID = "colour_id";
	
	private Long id;
	private String name;
	private int colourId;
	/**
	 * Defaults to the time the object is built until setCreatedDate replaces it.
	 */
	private Date createdDate = new Date();

	public int getColourId() {
		return colourId;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setColourId(int colourId) {
		this.colourId = colourId;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
