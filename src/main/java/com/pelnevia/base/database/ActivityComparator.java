/*
 * Ranks shuffle candidates by ascending score, so activities and categories that were often shown
 * but rarely chosen sort later. The two maps are read live, so stat changes made between sorts
 * take effect on the next sort.
 */
package com.pelnevia.base.database;

import com.pelnevia.base.domain.UserActivity;

import java.util.Comparator;
import java.util.Map;

final class ActivityComparator implements Comparator<UserActivity> {
	private Map<Long, Long> activityCategories;
	private Map<Long, CategoryStats> categoryStats;
	
	ActivityComparator(UserActivityDao userActivityDao,
			Map<Long, Long> activityCategories,
			Map<Long, CategoryStats> categoryStats) {
		this.activityCategories = activityCategories;
		this.categoryStats = categoryStats;
	}


	private int score(UserActivity userActivity) {
		Long categoryId = activityCategories.get(userActivity.getActivityId());
		CategoryStats stats = categoryStats.get(categoryId);
		// The category term uses integer division by the number of categories. For example, a
		// category shuffled 10 times and chosen 4 times, with three categories, gives 2. An
		// activity shuffled 3 times and chosen once adds 2, so the score is 4.
		return (int)(stats.shuffledTotal - stats.chosenTotal) / categoryStats.size()
		 		+ (int)(userActivity.getIncludedInShuffleCount() - userActivity.getChosenCount());
	}


	@Override
	public int compare(UserActivity user1, UserActivity user2) {
		return score(user1) - score(user2);
	}

}
