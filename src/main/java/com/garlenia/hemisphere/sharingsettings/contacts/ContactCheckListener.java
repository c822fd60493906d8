/*
 * Keeps the adapter's selectedContacts in step with one row's checkbox. Checking adds the row's
 * contact, and unchecking removes the first selected contact with the same email address.
 */
package com.garlenia.hemisphere.sharingsettings.contacts;

import android.database.Cursor;
import android.widget.CompoundButton;

import com.garlenia.hemisphere.db.model.Contact;

import java.util.Iterator;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final Cursor cursor;
    private final int position;
    final ContactAdapter adapter;

    ContactCheckListener(ContactAdapter adapter,
                         Cursor cursor,
                         int position) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The shared cursor has usually moved to other rows since binding, so it is repositioned
        // to the captured row. If that row no longer exists, the change is ignored.
        if (cursor.moveToPosition(position)) {
            Contact contact = Contact.fromCursor(cursor);
            if (!isChecked) {
                for(Iterator<Contact> iterator = adapter.selectedContacts.iterator();
                    iterator.hasNext();) {
                    Contact alreadySelectedContact = iterator.next();
                    if(alreadySelectedContact.getEmailAddress().equals(
                            contact.getEmailAddress())) {
                        iterator.remove();
                        // Returning after the first match removes only one entry, even if the same
                        // address was added twice.
                        return;
                    }
                }
            } else {
                adapter.selectedContacts.add(contact);
            }
        }
    }
}
