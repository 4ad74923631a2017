package com.pelnevia.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(final Context context) {
		// Version 2 is the schema built by onCreate; opening a database with a lower stored
		// version runs onUpgrade instead.
		super(context, "appyness.db", null, 2);
	}

	@Override
	public void onCreate(final SQLiteDatabase database) {

		database.execSQL("CREATE TABLE Category ( " +
				"id INTEGER PRIMARY KEY, " +
				"created_date INTEGER, " +
				"name TEXT, " +
				"colour_id INTEGER)");

		database.execSQL("CREATE TABLE activity ( " +
				"id INTEGER PRIMARY KEY, " +
				"category_id INTEGER, " +
				"created_date INTEGER, " +
				"description TEXT, " +
				"image_url TEXT, " +
				"keyword_search TEXT, " +
				"LOCATION_name STRING, " +
				"LOCATION_places_reference STRING, " +
				"LOCATION_lat DOUBLE, " +
				"LOCATION_lng DOUBLE," +
				"name TEXT, " +
				"points INTEGER, " +
				"types TEXT)");

		// hidden is already part of the fresh schema, so new installs never need the upgrade step.
		database.execSQL("CREATE TABLE TODO ( " +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"activity_id INTEGER, " +
				"title TEXT, " +
				"description TEXT, " +
				"due_date INTEGER, " +
				"reminder_time INTEGER, " +
				"reminder_location TINYINT, " +
				"reminder_received TINYINT, " +
				"hidden TINYINT, " +
				"LOCATION_name STRING, " +
				"LOCATION_places_reference STRING, " +
				"LOCATION_lat DOUBLE, " +
				"LOCATION_lng DOUBLE," +
				"server_id INTEGER," +
				"synced_to_server TINYINT," +
				"completed_date INTEGER)");

		database.execSQL("CREATE TABLE UserActivity ( " +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"activity_id INTEGER, " +
				"chosen_count INTEGER, " +
				"included_in_shuffle_count INTEGER, " +
				"view_count INTEGER, " +
				"favourite TINYINT, " +
				"server_id INTEGER," +
				"synced_to_server TINYINT," +
				"last_included_in_shuffle INTEGER" +
				")");

		database.execSQL("CREATE TABLE UserCategory ( " +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"category_id INTEGER, " +
				"enabled TINYINT)");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, int oldVersion, final int newVersion) {
		if (oldVersion < 2) {
			db.execSQL("ALTER TABLE TODO ADD COLUMN hidden TINYINT");
			db.execSQL("UPDATE TODO SET hidden = 0");
		}
	}
}
