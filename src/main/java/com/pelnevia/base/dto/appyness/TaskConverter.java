package com.pelnevia.base.dto.appyness;

import com.pelnevia.base.domain.ToDo;

public class TaskConverter {

	public static ToDo toDomainObj(Task obj) {
		return null;
	}

	public static Task toDto(ToDo td) {
		Task task = new Task();

		task.setActivityId(td.getActivityId());
		task.setCompletedDate(td.getCompletedDate());
		task.setDescription(td.getDescription());
		task.setDueDate(td.getDueDate());
		// Copies latitude and longitude into a new Location so the DTO holds no reference to the
		// domain location.
		if (td.getLocation() != null){
			Location location = new Location();
			location.setLatitude(td.getLocation().getLat());
			location.setLongitude(td.getLocation().getLng());
			task.setLocation(location);
		}
		task.setName(td.getName());
		task.setReminderLocation(td.isReminderLocation());
		task.setReminderTime(td.isReminderTime());

		return task;
	}

}
