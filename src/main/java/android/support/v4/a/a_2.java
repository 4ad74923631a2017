/*
 * Collects static helpers for an Android app: aliases of generated resource ids, a tagged field
 * format for Parcel used by the map types' writeToParcel methods and by the typed read helpers,
 * and small helpers for SDK checks, intents, service URLs and string conversion. In the Parcel
 * format each field starts with a header int that holds a 16-bit id and either a 16-bit size or
 * the marker 0xFFFF, in which case a full size int follows. Objects are framed by a header with id
 * 20293 whose size is patched in once the body is written. Writers open a frame with beginField or
 * beginObject and must close it with finishField or finishObject before writing anything that lies
 * outside it; readers call readObjectHeader, then loop readHeader, branch on getFieldId and use a
 * typed reader or skipField for each field. The only shared mutable state is the static
 * marker-icon factory, which setBitmapDescriptorFactory must fill before defaultMarker is called.
 */
package android.support.v4.a;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;

import com.pelnevia.base.database.Logger;
import com.pelnevia.free.R;
import com.google.android.gms.d.av;
import com.google.android.gms.maps.b.n;
import com.google.android.gms.maps.b.p;
import com.google.android.gms.maps.b.r;
import com.google.android.gms.maps.b.t;
import com.google.android.gms.maps.b.v;
import com.google.android.gms.maps.b.y;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class a_2 {

    /**
     * Each constant copies the generated R value of the same name: R.id for views and menu items,
     * R.layout for layouts, R.string, R.drawable, R.menu and R.style for the rest, so a renamed
     * resource must be renamed here too.
     */
    public static final int text = R.id.text;
    public static final int undo = R.id.undo;
    public static final int activity_listitem_image = R.id.activity_listitem_image;
    public static final int activity_listitem_activity = R.id.activity_listitem_activity;
    public static final int activity_listitem_category = R.id.activity_listitem_category;
    public static final int standard_listview = R.layout.standard_listview;
    public static final int standard_listview_list = R.id.standard_listview_list;
    public static final int standard_listitem = R.layout.standard_listitem;
    public static final int standard_listitem_label = R.id.standard_listitem_label;
    public static final int main = R.layout.main;
    public static final int undo_popup = R.layout.undo_popup;
    public static final int help_dialog_descriptionText = R.id.help_dialog_descriptionText;
    public static final int help_dialog_leftbutton = R.id.help_dialog_leftbutton;
    public static final int help_dialog_rightbutton = R.id.help_dialog_rightbutton;
    public static final int help_dialog_progressbar = R.id.help_dialog_progressbar;
    public static final int help_dialog = R.layout.help_dialog;
    public static final int browse_listitem_check = R.id.browse_listitem_check;
    public static final int browse_listitem_label = R.id.browse_listitem_label;
    public static final int browse_listitem = R.layout.browse_listitem;
    public static final int scorecard_left_column = R.id.scorecard_left_column;
    public static final int scorecard_right_column = R.id.scorecard_right_column;
    public static final int scorecard_description = R.id.scorecard_description;
    public static final int main_menu = R.menu.main_menu;
    public static final int fragment_container = R.id.fragment_container;
    public static final int mainmenu_browse = R.id.mainmenu_browse;
    public static final int mainmenu_favourites = R.id.mainmenu_favourites;
    public static final int mainmenu_shakeit = R.id.mainmenu_shakeit;
    public static final int mainmenu_help = R.id.mainmenu_help;
    public static final int mainmenu_scorecard = R.id.mainmenu_scorecard;
    public static final int mainmenu_todo = R.id.mainmenu_todo;
    public static final int mainmenu_signin = R.id.mainmenu_signin;
    public static final int activity_view = R.layout.activity_view;
    public static final int activity_view_title = R.id.activity_view_title;
    public static final int activity_view_description = R.id.activity_view_description;
    public static final int scorecard_overall_score = R.id.scorecard_overall_score;
    public static final int scorecard = R.layout.scorecard;
    public static final int scorecard_period_spinner = R.id.scorecard_period_spinner;
    public static final int scorecard_periodtype_spinner = R.id.scorecard_periodtype_spinner;
    public static final int scorecard_individual = R.id.scorecard_individual;
    public static final int scorecard_row = R.layout.scorecard_row;
    public static final int scorecard_category_label = R.id.scorecard_category_label;
    public static final int scorecard_category_score = R.id.scorecard_category_score;
    public static final int view_todo = R.layout.view_todo;
    public static final int viewtodo_dueDatePicker = R.id.viewtodo_dueDatePicker;
    public static final int viewtodo_notes = R.id.viewtodo_notes;
    public static final int signinchooser_googlebutton = R.id.signinchooser_googlebutton;
    public static final int signinchooser_facebookbutton = R.id.signinchooser_facebookbutton;
    public static final int signinchooser = R.layout.signinchooser;
    public static final int map = R.id.map;
    public static final int map_view = R.layout.map_view;
    public static final int browse_listview = R.layout.browse_listview;
    public static final int browse_addmore_btn = R.id.browse_addmore_btn;
    public static final int activity_view_favorite_button = R.id.activity_view_favorite_button;
    public static final int activity_shuffle = R.layout.activity_shuffle;
    public static final int activity_shuffle_container = R.id.activity_shuffle_container;
    public static final int activity_shuffle_container_empty = R.id.activity_shuffle_container_empty;
    public static final int activity_shuffle_pos1 = R.id.activity_shuffle_pos1;
    public static final int activity_shuffle_pos2 = R.id.activity_shuffle_pos2;
    public static final int activity_shuffle_pos3 = R.id.activity_shuffle_pos3;
    public static final int viewtodo_reminderTimeEnabled = R.id.viewtodo_reminderTimeEnabled;
    public static final int viewtodo_dueTimePicker = R.id.viewtodo_dueTimePicker;
    public static final int viewtodo_reminderLocationEnabled = R.id.viewtodo_reminderLocationEnabled;
    public static final int todo_listitem = R.layout.todo_listitem;
    public static final int todo_listitem_check = R.id.todo_listitem_check;
    public static final int todo_listitem_label = R.id.todo_listitem_label;
    public static final int todo_listitem_subtext = R.id.todo_listitem_subtext;
    public static final int viewtodo_name = R.id.viewtodo_name;
    public static final int viewtodo_location = R.id.viewtodo_location;
    public static final int viewtodo_locationtext = R.id.viewtodo_locationtext;
    /**
     * String resource ids; getAppBaseUrl reads R.string.api_base_url directly rather than through
     * the api_base_url alias, so both refer to the same resource.
     */
    public static final int scorecard_heading = R.string.scorecard_heading;
    public static final int todo_heading = R.string.todo_heading;
    public static final int favourites_heading = R.string.favourites_heading;
    public static final int api_base_url = R.string.api_base_url;
    public static final int app_name = R.string.app_name;
    public static final int activity_image = R.id.activity_image;
    /**
     * Drawable ids; every card colour below comes as a pair, a plain id and a _landscape id.
     */
    public static final int appyness_statusbar = R.drawable.appyness_statusbar;
    public static final int card_black = R.drawable.card_black;
    public static final int card_black_landscape = R.drawable.card_black_landscape;
    public static final int card_blue = R.drawable.card_blue;
    public static final int card_blue_landscape = R.drawable.card_blue_landscape;
    public static final int card_green = R.drawable.card_green;
    public static final int card_green_landscape = R.drawable.card_green_landscape;
    public static final int card_lightblue = R.drawable.card_lightblue;
    public static final int card_lightblue_landscape = R.drawable.card_lightblue_landscape;
    public static final int card_pink = R.drawable.card_pink;
    public static final int card_pink_landscape = R.drawable.card_pink_landscape;
    public static final int card_purple = R.drawable.card_purple;
    public static final int card_purple_landscape = R.drawable.card_purple_landscape;
    public static final int apikey_flurry = R.string.apikey_flurry;
    public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
    public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
    public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
    public static final int common_google_play_services_install_text_phone = R.string.common_google_play_services_install_text_phone;
    public static final int common_google_play_services_install_text_tablet = R.string.common_google_play_services_install_text_tablet;
    public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
    public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
    public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
    public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
    public static final int fade_animation = R.style.fade_animation;
    public static final int activity_showmap = R.id.activity_showmap;

    /**
     * Shared factory behind defaultMarker. setBitmapDescriptorFactory must set it before any marker is
     * made, or getBitmapDescriptorFactory throws.
     */
    private static av bitmapDescriptorFactory;

    // Writes a field header with a placeholder size and returns the position after it.
    private static int beginField(Parcel parcel, int fieldId) {
        // Forcing the long form means the size slot is always a whole int at start - 4.
        // finishField can then patch it in place, however large the field turns out.
        parcel.writeInt(fieldId | 0xFFFF0000);
        // Placeholder size, overwritten by finishField once the body length is known.
        parcel.writeInt(0);
        // The returned position is the first byte of the body; finishField subtracts it from the
        // end position to get the size.
        return parcel.dataPosition();
    }

    // Fills in the size of the field that was started at the given position.
    private static void finishField(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        // start - 4 is the size slot written by beginField. Example: start 8 and the body ends at
        // 28, so 20 is written at position 4, and the position is then set back to 28 so writing
        // continues after the body.
        parcel.setDataPosition(-4 + start);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Closes an object or field frame opened by beginObject or beginField.
     */
    public static void finishObject(Parcel parcel, int start) {
        // An object frame is an ordinary long-form field with id 20293, so closing one is the same
        // as closing any field.
        finishField(parcel, start);
    }

    public static int getFieldId(int header) {
        // Keeps the low 16 bits. Example: the short-form header 0x00080003 gives id 3.
        return 65535 & header;
    }

    public static int J(int code) {
        // Passes through 0, 1, 1000, 1001 and 1002 unchanged and maps every other value to 1.
        // Example: J(1001) returns 1001, J(5) and J(-3) return 1.
        return (code < 0 || code > 1) && (1000 > code || code > 1002) ? 1 : code;
    }

    // A header whose upper half is 0xffff keeps its size in the following int.
    public static int readSize(Parcel parcel, int header) {
        // -65536 is 0xFFFF0000, the long-form marker written by beginField and writeHeader.
        if ((header & 0xFFFF0000) != -65536) {
            // Short form: the size sits in the upper 16 bits. Example: header 0x00080003 gives
            // size 8 and reads nothing more from the parcel.
            return 0xFFFF & header >> 16;
        }
        // Long form consumes the next int, so readSize must run exactly once per header, and
        // always before the body position is taken.
        return parcel.readInt();
    }

    private static void writeHeader(Parcel parcel, int fieldId, int size) {
        // A size of 0xFFFF or more must use the long form, because 0xFFFF in the upper half is the
        // long-form marker; example: size 70000 becomes two ints. fieldId is ORed in without
        // masking, so it must fit in 16 bits or it would corrupt the size bits.
        if (size >= '\uffff') {
            parcel.writeInt(fieldId | 0xFFFF0000);
            parcel.writeInt(size);
            return;
        }
        // Short form packs both into one int. Example: id 3 with size 8 gives 0x00080003.
        parcel.writeInt(size << 16 | fieldId);
    }

    public static void writeByte(Parcel parcel, int fieldId, byte value) {
        // A byte is stored as a full 4-byte int, so readByte checks for size 4, not 1.
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(value);
    }

    public static void writeDouble(Parcel parcel, int fieldId, double value) {
        writeHeader(parcel, fieldId, 8);
        parcel.writeDouble(value);
    }

    public static void writeFloat(Parcel parcel, int fieldId, float value) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeFloat(value);
    }

    public static void writeInt(Parcel parcel, int fieldId, int value) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int fieldId, long value) {
        writeHeader(parcel, fieldId, 8);
        parcel.writeLong(value);
    }

    public static void writeIBinder(Parcel parcel, int fieldId, IBinder iBinder, boolean ignored) {
        // A null binder writes nothing at all, so the field id is absent from the parcel, rather
        // than present with size 0.
        if (iBinder != null) {
            int start = beginField(parcel, fieldId);
            // The size patched afterwards covers however many bytes writeStrongBinder used for the
            // binder.
            parcel.writeStrongBinder(iBinder);
            finishField(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable parcelable, int flags, boolean ignored) {
        if (parcelable != null) {
            int start = beginField(parcel, fieldId);
            // flags go to the nested writeToParcel unchanged; its whole output becomes the body of
            // this field.
            parcelable.writeToParcel(parcel, flags);
            finishField(parcel, start);
        }
    }

    public static void writeString(Parcel parcel, int fieldId, String s, boolean ignored) {
        if (s != null) {
            int start = beginField(parcel, fieldId);
            parcel.writeString(s);
            finishField(parcel, start);
        }
    }

    public static void writeList(Parcel parcel, int fieldId, List list, boolean ignored) {
        if (list != null) {
            int start = beginField(parcel, fieldId);
            // Parcel.writeList tags each element with its type; readList reads it back with a
            // class loader.
            parcel.writeList(list);
            finishField(parcel, start);
        }
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int fieldId, List<T> list, boolean ignored) {
        if (list != null) {
            int start = beginField(parcel, fieldId);
            // The element count comes first, which is the layout Parcel.createTypedArrayList
            // expects when readTypedList reads it back.
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                Parcelable parcelable = list.get(index);
                if (parcelable == null) {
                    // A null element is just a 0 marker with no body.
                    parcel.writeInt(0);
                } else {
                    int dataPosition = parcel.dataPosition();
                    // Placeholder marker 1; it is overwritten below with the element's body
                    // length, which stays nonzero for any element that writes at least one byte,
                    // so readers still see the element as present.
                    parcel.writeInt(1);
                    int dataPosition2 = parcel.dataPosition();
                    // Elements are always written with flags 0, whatever flags the enclosing
                    // object was given.
                    parcelable.writeToParcel(parcel, 0);
                    int dataPosition3 = parcel.dataPosition();
                    parcel.setDataPosition(dataPosition);
                    // Goes back to the marker slot and stores the body length, then returns to the
                    // end so the next element follows directly.
                    parcel.writeInt(dataPosition3 - dataPosition2);
                    parcel.setDataPosition(dataPosition3);
                }
            }
            finishField(parcel, start);
        }
    }

    /**
     * A short is widened to a 4-byte int, matching readShort's size check of 4.
     */
    public static void writeShort(Parcel parcel, int fieldId, short value) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int fieldId, boolean value) {
        writeHeader(parcel, fieldId, 4);
        // Stored as int 1 or 0; readBoolean treats any nonzero int as true.
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeByteArray(Parcel parcel, int fieldId, byte[] array, boolean ignored) {
        if (array != null) {
            int start = beginField(parcel, fieldId);
            // Parcel.writeByteArray stores its own length, so a non-null empty array still gives a
            // field with a nonzero size, while null leaves the field out.
            parcel.writeByteArray(array);
            finishField(parcel, start);
        }
    }

    /**
     * Writes one present element the same way as the loop body in writeTypedList: a marker slot,
     * the body, then the slot patched with the body length.
     */
    private static <T extends Parcelable> void writeTypedListItem(Parcel parcel, T parcelable, int flags) {
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int dataPosition2 = parcel.dataPosition();
        parcelable.writeToParcel(parcel, 0);
        int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }

    public static void setBitmapDescriptorFactory(av factory) {
        // Only the first assignment counts; once the field holds a factory, later calls leave it
        // unchanged.
        if (bitmapDescriptorFactory == null) {
            bitmapDescriptorFactory = Logger.requireNotNull(factory);
        }
    }

    private static av getBitmapDescriptorFactory() {
        return Logger.requireNonNull(bitmapDescriptorFactory, "IBitmapDescriptorFactory is not initialized");
    }

    public static boolean isHoneycombOrLater() {
        return isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB);
    }

    public static boolean isHoneycombMr2OrLater() {
        return isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB_MR2);
    }

    private static boolean isSdkAtLeast(int sdkVersion) {
        // Compares against the running device's API level; example: SDK_INT 13 passes for
        // HONEYCOMB (11) and HONEYCOMB_MR2 (13).
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    public static Intent makeMainActivity(final ComponentName componentName) {
        // Intent.makeMainActivity exists only from API 11 on, so callers on older devices need
        // isHoneycombOrLater first.
        return Intent.makeMainActivity(componentName);
    }

    public static void writeToParcel(final com.google.android.gms.maps.b.b_2 value, final Parcel parcel, final int flags) {
        // Each object is framed by a long-form header with id 20293, which readObjectHeader checks
        // on read. The closing finishField call patches its size once all fields are written.
        final int beginObjectHeader = beginField(parcel, 20293);
        // Fields use ids 1 to 5 in this order; a reader matches them by id, so an id must keep its
        // meaning and type once written.
        writeInt(parcel, 1, value.a());
        // A null value.b leaves id 2 out entirely; the double and float still get fixed sizes 8
        // and 4.
        writeParcelable(parcel, 2, value.b, flags, false);
        writeDouble(parcel, 3, value.c);
        writeFloat(parcel, 4, value.d_3);
        writeBoolean(parcel, 5, value.e);
        finishField(parcel, beginObjectHeader);
    }

    public static void writeToParcel(final com.google.android.gms.maps.b.e value, final Parcel parcel, final int flags) {
        // Same framing with eight fields; ids 5 and 6 are ints and id 8 a boolean stored as an
        // int.
        final int beginObjectHeader = beginField(parcel, 20293);
        writeInt(parcel, 1, value.a());
        writeParcelable(parcel, 2, value.b(), flags, false);
        writeDouble(parcel, 3, value.c());
        writeFloat(parcel, 4, value.d());
        writeInt(parcel, 5, value.e());
        writeInt(parcel, 6, value.f());
        writeFloat(parcel, 7, value.g());
        writeBoolean(parcel, 8, value.h());
        finishField(parcel, beginObjectHeader);
    }

    public static void writeToParcel(final com.google.android.gms.maps.b.g value, final Parcel parcel, final int flags) {
        final int beginObjectHeader = beginField(parcel, 20293);
        // Id 1 comes from b() and id 2 from a(); the ids follow this order of calls, not the
        // getter letters.
        writeInt(parcel, 1, value.b());
        writeString(parcel, 2, value.a(), false);
        writeParcelable(parcel, 3, value.c(), flags, false);
        writeFloat(parcel, 4, value.d());
        writeFloat(parcel, 5, value.e());
        writeParcelable(parcel, 6, value.f(), flags, false);
        writeBoolean(parcel, 7, value.g());
        writeBoolean(parcel, 8, value.h());
        // Id 9 is taken from l(), while ids 10 to 12 come from i(), j() and k().
        writeFloat(parcel, 9, value.l());
        writeFloat(parcel, 10, value.i());
        writeFloat(parcel, 11, value.j());
        writeFloat(parcel, 12, value.k());
        finishField(parcel, beginObjectHeader);
    }

    public static void writeToParcel(final com.google.android.gms.maps.b.j value, final Parcel parcel, final int flags) {
        final int beginObjectHeader = beginField(parcel, 20293);
        // Three fields; ids 2 and 3 are parcelables, each left out when null.
        writeInt(parcel, 1, value.a());
        writeParcelable(parcel, 2, value.b, flags, false);
        writeParcelable(parcel, 3, value.c, flags, false);
        finishField(parcel, beginObjectHeader);
    }

    public static void writeToParcel(final n value, final Parcel parcel, final int flags) {
        final int beginObjectHeader = beginField(parcel, 20293);
        writeInt(parcel, 1, value.a());
        writeParcelable(parcel, 2, value.c(), flags, false);
        writeString(parcel, 3, value.d(), false);
        writeString(parcel, 4, value.e(), false);
        // Id 5 is a binder, written only when b() returns non-null.
        writeIBinder(parcel, 5, value.b(), false);
        writeFloat(parcel, 6, value.f());
        writeFloat(parcel, 7, value.g());
        writeBoolean(parcel, 8, value.h());
        writeBoolean(parcel, 9, value.i());
        finishField(parcel, beginObjectHeader);
    }

    public static void writeToParcel(final y value, final Parcel parcel, final int flags) {
        // Ids 2 to 6 are five parcelable fields, each omitted when its value is null.
        final int beginObjectHeader = beginField(parcel, 20293);
        writeInt(parcel, 1, value.a());
        writeParcelable(parcel, 2, value.b, flags, false);
        writeParcelable(parcel, 3, value.c, flags, false);
        writeParcelable(parcel, 4, value.d, flags, false);
        writeParcelable(parcel, 5, value.e, flags, false);
        writeParcelable(parcel, 6, value.f, flags, false);
        finishField(parcel, beginObjectHeader);
    }

    public static void writeToParcel(final com.google.android.gms.maps.g value, final Parcel parcel, final int flags) {
        final int beginObjectHeader = beginField(parcel, 20293);
        writeInt(parcel, 1, value.a());
        // Ids 2, 3 and 6 to 11 are bytes, each stored as a 4-byte int; id 4 is an int and id 5 a
        // parcelable.
        writeByte(parcel, 2, value.b());
        writeByte(parcel, 3, value.c());
        writeInt(parcel, 4, value.j());
        writeParcelable(parcel, 5, value.k(), flags, false);
        writeByte(parcel, 6, value.d());
        writeByte(parcel, 7, value.e());
        writeByte(parcel, 8, value.f());
        writeByte(parcel, 9, value.g());
        writeByte(parcel, 10, value.h());
        writeByte(parcel, 11, value.i());
        finishField(parcel, beginObjectHeader);
    }

    public static void writeToParcel(final t value, final Parcel parcel) {
        // This overload takes no flags because none of its fields is a parcelable; the byte array
        // at id 4 is omitted when null.
        final int beginObjectHeader = beginField(parcel, 20293);
        writeInt(parcel, 1, value.a());
        writeInt(parcel, 2, value.b);
        writeInt(parcel, 3, value.c);
        writeByteArray(parcel, 4, value.d, false);
        finishField(parcel, beginObjectHeader);
    }

    public static void writeToParcel(final r value, final Parcel parcel) {
        final int beginObjectHeader = beginField(parcel, 20293);
        writeInt(parcel, 1, value.a());
        // Id 2 is a typed list whose elements each carry a length slot, written by writeTypedList.
        writeTypedList(parcel, 2, value.b(), false);
        writeFloat(parcel, 3, value.c());
        writeInt(parcel, 4, value.d());
        writeFloat(parcel, 5, value.e());
        writeBoolean(parcel, 6, value.f());
        writeBoolean(parcel, 7, value.g());
        finishField(parcel, beginObjectHeader);
    }

    public static void writeToParcel(final v value, final Parcel parcel) {
        final int beginObjectHeader = beginField(parcel, 20293);
        writeInt(parcel, 1, value.a());
        // The binder at id 2 is omitted when null; id 3 comes from d() and id 4 from c().
        writeIBinder(parcel, 2, value.b(), false);
        writeFloat(parcel, 3, value.d());
        writeBoolean(parcel, 4, value.c());
        finishField(parcel, beginObjectHeader);
    }

    public static void writeToParcel(final p value, final Parcel parcel) {
        final int beginObjectHeader = beginField(parcel, 20293);
        writeInt(parcel, 1, value.a());
        // Id 2 is a typed list from c() and id 3 a plain type-tagged list from b().
        writeTypedList(parcel, 2, value.c(), false);
        writeList(parcel, 3, value.b(), false);
        writeFloat(parcel, 4, value.d());
        writeInt(parcel, 5, value.e());
        writeInt(parcel, 6, value.f());
        writeFloat(parcel, 7, value.g());
        writeBoolean(parcel, 8, value.h());
        writeBoolean(parcel, 9, value.i());
        finishField(parcel, beginObjectHeader);
    }

    public static void writeToParcel(final com.google.android.gms.maps.b.i value, final Parcel parcel) {
        final int beginObjectHeader = beginField(parcel, 20293);
        writeInt(parcel, 1, value.a());
        // The short at id 2 takes 4 bytes and the long at id 3 takes 8, matching readShort and
        // readLong.
        writeShort(parcel, 2, value.b);
        writeLong(parcel, 3, value.c);
        finishField(parcel, beginObjectHeader);
    }

    /**
     * These guards throw bare exceptions with no message, so a stack trace is the only clue to
     * which check failed.
     */
    public static void checkArgument(final boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(final boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(final T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Reads the next field header; getFieldId gives its id and readSize its size.
     */
    public static int readHeader(final Parcel parcel) {
        // Reads only the header int; a long-form size int, if any, is still unread and is consumed
        // by readSize inside the typed readers or skipField.
        return parcel.readInt();
    }

    private static void checkSize(final Parcel parcel, final int header, final int expected) {
        // Consumes the long-form size int when present, leaving the position at the body.
        final int size = readSize(parcel, header);
        // Fixed-size fields must match exactly; a long-form header that still carries size 4 or 8
        // is accepted.
        if (size != expected) {
            final StringBuilder sb = new StringBuilder(46);
            // Example message for a 4-byte read of an 8-byte field: Expected size 4 got 8 (0x8).
            sb.append("Expected size ").append(expected).append(" got ").append(size).append(" (0x").append(Integer.toHexString(size)).append(")");
            throw new com.google.android.gms.d.d(sb.toString(), parcel);
        }
    }

    public static byte readByte(final Parcel parcel, final int header) {
        checkSize(parcel, header, 4);
        // The narrowing cast keeps the low 8 bits; example: a stored 300 reads back as 44.
        return (byte)parcel.readInt();
    }

    public static short readShort(final Parcel parcel, final int header) {
        checkSize(parcel, header, 4);
        // The cast keeps the low 16 bits of the stored int.
        return (short)parcel.readInt();
    }

    public static int readInt(final Parcel parcel, final int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(final Parcel parcel, final int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(final Parcel parcel, final int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static float readFloat(final Parcel parcel, final int header) {
        checkSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static double readDouble(final Parcel parcel, final int header) {
        checkSize(parcel, header, 8);
        return parcel.readDouble();
    }

    public static String readString(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        // dataPosition is the body start, taken after readSize has consumed any long-form size
        // int.
        final int dataPosition = parcel.dataPosition();
        String string;
        // Size 0 means an empty body, so nothing is read and null is returned.
        if (size == 0) {
            string = null;
        }
        else {
            string = parcel.readString();
            // Jumps to the field end whatever readString consumed; example: body at 12 with size
            // 20 resumes at 32, the next header.
            parcel.setDataPosition(dataPosition + size);
        }
        return string;
    }

    public static <T> ArrayList<T> readTypedList(final Parcel parcel, final int header, final Parcelable.Creator<T> creator) {
        final int size = readSize(parcel, header);
        final int dataPosition = parcel.dataPosition();
        ArrayList<T> typedArrayList;
        if (size == 0) {
            typedArrayList = null;
        }
        else {
            // A non-null empty list was written as just its count, so its size is 4 and this
            // returns an empty list rather than null.
            typedArrayList = parcel.createTypedArrayList(creator);
            parcel.setDataPosition(dataPosition + size);
        }
        return typedArrayList;
    }

    public static <T extends Parcelable> T readParcelable(final Parcel parcel, final int header, final Parcelable.Creator<T> creator) {
        final int size = readSize(parcel, header);
        final int dataPosition = parcel.dataPosition();
        T parcelable;
        if (size == 0) {
            parcelable = null;
        }
        else {
            // The creator reads the body; the position is then forced to the field end so any
            // unread trailing bytes are skipped.
            parcelable = creator.createFromParcel(parcel);
            parcel.setDataPosition(dataPosition + size);
        }
        return parcelable;
    }

    public static void readList(final Parcel parcel, final int header, final List list, final ClassLoader classLoader) {
        final int size = readSize(parcel, header);
        final int dataPosition = parcel.dataPosition();
        // With size 0 the caller's list is left as it is; otherwise the elements are appended to
        // it.
        if (size != 0) {
            parcel.readList(list, classLoader);
            parcel.setDataPosition(dataPosition + size);
        }
    }

    public static IBinder readIBinder(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        final int dataPosition = parcel.dataPosition();
        IBinder strongBinder;
        if (size == 0) {
            strongBinder = null;
        }
        else {
            // The position is reset to the field end after the binder is read, as in the other
            // variable-size readers.
            strongBinder = parcel.readStrongBinder();
            parcel.setDataPosition(dataPosition + size);
        }
        return strongBinder;
    }

    public static byte[] readByteArray(final Parcel parcel, final int header) {
        final int size = readSize(parcel, header);
        final int dataPosition = parcel.dataPosition();
        byte[] byteArray;
        if (size == 0) {
            byteArray = null;
        }
        else {
            // createByteArray reads the stored length and then the bytes.
            byteArray = parcel.createByteArray();
            parcel.setDataPosition(dataPosition + size);
        }
        return byteArray;
    }

    public static void skipField(final Parcel parcel, final int header) {
        // Java evaluates the left operand first, so readSize consumes any long-form size int
        // before dataPosition is read; swapping the operands would land 4 bytes early for
        // long-form fields.
        parcel.setDataPosition(readSize(parcel, header) + parcel.dataPosition());
    }

    // Reads and checks the object header (id 20293) and returns the position where the object ends.
    public static int readObjectHeader(final Parcel parcel) {
        final int header = parcel.readInt();
        final int size = readSize(parcel, header);
        final int dataPosition = parcel.dataPosition();
        // The id is checked after the size has been read, so the error path sees the position
        // already past the header.
        if ((0xFFFF & header) != 20293) {
            throw new com.google.android.gms.d.d("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        // Callers read fields until the position reaches this end and can skip unknown ids with
        // skipField.
        final int end = dataPosition + size;
        // end < dataPosition catches an int overflow from a huge size; end > dataSize catches a
        // truncated parcel. Example: body at 8 with size 100 in a 60-byte parcel gives end 108,
        // which throws.
        if (end < dataPosition || end > parcel.dataSize()) {
            throw new com.google.android.gms.d.d("Size read is invalid start=" + dataPosition + " end=" + end, parcel);
        }
        return end;
    }

    public static com.google.android.gms.maps.b.a_2 defaultMarker(final float hue) {
        try {
            // The hue goes straight to the factory's a(); the result is wrapped in the marker-icon
            // type.
            return new com.google.android.gms.maps.b.a_2(getBitmapDescriptorFactory().a(hue));
        }
        catch (RemoteException ex) {
            // The checked RemoteException is rethrown unchecked, so callers need no throws clause.
            throw new com.google.android.gms.d.d(ex);
        }
    }

    public static byte toByte(final Boolean value) {
        // Three-state encoding: null is -1, true is 1, false is 0. toBoolean reverses it.
        byte result = -1;
        if (value != null) {
            if (value) {
                result = 1;
            }
            else {
                result = 0;
            }
        }
        return result;
    }

    public static Boolean toBoolean(final byte value) {
        // Only 1 and 0 map to a Boolean; -1 and every other byte, such as 2, give null.
        switch (value) {
            default: {
                return null;
            }
            case 1: {
                return Boolean.TRUE;
            }
            case 0: {
                return Boolean.FALSE;
            }
        }
    }

    /**
     * Starts an object frame; the returned position must later be passed to finishObject to close it.
     */
    public static int beginObject(final Parcel parcel) {
        return beginField(parcel, 20293);
    }

    public static Intent newChooseAccountIntent(Account account, ArrayList<Account> allowableAccounts, String[] allowableAccountTypes,
            boolean alwaysPromptForAccount, String descriptionOverride, String authTokenType,
            String[] requiredFeatures, Bundle options, boolean ignored) {
        // Only an action and extras are set; no component or package is named here.
        Intent intent = new Intent();
        intent.setAction("com.google.android.gms.common.account.CHOOSE_ACCOUNT");
        // Null arrays, lists or bundles are stored as null extras under their keys rather than
        // left out.
        intent.putExtra("allowableAccounts", allowableAccounts);
        intent.putExtra("allowableAccountTypes", allowableAccountTypes);
        intent.putExtra("addAccountOptions", options);
        intent.putExtra("selectedAccount", account);
        intent.putExtra("alwaysPromptForAccount", alwaysPromptForAccount);
        intent.putExtra("descriptionTextOverride", descriptionOverride);
        intent.putExtra("authTokenType", authTokenType);
        intent.putExtra("addAccountRequiredFeatures", requiredFeatures);
        // setGmsCoreAccount is always false; the trailing boolean parameter has no effect on the
        // intent.
        intent.putExtra("setGmsCoreAccount", false);
        return intent;
    }

    public static Intent newChooseAccountIntent(Account account, ArrayList<Account> allowableAccounts,
            String[] allowableAccountTypes, boolean alwaysPromptForAccount, String descriptionOverride,
            String authTokenType, String[] requiredFeatures, Bundle options) {
        // Forwards to the nine-argument form with false for the last flag, which that form does
        // not read.
        return newChooseAccountIntent(account, allowableAccounts, allowableAccountTypes, alwaysPromptForAccount, descriptionOverride,
                authTokenType, requiredFeatures, options, false);
    }

    public static void buildShortClassTag(Object object, StringBuilder builder) {
        if (object == null) {
            // A null object yields the text null with no brace or hash.
            builder.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            // getSimpleName returns an empty string for anonymous classes; the code then falls
            // back to the binary name after its last dot, e.g. com.x.Foo$1 becomes Foo$1.
            if (simpleName == null || simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int lastDot = simpleName.lastIndexOf('.');
                // lastDot > 0 leaves a name with no dot (default package) whole.
                if (lastDot > 0) {
                    lastDot++;
                    simpleName = simpleName.substring(lastDot);
                }
            }
            // Appends e.g. Foo{1b6d3586 and nothing more; closing the brace is up to the caller.
            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    // Returns -1 when more characters were copied than fit in an int.
    public static int copy(Reader reader, Writer writer) {
        long count = copyLarge(reader, writer);
        // The full count is still available from copyLarge.
        return count > Integer.MAX_VALUE ? -1 : (int) count;
    }

    public static long copyLarge(Reader reader, Writer writer) {
        try {
            // A 4096-char buffer; the count is a long so streams past 2^31 characters are still
            // counted.
            char[] buffer = new char[4096];
            long count = 0L;
            while (true) {
                int read = reader.read(buffer);
                // Reader.read returns -1 only at end of input; a read of 0 chars just loops again.
                if (-1 == read) {
                    return count;
                }
                // Neither the reader nor the writer is closed here; that stays with the caller.
                writer.write(buffer, 0, read);
                count += read;
            }
        } catch (IOException ex) {
            // An IOException becomes an unchecked RuntimeException with the original as cause.
            throw new RuntimeException(ex);
        }
    }

    public static String getActivitiesUrl(Context context) {
        // The suffix is appended without a separator, so the base URL resource must end with a
        // slash for this to form a path.
        return getAppBaseUrl(context) + "activities";
    }

    public static String getAppBaseUrl(Context context) {
        return context.getResources().getString(R.string.api_base_url);
    }

    public static String getCategoriesUrl(Context context) {
        return getAppBaseUrl(context) + "categories";
    }

    public static String getConfigUrl(Context context) {
        return getAppBaseUrl(context) + "configs";
    }

    public static String getSignInUrl(Context context) {
        return getAppBaseUrl(context) + "signin";
    }

    public static boolean isEmpty(String s) {
        // Whitespace counts as content here, unlike notEmpty, which trims first; example:
        // isEmpty(" ") is false.
        return s == null || s.length() == 0;
    }

    // The first element is always included; later ones only when they are not blank.
    public static <T> String join(String separator, Collection<T> collection) {
        String result;
        // A null or empty collection gives an empty string.
        if (collection != null && !collection.isEmpty()) {
            Iterator<T> iterator = collection.iterator();
            // Elements are turned into text through toString(Object), so nested arrays and
            // collections are themselves joined with ", ".
            StringBuilder builder = new StringBuilder(toString(iterator.next()));
            while (iterator.hasNext()) {
                T element = iterator.next();
                // Example: elements a, " ", b with separator ", " give a, b; elements " ", a give
                // " , a" because the first is never checked.
                if (toString(element).trim().length() != 0) {
                    builder.append(separator).append(toString(element));
                }
            }
            result = builder.toString();
        } else {
            result = "";
        }
        return result;
    }

    public static <T> String join(String separator, T... elements) {
        // The varargs array is wrapped as a list, so the same first-element and blank-skipping
        // rules apply.
        return join(separator, Arrays.asList(elements));
    }

    public static boolean notEmpty(Object object) {
        // Goes through toString(Object), so null, blank strings and empty collections all give
        // false.
        return toString(object).trim().length() != 0;
    }

    public static void postInvalidateOnAnimation(View view) {
        // View.postInvalidateOnAnimation exists only from API 16, so callers must be on that level
        // or newer.
        view.postInvalidateOnAnimation();
    }

    private static void startActivities(Context context, Intent[] intents) {
        // Context.startActivities(Intent[]) needs API 11.
        context.startActivities(intents);
    }

    private static void startActivities(Context context, Intent[] intents, Bundle options) {
        // The options overload needs API 16.
        context.startActivities(intents, options);
    }

    public static boolean startActivities_2(Context context, Intent[] intents) {
        // Same as startActivities_3 with no options bundle.
        return startActivities_3(context, intents, null);
    }

    public static boolean startActivities_3(Context context, Intent[] intents, Bundle options) {
        boolean started = true;
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 16 and up passes the options along.
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivities(intents, options);
        } else if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
            // API 11 to 15 starts the activities but drops the options; example: SDK_INT 14 takes
            // this branch and returns true.
            context.startActivities(intents);
        } else {
            // Below API 11 nothing is started and false tells the caller to handle it another way.
            started = false;
        }
        return started;
    }

    public static String toString(InputStream stream) {
        StringWriter writer = new StringWriter();
        // Bytes are decoded as UTF-8 rather than the platform default; the stream is read to its
        // end and is not closed.
        copy(new InputStreamReader(stream, Charset.forName("UTF-8")), writer);
        return writer.toString();
    }

    public static String toString(Reader reader) {
        StringWriter writer = new StringWriter();
        // Reads the reader to its end into memory without closing it.
        copy(reader, writer);
        return writer.toString();
    }

    public static String toString(Object object) {
        String result = "";
        if (object != null) {
            // Checks run in this order: streams and readers are read out, then arrays and
            // collections are joined with ", ", and anything else uses its own toString.
            if (object instanceof InputStream) {
                InputStream stream = (InputStream) object;
                StringWriter writer = new StringWriter();
                copy(new InputStreamReader(stream, Charset.forName("UTF-8")), writer);
                result = writer.toString();
            } else if (object instanceof Reader) {
                Reader reader = (Reader) object;
                StringWriter writer = new StringWriter();
                copy(reader, writer);
                result = writer.toString();
            } else {
                // Object[] matches only arrays of references; a primitive array such as int[]
                // falls through to Object.toString.
                result = object instanceof Object[] ? join(", ", (Object[]) object)
                        : object instanceof Collection ? join(", ", (Collection) object) : object.toString();
            }
        }
        return result;
    }

    public static String toString(Object object, String defaultValue) {
        // defaultValue is returned only when object is null; any non-null object is converted
        // exactly as in toString(Object).
        if (object != null) {
            if (object instanceof InputStream) {
                InputStream stream = (InputStream) object;
                StringWriter writer = new StringWriter();
                copy(new InputStreamReader(stream, Charset.forName("UTF-8")), writer);
                defaultValue = writer.toString();
            } else if (object instanceof Reader) {
                Reader reader = (Reader) object;
                StringWriter writer = new StringWriter();
                copy(reader, writer);
                defaultValue = writer.toString();
            } else if (object instanceof Object[]) {
                defaultValue = join(", ", (Object[]) object);
            } else if (object instanceof Collection) {
                defaultValue = join(", ", (Collection) object);
            } else {
                defaultValue = object.toString();
            }
        }
        return defaultValue;
    }

}
