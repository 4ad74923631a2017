/*
 * Mutable bean with a getter and setter per field and no validation or logic, so any field may
 * stay unset. DaoTest fills one through setId, setCategoryId, setName and setPoints before syncing
 * it into the database.
 */
package com.pelnevia.base.domain;

import java.util.Date;

/**
 * An activity the app can suggest, in one category. The field names are also the JSON keys the
 * backend sends.
 */
public class Activity implements DomainObject {
	/**
	 * Boxed, so null when unset. DaoTest's shuffle checks show it ties each activity to a category
	 * whose enabled flag filters shuffles.
	 */
	private Long categoryId;
	private Date createdDate;
	private String description;
	private Long id;
	private String imageUrl;
	private String keywordSearch;
	/**
	 * Null when the activity is not tied to a place.
	 */
	private Location location;
	private String name;
	private long points;
	private String types;

	public Long getCategoryId() {
		return categoryId;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public String getDescription() {
		return description;
	}

	public Long getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getKeywordSearch() {
		return keywordSearch;
	}

	public Location getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public long getPoints() {
		return points;
	}

	public String getTypes() {
		return types;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setKeywordSearch(String keywordSearch) {
		this.keywordSearch = keywordSearch;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(long points) {
		this.points = points;
	}

	public void setTypes(String types) {
		this.types = types;
	}
}
