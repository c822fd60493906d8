/*
 * Feeds the picker's list from a contacts cursor, showing each row's name, email, photo and
 * checkbox. Checked state is kept in selectedContacts rather than in the cursor: bindView reads it
 * to set each checkbox, and the per-row ContactCheckListener writes it, matching contacts by email
 * address. Every non-null cursor passed to changeCursor or swapCursor rebuilds an AlphabetIndexer,
 * so the fast-scroll sections follow the data.
 */
package com.garlenia.hemisphere.sharingsettings.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.model.Contact;

import java.util.ArrayList;

public class ContactAdapter extends CursorAdapter
        implements SectionIndexer {
    public static final String TAG = ContactAdapter.class.getName();
    private AlphabetIndexer indexer;
    private Context context;
    /**
     * Checked contacts, kept across scrolling and row recycling. ConfirmClickListener reads this
     * list through getSelectedContacts, and ContactCheckListener edits it directly.
     */
    ArrayList<Contact> selectedContacts = new ArrayList<Contact>();

    public ContactAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
        this.context = context;
    }

    public ArrayList<Contact> getSelectedContacts() {
        return selectedContacts;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ImageView photoView = (ImageView) view.findViewById(R.id.contact_photo);
        TextView nameView = (TextView) view.findViewById(R.id.contact_name);
        TextView emailView = (TextView) view.findViewById(R.id.email_address);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);

        Contact contact = Contact.fromCursor(cursor);

        nameView.setText(contact.getDisplayName());
        emailView.setText(contact.getEmailAddress());

        // The placeholder shows while the photo loads, again if loading fails, and when there is
        // no photo, in place of a recycled row's photo or pending load.
        if (contact.getPhotoUri() != null && !contact.getPhotoUri().isEmpty()) {
            try {
                Uri photoUri = Uri.parse(contact.getPhotoUri());
                Picasso.with(context).load(photoUri)
                        .placeholder(R.drawable.ic_contact_picture)
                        .error(R.drawable.ic_contact_picture)
                        .into(photoView);
            } catch (Exception e) {
                Log.e(TAG, "Error while loading contact photo", e);
                photoView.setImageResource(R.drawable.ic_contact_picture);
            }
        } else {
            Picasso.with(context).cancelRequest(photoView);
            photoView.setImageResource(R.drawable.ic_contact_picture);
        }

        // A contact counts as checked when any selected contact has the same email address. This
        // lets the state survive the row being rebound at another position.
        boolean isSelected = false;
        for (Contact alreadySelectedContact : selectedContacts) {
            if (alreadySelectedContact.getEmailAddress().equals(contact.getEmailAddress())) {
                isSelected = true;
                break;
            }
        }

        // The old listener is removed first because a recycled view still carries the previous
        // row's listener, and setChecked would fire it, adding or removing the wrong contact.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isSelected);

        // The position is captured so the listener can move the shared cursor back to this row
        // later, since by the time the box is clicked the cursor points elsewhere.
        int position = cursor.getPosition();

        checkBox.setOnCheckedChangeListener(new ContactCheckListener(this, cursor, position));

        view.setOnClickListener(new RowClickListener(this, checkBox));
    }

    @Override
    public void changeCursor(Cursor cursor) {
        if (cursor != null) {
            // The indexer takes its section letters from the alphabet string resource and
            // binary-searches the display name column, so it relies on rows arriving in name
            // order.
            indexer = new AlphabetIndexer(cursor,
                    cursor.getColumnIndex(ContactsContract.Contacts
                            .DISPLAY_NAME_PRIMARY),
                    context.getString(R.string.alphabet));
        }

        super.changeCursor(cursor);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Before any cursor has arrived there is no indexer, so the section methods report
        // position 0, section 0 and no sections.
        return indexer != null ? indexer.getPositionForSection(sectionIndex) : 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return indexer != null ? indexer.getSectionForPosition(position) : 0;
    }

    @Override
    public Object[] getSections() {
        return indexer != null ? indexer.getSections() : new Object[0];
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_item_contact_picker, null);
        return view;
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        if (cursor != null) {
            // Same rebuild as changeCursor. This is the path the activity's loader uses, and
            // unlike changeCursor it hands back the old cursor without closing it.
            indexer = new AlphabetIndexer(cursor,
                    cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY),
                    context.getString(R.string.alphabet));
        }

        return super.swapCursor(cursor);
    }

}
