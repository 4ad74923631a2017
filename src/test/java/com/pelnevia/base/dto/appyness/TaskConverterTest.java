package com.pelnevia.base.dto.appyness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelnevia.base.domain.Location;
import com.pelnevia.base.domain.ToDo;

import java.util.Date;

import org.junit.Test;

public class TaskConverterTest {

	private static ToDo todo(Location location) {
		ToDo todo = new ToDo();
		todo.setActivityId(7L);
		todo.setCompletedDate(new Date(1000L));
		todo.setDescription("notes");
		todo.setDueDate(new Date(2000L));
		todo.setName("name");
		todo.setReminderLocation(true);
		todo.setReminderTime(true);
		todo.setLocation(location);
		return todo;
	}

	/**
	 * Dates are compared by their millisecond values and a null location prints as "-", so equal
	 * strings mean equal content even though the objects differ.
	 */
	private static String fields(ToDo todo) {
		Location l = todo.getLocation();
		return todo.getActivityId() + " " + todo.getCompletedDate().getTime() + " " + todo.getDescription() + " "
				+ todo.getDueDate().getTime() + " " + todo.getName() + " " + todo.isReminderLocation() + " "
				+ todo.isReminderTime() + " " + (l == null ? "-" : l.getLat() + "," + l.getLng());
	}

	@Test
	public void taskGoesToItsDtoAndBackWithEveryField() {
		Location location = new Location();
		location.setLat(51.5);
		location.setLng(-0.12);
		ToDo withLocation = todo(location);
		Task task = TaskConverter.toDto(withLocation);
		assertEquals(51.5, task.getLocation().getLatitude(), 0);
		assertEquals(fields(withLocation), fields(TaskConverter.toDomainObj(task)));

		// Without a location, the id 7, the dates 1000 and 2000, the text fields and both reminder
		// flags still come back, ending in "-".
		ToDo without = todo(null);
		ToDo back = TaskConverter.toDomainObj(TaskConverter.toDto(without));
		assertNull(back.getLocation());
		assertEquals("7 1000 notes 2000 name true true -", fields(back));
	}
}
