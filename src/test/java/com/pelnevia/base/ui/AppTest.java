package com.pelnevia.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelnevia.base.domain.Location;
import com.pelnevia.base.domain.ToDo;
import com.pelnevia.free.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void bootsFromManifestWithItsDatabase() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		assertEquals(RuntimeEnvironment.getApplication(), MainApplication.appContext);
		Cursor c = MainApplication.database.getReadableDatabase()
				.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata' ORDER BY name", null);
		List<String> tables = new ArrayList<String>();
		while (c.moveToNext()) {
			tables.add(c.getString(0));
		}
		c.close();
		assertEquals("[Category, TODO, UserActivity, UserCategory, activity]", tables.toString());
	}

	@Test
	public void viewTodoShowsTheTask() {
		ToDo todo = new ToDo();
		todo.setName("Buy milk");
		todo.setDescription("Semi-skimmed");
		// Calendar months count from zero, so March is 2 here and the date picker reports 2 as
		// well.
		todo.setDueDate(new GregorianCalendar(2027, Calendar.MARCH, 4, 17, 30).getTime());
		todo.setReminderTime(true);
		Location location = new Location();
		location.setName("Corner shop");
		todo.setLocation(location);
		Intent intent = new Intent(MainApplication.appContext, ViewTodoActivity.class);
		intent.putExtra("todo", todo);
		// Starting an activity from the application context rather than an activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		ViewTodoActivity activity = Robolectric.buildActivity(ViewTodoActivity.class, intent).setup().get();

		assertEquals("Buy milk", ((TextView) activity.findViewById(R.id.viewtodo_name)).getText().toString());
		assertEquals("Semi-skimmed", ((TextView) activity.findViewById(R.id.viewtodo_notes)).getText().toString());
		DatePicker date = activity.findViewById(R.id.viewtodo_dueDatePicker);
		assertEquals("2027-2-4", date.getYear() + "-" + date.getMonth() + "-" + date.getDayOfMonth());
		TimePicker time = activity.findViewById(R.id.viewtodo_dueTimePicker);
		assertEquals("17:30", time.getHour() + ":" + time.getMinute());
		assertTrue(((CheckBox) activity.findViewById(R.id.viewtodo_reminderTimeEnabled)).isChecked());
		// reminderLocation was never set, so its box must be unchecked even though a location name
		// is shown.
		assertEquals(false, ((CheckBox) activity.findViewById(R.id.viewtodo_reminderLocationEnabled)).isChecked());
		assertEquals("Corner shop", ((TextView) activity.findViewById(R.id.viewtodo_locationtext)).getText().toString());
	}
}
