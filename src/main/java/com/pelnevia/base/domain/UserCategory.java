/*
 * A per-user enabled switch for one category, with its table's column names.
 */
package com.pelnevia.base.domain;

public class UserCategory implements DomainObject {
	public static final String TABLE_NAME = "UserCategory";

	public static final String CATEGORY_ID = "category_id";
	public static final String ENABLED = "enabled";
	
	private Long categoryId;
	private Long id;
	/**
	 * New objects start enabled, but a category with no stored row reads as disabled through
	 * UserCategoryDao.isEnabled.
	 */
	private boolean enabled = true;
	
	public Long getCategoryId() {
		return categoryId;
	}

	public Long getId() {
		return id;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
