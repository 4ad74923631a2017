package com.pelnevia.base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelnevia.base.domain.ToDo;
import com.pelnevia.free.R;

import java.util.Calendar;

/**
 * Shows the task passed as the "todo" extra, as the reminder notifications open it. It saves
 * nothing.
 */
public class ViewTodoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_todo);
		ToDo todo = (ToDo) getIntent().getSerializableExtra("todo");

		((TextView) findViewById(R.id.viewtodo_name)).setText(todo.getName());
		((TextView) findViewById(R.id.viewtodo_notes)).setText(todo.getDescription());
		if (todo.getDueDate() != null) {
			// Calendar splits the Date in the device's default time zone, and its zero-based MONTH
			// is what DatePicker.updateDate takes.
			Calendar due = Calendar.getInstance();
			due.setTime(todo.getDueDate());
			((DatePicker) findViewById(R.id.viewtodo_dueDatePicker)).updateDate(due.get(Calendar.YEAR),
					due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
			TimePicker timePicker = (TimePicker) findViewById(R.id.viewtodo_dueTimePicker);
			timePicker.setHour(due.get(Calendar.HOUR_OF_DAY));
			timePicker.setMinute(due.get(Calendar.MINUTE));
		}
		((CheckBox) findViewById(R.id.viewtodo_reminderTimeEnabled)).setChecked(todo.isReminderTime());
		((CheckBox) findViewById(R.id.viewtodo_reminderLocationEnabled)).setChecked(todo.isReminderLocation());
		if (todo.getLocation() != null) {
			((TextView) findViewById(R.id.viewtodo_locationtext)).setText(todo.getLocation().getName());
		}
	}
}
