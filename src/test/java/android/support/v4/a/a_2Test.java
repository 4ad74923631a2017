/*
 * Robolectric tests of static helpers on a_2 and of Logger's checks, each built only from inputs
 * it makes itself. The largest test writes a Parcel field by field between beginObject and
 * finishObject. It then walks the Parcel back through readObjectHeader, readHeader, getFieldId and
 * the typed readers or skipField, and expects to stop exactly at the reported end. Other tests
 * check the field ids the object writers produce, text joining and conversion, URL building, an
 * account-chooser Intent, SDK checks and activity launches, a tri-state Boolean byte, and exact
 * exception types and messages.
 */
package android.support.v4.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.b.b_2;
import com.google.android.gms.maps.b.e;
import com.google.android.gms.maps.b.g;
import com.google.android.gms.maps.b.i;
import com.google.android.gms.maps.b.j;
import com.google.android.gms.maps.b.n;
import com.google.android.gms.maps.b.p;
import com.google.android.gms.maps.b.r;
import com.google.android.gms.maps.b.t;
import com.google.android.gms.maps.b.v;
import com.google.android.gms.maps.b.y;
import com.pelnevia.base.database.Logger;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {
    /**
     * Shared Intent used as the first typed-list item and as every Parcelable argument in the
     * writer test; only its type matters there.
     */
    private final Intent element = new Intent("element");

    @Test
    public void safeParcelWritersAndReadersRoundTripEveryKindOfField() {
        // Field 13 must read back as this very instance, hence the assertSame.
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        // The value from beginObject goes back to finishObject. The fields written between the two
        // calls make up the object whose end readObjectHeader later reports.
        int object = a_2.beginObject(parcel);
        a_2.writeByte(parcel, 1, (byte) 7);
        a_2.writeDouble(parcel, 2, 2.5d);
        a_2.writeFloat(parcel, 3, 1.5f);
        a_2.writeInt(parcel, 4, 42);
        a_2.writeLong(parcel, 5, 9L);
        a_2.writeShort(parcel, 6, (short) -3);
        a_2.writeBoolean(parcel, 7, true);
        a_2.writeString(parcel, 8, "text", false);
        a_2.writeParcelable(parcel, 9, new Intent("field"), 0, false);
        a_2.writeByteArray(parcel, 10, new byte[] {1, 2}, false);
        a_2.writeList(parcel, 11, Arrays.asList("x", 1), false);
        a_2.writeTypedList(parcel, 12, Arrays.asList(element, new Intent("second")), false);
        a_2.writeIBinder(parcel, 13, binder, false);
        // The expected list ends at 13, so writing a null string with false here must add no field
        // at all; otherwise id 14 would appear in it.
        a_2.writeString(parcel, 14, (String) null, false);
        a_2.finishObject(parcel, object);
        parcel.setDataPosition(0);

        // end is an absolute data position, compared against dataPosition in the loop.
        int end = a_2.readObjectHeader(parcel);
        List<Object> read = new ArrayList<Object>();
        while (parcel.dataPosition() < end) {
            // Every field starts with a header int. Its id is recorded before the value, so read
            // alternates id, value.
            int header = a_2.readHeader(parcel);
            read.add(a_2.getFieldId(header));
            switch (a_2.getFieldId(header)) {
                case 1: read.add(a_2.readByte(parcel, header)); break;
                case 2: read.add(a_2.readDouble(parcel, header)); break;
                case 3: read.add(a_2.readFloat(parcel, header)); break;
                case 4: read.add(a_2.readInt(parcel, header)); break;
                case 5: read.add(a_2.readLong(parcel, header)); break;
                case 6: read.add(a_2.readShort(parcel, header)); break;
                case 7: read.add(a_2.readBoolean(parcel, header)); break;
                case 8: read.add(a_2.readString(parcel, header)); break;
                // Only the action is compared, since Intent does not override equals.
                case 9: read.add(a_2.readParcelable(parcel, header, Intent.CREATOR).getAction()); break;
                case 10: read.add(Arrays.toString(a_2.readByteArray(parcel, header))); break;
                case 11:
                    List<Object> list = new ArrayList<Object>();
                    // readList fills the list passed in and takes a class loader for the String
                    // and Integer items.
                    a_2.readList(parcel, header, list, getClass().getClassLoader());
                    read.add(list);
                    break;
                // Checking item 1 shows that both items survived, in their written order.
                case 12: read.add(a_2.readTypedList(parcel, header, Intent.CREATOR).get(1).getAction()); break;
                case 13: assertSame(binder, a_2.readIBinder(parcel, header)); break;
                // An id with no case is skipped, so the loop stays on field boundaries.
                default: a_2.skipField(parcel, header);
            }
        }
        // Landing exactly on end shows that each field was consumed in full.
        assertEquals(end, parcel.dataPosition());
        // Field 13 adds only its id, since its check is the assertSame above.
        assertEquals(Arrays.asList(1, (byte) 7, 2, 2.5d, 3, 1.5f, 4, 42, 5, 9L, 6, (short) -3, 7, true, 8, "text",
                9, "field", 10, "[1, 2]", 11, Arrays.asList("x", 1), 12, "second", 13), read);
    }

    @Test
    public void objectHeaderCheckRefusesBadHeaderOrSize() {
        Parcel parcel = Parcel.obtain();
        // An int field header in place of an object header must be refused, with the header word
        // shown in the message.
        a_2.writeInt(parcel, 1, 5);
        parcel.setDataPosition(0);
        try {
            a_2.readObjectHeader(parcel);
            fail();
        } catch (com.google.android.gms.d.d expected) {
            assertTrue(expected.getMessage().startsWith("Expected object header. Got 0x40001"));
        }
        parcel = Parcel.obtain();
        // This word passes the header check, as the expected size message shows. After the two
        // ints, start is 8, so end = 8 + 400 = 408, past the 8-byte parcel.
        parcel.writeInt(0xFFFF0000 | 20293);
        parcel.writeInt(400);
        parcel.setDataPosition(0);
        try {
            a_2.readObjectHeader(parcel);
            fail();
        } catch (com.google.android.gms.d.d expected) {
            assertTrue(expected.getMessage().startsWith("Size read is invalid start=8 end=408"));
        }
        parcel = Parcel.obtain();
        a_2.writeDouble(parcel, 2, 8.0d);
        parcel.setDataPosition(0);
        // This is the header of an 8-byte double field. Handed to readInt, it must fail on size:
        // expected 4, got 8.
        int header = a_2.readHeader(parcel);
        try {
            a_2.readInt(parcel, header);
            fail();
        } catch (com.google.android.gms.d.d expected) {
            assertTrue(expected.getMessage().startsWith("Expected size 4 got 8 (0x8)"));
        }
    }

    /** Writes one object, then reads its field ids through the object header, skipping each value. */
    private interface Writer {
        void write(Parcel parcel);
    }

    /**
     * Returns the ids in written order, space-separated, e.g. "1 2 3". Values are skipped, so it
     * checks layout only.
     */
    private static String fieldIds(Writer writer) {
        Parcel parcel = Parcel.obtain();
        writer.write(parcel);
        parcel.setDataPosition(0);
        int end = a_2.readObjectHeader(parcel);
        StringBuilder ids = new StringBuilder();
        while (parcel.dataPosition() < end) {
            int header = a_2.readHeader(parcel);
            ids.append(a_2.getFieldId(header)).append(' ');
            a_2.skipField(parcel, header);
        }
        // The check uses dataSize, not end, because the writer must put nothing after the object.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        return ids.toString().trim();
    }

    /**
     * For each writer, the expected ids run from 1 to N with no gap, where N is the number of
     * constructor arguments, e.g. 5 for the first and 12 for the third.
     */
    @Test
    public void mapObjectWritersWriteEveryFieldUnderTheObjectHeader() {
        // x and typed fill every Parcelable and list argument; only field ids are compared, so
        // their contents don't matter.
        final Parcelable x = element;
        final List<Parcelable> typed = Arrays.<Parcelable>asList(element);
        assertEquals("1 2 3 4 5", fieldIds(pc -> a_2.writeToParcel(new b_2(1, x, 2d, 3f, true), pc, 0)));
        assertEquals("1 2 3 4 5 6 7 8", fieldIds(pc -> a_2.writeToParcel(new e(1, x, 2d, 3f, 4, 5, 6f, true), pc, 0)));
        assertEquals("1 2 3 4 5 6 7 8 9 10 11 12",
                fieldIds(pc -> a_2.writeToParcel(new g(1, "s", x, 1f, 2f, x, true, false, 3f, 4f, 5f, 6f), pc, 0)));
        assertEquals("1 2 3", fieldIds(pc -> a_2.writeToParcel(new j(1, x, x), pc, 0)));
        assertEquals("1 2 3 4 5 6 7 8 9",
                fieldIds(pc -> a_2.writeToParcel(new n(1, x, "t", "s", new Binder(), 1f, 2f, true, false), pc, 0)));
        assertEquals("1 2 3 4 5 6", fieldIds(pc -> a_2.writeToParcel(new y(1, x, x, x, x, x), pc, 0)));
        // Argument three is toByte of null, the -1 value from the tri-state test below.
        assertEquals("1 2 3 4 5 6 7 8 9 10 11", fieldIds(pc -> a_2.writeToParcel(new com.google.android.gms.maps.g(1,
                a_2.toByte(true), a_2.toByte((Boolean) null), 4, x, (byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0), pc, 0)));
        // From here on, the writer calls take no flags argument.
        assertEquals("1 2 3 4", fieldIds(pc -> a_2.writeToParcel(new t(1, 256, 512, new byte[] {9}), pc)));
        assertEquals("1 2 3 4 5 6 7", fieldIds(pc -> a_2.writeToParcel(new r(1, typed, 2f, 3, 4f, true, false), pc)));
        assertEquals("1 2 3 4", fieldIds(pc -> a_2.writeToParcel(new v(1, new Binder(), 2f, true), pc)));
        assertEquals("1 2 3 4 5 6 7 8 9", fieldIds(pc -> a_2.writeToParcel(
                new p(1, typed, Arrays.asList("a"), 2f, 3, 4, 5f, true, false), pc)));
        assertEquals("1 2 3", fieldIds(pc -> a_2.writeToParcel(new i(1, (short) 2, 3L), pc)));

        // Reads i's three fields back in order, each with the header just read, recovering the
        // constructor values 1, 12 and 34.
        Parcel parcel = Parcel.obtain();
        a_2.writeToParcel(new i(1, (short) 12, 34L), parcel);
        parcel.setDataPosition(0);
        a_2.readObjectHeader(parcel);
        assertEquals(1, a_2.readInt(parcel, a_2.readHeader(parcel)));
        assertEquals(12, a_2.readShort(parcel, a_2.readHeader(parcel)));
        assertEquals(34L, a_2.readLong(parcel, a_2.readHeader(parcel)));
    }

    @Test
    public void defaultMarkerAsksTheFactoryForItsHue() {
        final List<Float> hues = new ArrayList<Float>();
        // The installed lambda records each hue it is asked for. defaultMarker must ask exactly
        // once, with 120, and return non-null.
        a_2.setBitmapDescriptorFactory(hue -> {
            hues.add(hue);
            return "marker";
        });
        assertTrue(a_2.defaultMarker(120f) != null);
        assertEquals(Arrays.asList(120f), hues);
    }

    @Test
    public void textHelpers() {
        // isEmpty is true only for null and "", so a lone space is not empty. notEmpty is false
        // both for whitespace-only text and for null.
        assertTrue(a_2.isEmpty(null));
        assertTrue(a_2.isEmpty(""));
        assertFalse(a_2.isEmpty(" "));
        assertFalse(a_2.notEmpty(" \t"));
        assertFalse(a_2.notEmpty(null));
        assertTrue(a_2.notEmpty(new StringReader("x")));
        // join drops a blank element after the first but keeps a blank first one: a, blank, b
        // gives "a-b", yet blank, b gives " -b".
        assertEquals("a-b", a_2.join("-", "a", " ", "b"));
        assertEquals(" -b", a_2.join("-", " ", "b"));
        assertEquals("", a_2.join("-", new ArrayList<String>()));
        // toString flattens a nested list into the same comma-separated run.
        assertEquals("a, b, c", a_2.toString(new Object[] {"a", Arrays.asList("b", "c")}));
        // The accented character surviving shows that the bytes are decoded as UTF-8.
        assertEquals("héllo", a_2.toString(new ByteArrayInputStream("héllo".getBytes(StandardCharsets.UTF_8))));
        assertEquals("reader", a_2.toString(new StringReader("reader")));
        assertEquals("", a_2.toString((Object) null));
        // The default replaces only null; an empty string comes back as is.
        assertEquals("default", a_2.toString(null, "default"));
        assertEquals("", a_2.toString("", "default"));
        assertEquals("x, y", a_2.toString(Arrays.asList("x", "y"), "default"));
        StringWriter writer = new StringWriter();
        // copy returns the count of characters moved, 5 for "12345".
        assertEquals(5, a_2.copy(new StringReader("12345"), writer));
        assertEquals("12345", writer.toString());
        StringBuilder tag = new StringBuilder();
        // An anonymous class's tag starts with its binary name, a_2Test$1, and a brace.
        a_2.buildShortClassTag(new Object() {}, tag);
        assertTrue(tag.toString(), tag.toString().startsWith("a_2Test$1{"));
    }

    @Test
    public void apiUrlsAreBuiltFromTheBaseUrl() {
        Context context = RuntimeEnvironment.getApplication();
        // Each endpoint is the base URL with one path segment appended and no trailing slash.
        assertEquals("http://127.0.0.1:8080/", a_2.getAppBaseUrl(context));
        assertEquals("http://127.0.0.1:8080/activities", a_2.getActivitiesUrl(context));
        assertEquals("http://127.0.0.1:8080/categories", a_2.getCategoriesUrl(context));
        assertEquals("http://127.0.0.1:8080/configs", a_2.getConfigUrl(context));
        assertEquals("http://127.0.0.1:8080/signin", a_2.getSignInUrl(context));
    }

    @Test
    public void accountChooserIntentPassesEveryArgumentOn() {
        Account account = new Account("me@example.com", "com.google");
        ArrayList<Account> allowed = new ArrayList<Account>(Arrays.asList(account));
        Bundle options = new Bundle();
        // Every argument must land in its own extra, checked one by one below.
        Intent intent = a_2.newChooseAccountIntent(account, allowed, new String[] {"com.google"}, true, "Pick",
                "scope", new String[] {"feature"}, options);
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", intent.getAction());
        assertEquals(account, intent.getParcelableExtra("selectedAccount"));
        assertEquals(allowed, intent.getSerializableExtra("allowableAccounts"));
        assertArrayEquals(new String[] {"com.google"}, intent.getStringArrayExtra("allowableAccountTypes"));
        assertTrue(intent.getBooleanExtra("alwaysPromptForAccount", false));
        assertEquals("Pick", intent.getStringExtra("descriptionTextOverride"));
        assertEquals("scope", intent.getStringExtra("authTokenType"));
        assertArrayEquals(new String[] {"feature"}, intent.getStringArrayExtra("addAccountRequiredFeatures"));
        assertSame(options, intent.getBundleExtra("addAccountOptions"));
        // The lookup's default of true means the extra must be present and false.
        assertFalse(intent.getBooleanExtra("setGmsCoreAccount", true));
    }

    @Test
    public void sdkChecksAndStartActivities() {
        assertTrue(a_2.isHoneycombOrLater());
        assertTrue(a_2.isHoneycombMr2OrLater());
        Context context = RuntimeEnvironment.getApplication();
        Intent main = a_2.makeMainActivity(new ComponentName(context, "com.pelnevia.base.ui.ViewTodoActivity"));
        assertEquals(Intent.ACTION_MAIN, main.getAction());
        // FLAG_ACTIVITY_NEW_TASK is set on both, because they start from the application context
        // rather than from an Activity.
        Intent second = new Intent("second").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivities_2 must report success, and the shadow must record both launches; the
        // expected pop order is "second", then main.
        assertTrue(a_2.startActivities_2(context, new Intent[] {main, second}));
        assertEquals("second", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals(Intent.ACTION_MAIN, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void triStateBooleanByteAndStatusCodes() {
        // A nullable Boolean maps to -1, 1 or 0 and back; any other byte, such as 5, reads back as
        // null.
        assertEquals(-1, a_2.toByte((Boolean) null));
        assertEquals(1, a_2.toByte(true));
        assertEquals(0, a_2.toByte(false));
        assertNull(a_2.toBoolean((byte) -1));
        assertNull(a_2.toBoolean((byte) 5));
        assertEquals(Boolean.TRUE, a_2.toBoolean((byte) 1));
        assertEquals(Boolean.FALSE, a_2.toBoolean((byte) 0));
        assertEquals(0, a_2.J(0));
        assertEquals(1001, a_2.J(1001));
        assertEquals(1, a_2.J(5));
        assertEquals(1, a_2.J(-1));
        assertEquals(1, a_2.J(1003));
    }

    @Test
    public void checksThrowWithTheirMessages() {
        // Each check must throw exactly the named class with exactly this message; null means the
        // exception carries none.
        assertThrows(IllegalStateException.class, null, () -> Logger.checkState(false));
        assertThrows(IllegalArgumentException.class, "bad", () -> Logger.checkArgument(false, "bad"));
        assertThrows(IllegalArgumentException.class, "bad 3", () -> Logger.checkArgumentFormat(false, "bad %s", 3));
        assertThrows(NullPointerException.class, "missing", () -> Logger.requireNonNull(null, "missing"));
        assertThrows(NullPointerException.class, "null reference", () -> Logger.requireNotNull(null));
        assertThrows(IllegalArgumentException.class, null, () -> a_2.checkArgument(false));
        assertThrows(IllegalStateException.class, null, () -> a_2.checkState(false));
        assertThrows(NullPointerException.class, null, () -> a_2.checkNotNull(null));
        Logger.checkState(true);
        Logger.checkArgumentFormat(true, "%s");
        assertEquals("x", Logger.requireNonNull("x", "m"));
    }

    /**
     * Classes are compared with equals, so a subclass of the expected type fails.
     */
    private static void assertThrows(Class<? extends Exception> type, String message, Runnable check) {
        try {
            check.run();
            // fail() throws AssertionError, an Error rather than an Exception, so it escapes the
            // catch below and fails the test.
            fail();
        } catch (Exception e) {
            assertEquals(type, e.getClass());
            assertEquals(message, e.getMessage());
        }
    }
}
