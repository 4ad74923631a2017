/*
 * A task record holding text, due and completion dates, reminder flags, an optional location, an
 * activity link and server sync state, with column-name constants for its table. Completion has no
 * flag of its own. It is derived from whether completedDate is set.
 */
package com.pelnevia.base.domain;

import java.util.Date;

public class ToDo implements DomainObject {
	public static final String TABLE_NAME = "TODO";
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
	public static final String DUE_DATE = "due_date";
	public static final String COMPLETED_DATE = "completed_date";
	public static final String REMINDER_TIME = "reminder_time";
	public static final String REMINDER_LOCATION = "reminder_location";
	public static final String REMINDER_RECEIVED = "reminder_received";
	public static final String LOCATION_PREFIX = "LOCATION_";
	public static final String SERVER_ID = "server_id";
	public static final String SYNCED_TO_SERVER = "synced_to_server";
	public static final String ACTIVITY_ID = "activity_id";
	public static final String HIDDEN = "hidden";

	/**
	 * An optional link to an activity, which stays null when unset.
	 */
	private Long activityId;
	/**
	 * Null means the task is not complete. Both isComplete and setCompleted work only through this
	 * field.
	 */
	private Date completedDate;
	private String description;
	private Date dueDate;
	private boolean hidden;
	private Long id;
	/**
	 * Location has no import, so it is the Location type of this package, not Android's.
	 */
	private Location location;
	private String name;
	/**
	 * These three reminder flags are independent, and setting one never changes another.
	 */
	private boolean reminderLocation;
	private boolean reminderReceived;
	private boolean reminderTime;
	/**
	 * It is boxed, so an unset server id stays null, unlike the boolean flags, which default to
	 * false.
	 */
	private Long serverId;
	private boolean syncedToServer;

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

	public Long getId() {
		return id;
	}

	public Location getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public Long getServerId() {
		return serverId;
	}

	public boolean isComplete() {
		return completedDate != null;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isReminderLocation() {
		return reminderLocation;
	}

	public boolean isReminderReceived() {
		return reminderReceived;
	}

	public boolean isReminderTime() {
		return reminderTime;
	}

	public boolean isSyncedToServer() {
		return syncedToServer;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	/**
	 * Passing true stamps the current time and replaces any earlier completion date, so calling it
	 * twice moves the date. Passing false clears it.
	 */
	public void setCompleted(boolean completed) {
		if (completed) {
			completedDate = new Date();
		} else {
			completedDate = null;
		}
	}

	/**
	 * Passing null here also marks the task incomplete.
	 */
	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setId(Long id) {
		this.id = id;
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

	public void setReminderReceived(boolean reminderReceived) {
		this.reminderReceived = reminderReceived;
	}

	public void setReminderTime(boolean reminderTime) {
		this.reminderTime = reminderTime;
	}

	public void setServerId(Long serverId) {
		this.serverId = serverId;
	}

	public void setSyncedToServer(boolean syncedToServer) {
		this.syncedToServer = syncedToServer;
	}
}
