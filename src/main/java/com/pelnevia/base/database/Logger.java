package com.pelnevia.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.Date;

/**
 * Logging wrapper tagged with the caller's simple class name, plus helpers that read and write
 * nullable dates and longs.
 */
public class Logger {
	private String tag; 
	
	private Logger(String tag) {
		this.tag = tag;
	}
	
	public static Logger forClass(Object o) {
		return new Logger(o.getClass().getSimpleName());
	}
	
	public void info(String message) {
		Log.i(tag, message);
	}

	/**
	 * Logs locally and reports to Flurry, with event as the error id and message as both the
	 * message and the error class.
	 */
	public void error(String event, String message) {
		Log.e(tag, message);
		FlurryAgent.onError(event, message, message);
	}

	public void error(String event, Throwable e) {
		Log.e(tag, event, e);
		// The event text serves as both the log message and the Flurry message, and the throwable
		// is attached to each.
		FlurryAgent.onError(event, event, e);
	}

	public void warn(String message) {
		Log.w(tag, message);
	}

	/**
	 * The message goes through String.valueOf, so a null message becomes "null".
	 */
	public static <T> T requireNonNull(T x, Object message) {
		if (x == null) {
			throw new NullPointerException(String.valueOf(message));
		}
		return x;
	}
	
	public static <T> T requireNotNull(T x) {
		if (x == null) {
			throw new NullPointerException("null reference");
		}
		return x;
	}

	/**
	 * Gets a date from the cursor, stored as milliseconds.
	 * 
	 * @param cursor
	 * @param key
	 * @return the date from the cursor, or null if it is null
	 */
	static Date getDate(Cursor cursor, String key) {
		final int columnIndex = cursor.getColumnIndexOrThrow(key);
		// NULL is checked first, so a missing date comes back as null and not as a Date built from
		// a default number.
		return cursor.isNull(columnIndex) ? null : new Date(cursor.getLong(columnIndex));
	}

	/**
	 * Adds a date to the {@link ContentValues}. If <code>date</code> is null it is put as null
	 * @param values the ContentValues to add the date to
	 * @param key
	 * @param date
	 */
	static void putDate(ContentValues values, String key, Date date) {
		// Stored as epoch milliseconds, e.g. one second after the epoch is written as 1000.
		if (date == null) {
			values.putNull(key);
		} else {
			values.put(key, date.getTime());
		}
	}
	
	/**
	 * Ensures the truth of an expression involving the state of the calling instance, but not
	 * involving any parameters to the calling method.
	 * 
	 * @param expression 
	 *     a boolean expression
	 * @throws IllegalStateException 
	 *     if {@code expression} is false
	 */
	public static void checkState(boolean expression) {
		if (!expression) {
			throw new IllegalStateException();
		}
	}

	/**
	 * Ensures the truth of an expression involving one or more parameters to the calling method.
	 * 
	 * @param expression 
	 *     a boolean expression
	 * @param errorMessage 
	 *     the exception message to use if the check fails; will be converted to a string using 
	 *     {@link String#valueOf(Object)}
	 * @throws IllegalArgumentException 
	 *     if {@code expression} is false	 
	 */
	public static void checkArgument(boolean expression, Object errorMessage) {
		if (!expression) {
			throw new IllegalArgumentException(String.valueOf(errorMessage));
		}
	}

	public static void checkArgumentFormat(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
		if (!expression) {
			// The template is formatted only when the check fails.
			throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
		}
	}

	public static Long getNullableLong(Cursor cursor, String columnName) {
		final int columnIndex = cursor.getColumnIndexOrThrow(columnName);
		// Returns null for NULL, so callers can tell a missing value from 0.
		return cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
	}

}
