package com.pelnevia.base.dto.appyness;

import java.util.Date;

public class Task {
	/**
	 * Boxed Long, so it may stay null, unlike the boolean fields, which default to false.
	 */
	private Long activityId;
	private Date completedDate;
	private String description;
	private Date dueDate;
	/**
	 * The Location type from this package, with latitude and longitude; null when the task has no
	 * place.
	 */
	private Location location;
	private String name;
	private boolean reminderLocation;

	private boolean reminderTime;

	public Long getActivityId() {
		return activityId;
	}

	public Date getCompletedDate() {
		return completedDate;
	}

	public String getDescription() {
		return description;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public Location getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public boolean isReminderLocation() {
		return reminderLocation;
	}

	public boolean isReminderTime() {
		return reminderTime;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReminderLocation(boolean reminderLocation) {
		this.reminderLocation = reminderLocation;
	}

	public void setReminderTime(boolean reminderTime) {
		this.reminderTime = reminderTime;
	}

}
