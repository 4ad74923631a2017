/*
 * Per-user state for one activity: a favourite flag, view, chosen and shuffle counters, the last
 * shuffle time and server sync state, with its table's column names. UserActivityDao's shuffle
 * raises includedInShuffleCount and sets lastIncludedInShuffle on each pick. ActivityComparator
 * scores by shuffle count minus chosen count.
 */
package com.pelnevia.base.domain;

import java.util.Date;

public class UserActivity implements DomainObject {
	public static final String TABLE_NAME = "UserActivity";
	
	public static final String ACTIVITY_ID = "activity_id";
	public static final String FAVOURITE = "favourite";
	public static final String CHOSEN_COUNT = "chosen_count";
	public static final String VIEW_COUNT = "view_count";
	public static final String INCLUDED_IN_SHUFFLE_COUNT = "included_in_shuffle_count";
	public static final String LAST_INCLUDED_IN_SHUFFLE = "last_included_in_shuffle";
	public static final String SERVER_ID = "server_id";
	public static final String SYNCED_TO_SERVER = "synced_to_server";
	
	/**
	 * Links to an activity row, and the shuffle looks up that activity's category through it.
	 */
	private Long activityId;
	/**
	 * Each choice lowers the shuffle score by one, which moves the activity earlier in later
	 * shuffles.
	 */
	private long chosenCount;
	private boolean favourite;
	private Long id;
	/**
	 * Each inclusion raises the shuffle score by one, which moves the activity later in later
	 * shuffles.
	 */
	private long includedInShuffleCount;
	/**
	 * Null until the first shuffle. The shuffle query orders by this value, so among equal scores
	 * the oldest date comes first.
	 */
	private Date lastIncludedInShuffle;
	private Long serverId;
	private boolean syncedToServer;
	/**
	 * Stored in the VIEW_COUNT column, and the shuffle does not use it.
	 */
	private long viewedCount;

	public Long getActivityId() {
		return activityId;
	}

	public long getChosenCount() {
		return chosenCount;
	}

	public Long getId() {
		return id;
	}

	public long getIncludedInShuffleCount() {
		return includedInShuffleCount;
	}

	public Date getLastIncludedInShuffle() {
		return lastIncludedInShuffle;
	}

	public Long getServerId() {
		return serverId;
	}

	public long getViewedCount() {
		return viewedCount;
	}

	public boolean isFavourite() {
		return favourite;
	}

	public boolean isSyncedToServer() {
		return syncedToServer;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public void setChosenCount(long chosenCount) {
		this.chosenCount = chosenCount;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIncludedInShuffleCount(long includedInShuffleCount) {
		this.includedInShuffleCount = includedInShuffleCount;
	}

	public void setLastIncludedInShuffle(Date lastIncludedInShuffle) {
		this.lastIncludedInShuffle = lastIncludedInShuffle;
	}

	public void setServerId(Long serverId) {
		this.serverId = serverId;
	}

	public void setSyncedToServer(boolean syncedToServer) {
		this.syncedToServer = syncedToServer;
	}

	public void setViewedCount(long viewedCount) {
		this.viewedCount = viewedCount;
	}

}
