/*
 * Maps a row of the contacts table to an object, built either directly from a name, email and URI
 * or from the platform contacts provider through fromCursor. The id stays 0 until ORMLite assigns
 * it on insert, and ShareTarget and FriendLocation rows point at a Contact through that id.
 */
package com.garlenia.hemisphere.db.model;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "contacts")
public class Contact implements Serializable {

    public static final String TAG = Contact.class.getName();

    /**
     * Filled in by ORMLite when the row is inserted.
     */
    @DatabaseField(generatedId = true)
    private int contactId;

    @DatabaseField
    private String displayName;

    /**
     * Inserts and updates fail when emailAddress is null, since the column is declared not null.
     */
    @DatabaseField(columnName = "emailAddress", canBeNull = false)
    private String emailAddress;

    @DatabaseField
    private String photoUri;

    protected Contact() {
        // ORMLite needs a no-arg constructor
    }

    public Contact(String displayName, String emailAddress, String photoUri) {
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.photoUri = photoUri;
    }

    /**
     * Builds an unsaved Contact, with id 0, from the contacts-provider email row the cursor
     * currently points at. The cursor must include the display name, data, contact id and lookup
     * key columns.
     */
    public static Contact fromCursor(Cursor contactCursor) {
        Contact c = new Contact();
        c.setDisplayName(contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY)));
        c.setEmailAddress(contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
        try {
            // Stores the contact's lookup URI, built from its contact id and lookup key, rather
            // than an image location; any exception while building it leaves an empty string
            // instead.
            c.setPhotoUri(ContactsContract.Contacts.getLookupUri(contactCursor.getLong(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)), contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))).toString());
        } catch(Exception e) {
            Log.e(TAG, "caught an exception while getting contact photo URI", e);
            c.setPhotoUri("");
        }
        return c;
    }

    public int getId() {
        return contactId;
    }

    public void setId(int contactId) {
        this.contactId = contactId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getPhotoUri() {
        return photoUri;
    }
}
