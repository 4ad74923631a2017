package com.pelnevia.base.ui;

import android.app.Application;
import android.content.Context;

import com.pelnevia.base.database.DatabaseHelper;

/**
 * The app's start: holds the application context and the one database helper the DAOs share.
 */
public class MainApplication extends Application {
	public static Context appContext;
	public static DatabaseHelper database;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		database = new DatabaseHelper(appContext);
	}
}
