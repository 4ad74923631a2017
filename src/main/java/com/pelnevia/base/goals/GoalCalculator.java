package com.pelnevia.base.goals;

import android.app.AlarmManager;

import com.pelnevia.base.domain.Config;

/**
 * Singleton that keeps the configs the sync service fetched, and derives the settings the app
 * runs by from them.
 */
public final class GoalCalculator {
	private static final GoalCalculator instance = new GoalCalculator();

	private volatile Config[] configs = new Config[0];

	private GoalCalculator() {
	}

	public static GoalCalculator getInstance() {
		return instance;
	}

	public void setConfigs(Config[] configs) {
		this.configs = configs;
	}

	/**
	 * The repeat interval of the sync alarm in milliseconds: the "interval" config, or one day
	 * while none has arrived.
	 */
	public long getInterval() {
		for (Config config : configs) {
			if ("interval".equals(config.getName())) {
				return Long.parseLong(config.getValue());
			}
		}
		return AlarmManager.INTERVAL_DAY;
	}
}
