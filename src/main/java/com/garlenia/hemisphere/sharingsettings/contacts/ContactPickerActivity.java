/*
 * Hosts the contact picker screen: a fast-scrolling list of contacts that have email addresses, a
 * field for typing an address, and cancel and add buttons. The adapter starts with no cursor.
 * onResume restarts loader 0, onCreateLoader queries the email data table, and onLoadFinished
 * hands the cursor to the adapter through setCursor. The button listeners read the adapter and end
 * the activity with a result.
 */
package com.garlenia.hemisphere.sharingsettings.contacts;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

public class ContactPickerActivity extends OrmLiteBaseActivity<DatabaseHelper>
        implements LoaderManager.LoaderCallbacks {
    private ListView listView;
    /**
     * Package-visible so the confirm listener can read the checked contacts.
     */
    ContactAdapter adapter;
    public static final String TAG = ContactPickerActivity.class.getName();

    /**
     * Columns requested for each email row. Contact.fromCursor and the adapter's indexer read them
     * from the loaded cursor.
     */
    public static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Email._ID,
            ContactsContract.CommonDataKinds.Email.LOOKUP_KEY,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY,
            ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,
    };

    public void setCursor(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_picker);

        listView = (ListView) findViewById(android.R.id.list);
        listView.setItemsCanFocus(false);
        listView.setFastScrollEnabled(true);
        listView.setFastScrollAlwaysVisible(true);

        adapter = new ContactAdapter(this, null);
        listView.setAdapter(adapter);

        EditText emailEditText = (EditText) findViewById(R.id.email_address);

        findViewById(R.id.cancel_button).setOnClickListener(new CancelClickListener(this));

        findViewById(R.id.add_button).setOnClickListener(new ConfirmClickListener(this, emailEditText));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Selects only rows with a non-empty address whose contact is in a visible group. Rows are
        // sorted by the primary sort key, so the alphabet index follows the list order.
        return new CursorLoader(this,
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                PROJECTION,
                ContactsContract.CommonDataKinds.Email.ADDRESS + " <> ''" + " AND " +
                        ContactsContract.Contacts.IN_VISIBLE_GROUP + "=1",
                null,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        setCursor((Loader<Cursor>) loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Dropping the cursor when the loader resets keeps the list from reading a cursor the
        // loader is about to close.
        adapter.swapCursor(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting rather than initialising the loader re-queries the contacts on every resume,
        // picking up changes made while the activity was in the background.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
