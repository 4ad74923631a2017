package com.pelnevia.base.service;

import com.google.a.I;

import java.io.IOException;
import java.util.Date;

/**
 * Leverages internal java Date object backed by a long to transport dates.
 */
final class DateTypeAdapter2 extends I {

    @Override
    public Object a(com.google.a.d.a_2 reader) throws IOException {
        Date result;
        // A NULL token is consumed so the reader moves past it, and null is returned.
        if (reader.f() == com.google.a.d.c.NULL) {
            reader.j();
            result = null;
        } else {
            // The value is taken as epoch milliseconds, e.g. 0 gives 1970-01-01T00:00:00Z.
            result = new Date(reader.l());
        }
        return result;
    }

    @Override
    public void a(com.google.a.d.d writer, Object value) throws IOException {
        Date date = (Date) value;
        // A null date is written through writer.f(); otherwise the millisecond value of getTime().
        if (date == null) {
            writer.f();
        } else {
	        writer.a(date.getTime());
	    }
    }
}
