/*
 * Gson adapter that maps a Date to and from a JSON number of milliseconds since the epoch, with
 * JSON null for null.
 */
package com.pelnevia.base.service;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

final class DateTypeAdapter extends TypeAdapter {
	@Override
	public final Object read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		// Example: 1500 becomes a Date 1.5 seconds after the epoch.
		return new Date(in.nextLong());
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException {
		Date date = (Date) value;
		if (date == null) {
			out.nullValue();
		} else {
			out.value(date.getTime());
		}
	}
}
