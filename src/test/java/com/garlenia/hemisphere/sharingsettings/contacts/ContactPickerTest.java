/*
 * Tests drive ContactPickerActivity under Robolectric. Each test seeds four address-book contacts,
 * opens the picker with openPicker, and ticks rows by clicking a row or its check box. Each then
 * reads the outcome from the adapter's selection, the row views, the latest toast, or the
 * activity's result code and intent. openPicker keeps a fixed order: it builds and sets up the
 * activity, calls idle(), and only then populates the list's rows, so that row() can reach child
 * views. The last test carries the picker's result back into FriendListActivity and checks what
 * the backend and the local share-target table end up holding.
 */
package com.garlenia.hemisphere.sharingsettings.contacts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlenia.hemisphere.HostedTest;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.model.Contact;
import com.garlenia.hemisphere.db.model.ShareTarget;
import com.garlenia.hemisphere.map.MapActivity;
import com.garlenia.hemisphere.sharingsettings.FriendListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactPickerTest extends HostedTest {
    private static final String ME = "ana@example.com";

    /** An address book out of name order, with a contact that has no email. */
    @Before
    public void fillAddressBook() {
        addContact(1, "Zoe Zed", "zoe@example.com");
        addContact(2, "No Mail", "");
        // The lowercase b checks that sorting ignores case. By raw character codes "Carl" (C is
        // 67) would come before "bea" (b is 98), yet the first test expects bea at row 0.
        addContact(3, "bea Bell", "bea@example.com");
        addContact(4, "Carl Cole", "carl@example.com");
    }

    /**
     * A null intent opens the picker on its own, while the last test passes the friend list's
     * result request. Without populateItems the Robolectric ListView has no child views, so
     * getChildAt would give null.
     */
    private static ContactPickerActivity openPicker(Intent intent) {
        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class, intent).setup().get();
        idle();
        shadowOf((ListView) picker.findViewById(android.R.id.list)).populateItems();
        return picker;
    }

    /**
     * The child index is used as the adapter position. That holds here because every row is
     * populated and no header view comes before them.
     */
    private static View row(Activity picker, int position) {
        return ((ListView) picker.findViewById(android.R.id.list)).getChildAt(position);
    }

    private static void add(Activity picker, String typed) {
        ((EditText) picker.findViewById(R.id.email_address)).setText(typed);
        picker.findViewById(R.id.add_button).performClick();
    }

    /**
     * Order is kept, so the assertions also check the order the adapter or the result intent
     * gives.
     */
    private static List<String> emails(List<Contact> contacts) {
        List<String> emails = new ArrayList<>();
        for (Contact contact : contacts) {
            emails.add(contact.getEmailAddress());
        }
        return emails;
    }

    @Test
    public void pickContactsWithAnEmailSortedByName() {
        ContactPickerActivity picker = openPicker(null);
        ListView list = picker.findViewById(android.R.id.list);
        // Three rows, not four: No Mail is left out because its address is empty.
        assertEquals(3, list.getChildCount());
        String[] names = {"bea Bell", "Carl Cole", "Zoe Zed"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(picker, i).findViewById(R.id.contact_name)).getText().toString());
        }
        assertEquals("bea@example.com", ((TextView) row(picker, 0).findViewById(R.id.email_address)).getText().toString());
        // The sections are looked up by label. "C" maps to Carl's row 1 and "Z" to Zoe's row 2,
        // the first row whose name starts with that letter.
        List<Object> sections = Arrays.asList(picker.adapter.getSections());
        assertEquals(1, picker.adapter.getPositionForSection(sections.indexOf("C")));
        assertEquals(2, picker.adapter.getPositionForSection(sections.indexOf("Z")));

        // One contact is ticked by a row click and the other by its check box. The assertion after
        // them shows that a row click also ticks the box.
        row(picker, 0).performClick();
        row(picker, 2).findViewById(R.id.check_box).performClick();
        assertTrue(((CheckBox) row(picker, 0).findViewById(R.id.check_box)).isChecked());
        // Both ticks are held at once, and they come back in the list order bea, zoe.
        assertEquals(Arrays.asList("bea@example.com", "zoe@example.com"), emails(picker.adapter.getSelectedContacts()));
        // A second click on the same row unticks it and clears its check box.
        row(picker, 0).performClick();
        assertFalse(((CheckBox) row(picker, 0).findViewById(R.id.check_box)).isChecked());
        assertEquals(Arrays.asList("zoe@example.com"), emails(picker.adapter.getSelectedContacts()));
    }

    @Test
    public void aRecycledRowShowsNoOtherContactsPhoto() {
        // With Dee added, the sorted rows are bea, Carl, Dee Dot, Zoe, so adapter position 2 is
        // Dee.
        addContact(5, null, "Dee Dot", "dee@example.com");
        ContactPickerActivity picker = openPicker(null);
        View recycled = row(picker, 0);
        ImageView photo = recycled.findViewById(R.id.contact_photo);
        photo.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)); // bea's loaded photo
        // Passing row 0's view back as convertView does what ListView recycling does: bea's view
        // is rebound to Dee.
        picker.adapter.getView(2, recycled, picker.findViewById(android.R.id.list));
        assertEquals("Dee Dot", ((TextView) recycled.findViewById(R.id.contact_name)).getText().toString());
        // The photo must come from the ic_contact_picture resource, so a bitmap left over from bea
        // would fail here.
        assertEquals(R.drawable.ic_contact_picture, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void typedAddressJoinsTheTickedContacts() {
        ContactPickerActivity picker = openPicker(null);
        // Row 1 is Carl Cole.
        row(picker, 1).performClick();
        add(picker, "dan@example.com");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The extra holds a serialized List<Contact>, so this cast is unchecked; that is the
        // reason for the suppression on the method.
        List<Contact> chosen = (List<Contact>) shadowOf(picker).getResultIntent().getSerializableExtra("selected_users");
        // Ticked contacts come first and the typed address is appended after them.
        assertEquals(Arrays.asList("carl@example.com", "dan@example.com"), emails(chosen));
    }

    @Test
    public void invalidAddressShowsAToastAndKeepsThePickerOpen() {
        ContactPickerActivity picker = openPicker(null);
        row(picker, 0).performClick();
        // "bea@" has no domain, so it is rejected.
        add(picker, "bea@");
        assertEquals(picker.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // The rejected add leaves the earlier tick in place.
        assertEquals(Arrays.asList("bea@example.com"), emails(picker.adapter.getSelectedContacts()));
    }

    @Test
    public void nothingChosenOrCancelReturnsCancelled() {
        ContactPickerActivity picker = openPicker(null);
        // An empty field with nothing ticked finishes the picker as cancelled with no toast, so
        // empty text is not treated as an invalid address.
        add(picker, "");
        assertNull(ShadowToast.getLatestToast());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        // A fresh picker shows that cancel throws away a tick that was made.
        picker = openPicker(null);
        row(picker, 0).performClick();
        picker.findViewById(R.id.cancel_button).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void addChosenFriendsFromTheFriendList() throws Exception {
        addAccount(ME);
        // FriendListActivity is reached through MapActivity's friends menu, and runServices() is
        // called after each screen is set up.
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        runServices();
        shadowOf(map).clickMenuItem(R.id.friends);
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        runServices();

        shadowOf(friends).clickMenuItem(R.id.add_new_shared_friend);
        // Opening the picker from the captured request makes it run as the friend list's result
        // request.
        IntentForResult request = shadowOf(friends).getNextStartedActivityForResult();
        ContactPickerActivity picker = openPicker(request.intent);
        row(picker, 0).performClick();
        picker.findViewById(R.id.cancel_button).performClick();
        // receiveResult hands the picker's code and intent back to the friend list, as the system
        // would once the picker finishes.
        shadowOf(friends).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        runServices();
        // After a cancel, no share level exists for bea.
        assertNull(backend.shareLevel(ME, "bea@example.com"));

        shadowOf(friends).clickMenuItem(R.id.add_new_shared_friend);
        request = shadowOf(friends).getNextStartedActivityForResult();
        picker = openPicker(request.intent);
        row(picker, 0).performClick();
        // bea is ticked and dan is typed, so the result carries both.
        add(picker, "dan@example.com");
        shadowOf(friends).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        runServices();

        // Both picked addresses are shared at the "best" level.
        assertEquals("best", backend.shareLevel(ME, "bea@example.com"));
        assertEquals("best", backend.shareLevel(ME, "dan@example.com"));
        List<String> stored = new ArrayList<>();
        for (ShareTarget target : friends.getHelper().getShareTargetDao().queryForAll()) {
            stored.add(target.getEmailAddress() + " " + target.getContact().getDisplayName());
        }
        // dan has no contact, so the address itself is stored as his display name, while bea keeps
        // her contact name.
        assertEquals(Arrays.asList("bea@example.com bea Bell", "dan@example.com dan@example.com"), stored);
        ListView list = friends.findViewById(R.id.list);
        shadowOf(list).populateItems();
        List<String> shown = new ArrayList<>();
        // Starting at getHeaderViewsCount skips the list's header rows, so only friend rows are
        // read.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.contact_name)).getText().toString());
        }
        assertEquals(Arrays.asList("bea Bell", "dan@example.com"), shown);
    }
}
