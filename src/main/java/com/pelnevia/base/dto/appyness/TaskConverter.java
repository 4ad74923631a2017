package com.pelnevia.base.dto.appyness;

import com.pelnevia.base.domain.ToDo;

public class TaskConverter {

	public static ToDo toDomainObj(Task obj) {
		ToDo todo = new ToDo();

		todo.setActivityId(obj.getActivityId());
		todo.setCompletedDate(obj.getCompletedDate());
		todo.setDescription(obj.getDescription());
		todo.setDueDate(obj.getDueDate());
		// The two Location classes name their coordinates differently (latitude/longitude versus
		// lat/lng), so a new one is built. A null location leaves the target's location unset.
		if (obj.getLocation() != null){
			com.pelnevia.base.domain.Location location = new com.pelnevia.base.domain.Location();
			location.setLat(obj.getLocation().getLatitude());
			location.setLng(obj.getLocation().getLongitude());
			todo.setLocation(location);
		}
		todo.setName(obj.getName());
		todo.setReminderLocation(obj.isReminderLocation());
		todo.setReminderTime(obj.isReminderTime());

		return todo;
	}

	public static Task toDto(ToDo td) {
		Task task = new Task();

		task.setActivityId(td.getActivityId());
		task.setCompletedDate(td.getCompletedDate());
		task.setDescription(td.getDescription());
		task.setDueDate(td.getDueDate());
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
