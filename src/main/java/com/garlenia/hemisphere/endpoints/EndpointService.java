/*
 * Runs one backend call per incoming intent. A subclass supplies the client builder, the call and
 * the database save, while this base class builds the client with the stored account's credential
 * and the HTTPS policy, then stores the result. Network and argument failures re-queue the same
 * intent with a decremented retry count. Otherwise an optional callback intent is broadcast with a
 * success flag and, on success, the result. Subclasses also share saveContact and queryContacts to
 * link records to device contacts.
 */
package com.garlenia.hemisphere.endpoints;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.db.model.Contact;
import com.garlenia.hemisphere.sharingsettings.contacts.ContactPickerActivity;
import com.garlenia.hemisphere.util.PreferencesHelper;
import com.j256.ormlite.dao.Dao;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public abstract class EndpointService<E extends com.google.api.client.googleapis.services.AbstractGoogleClient, R extends Serializable>
        extends DatabaseService<DatabaseHelper> {
    /**
     * Set to the concrete subclass name, so log lines show which endpoint failed.
     */
    public String logTag;

    protected abstract com.google.api.client.googleapis.services.AbstractGoogleClient.Builder createBuilder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, HttpRequestInitializer requestInitializer);
    protected abstract R fetchResult(E endpoint, Intent intent) throws IOException;
    protected abstract void saveResult(R data, DatabaseHelper helper) throws SQLException;

    public EndpointService() {
        super("EndpointService");
        logTag = this.getClass().getName();
    }

    /**
     * Hook for subclasses: returning false makes every failure final and sends the callback at
     * once.
     */
    protected boolean shouldRetry() {
        return true;
    }

    @Override
    protected void handleIntent(Intent intent) {
        Intent callbackIntent = null;
        if(intent.hasExtra("com.garlenia.hemisphere.EXTRA_CALLBACK_INTENT")){
            callbackIntent = intent.getParcelableExtra("com.garlenia.hemisphere.EXTRA_CALLBACK_INTENT");
        }
        com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential = createCredential();
        // With the default of 3, an intent is re-queued at most three times (counts 2, 1, 0), so
        // the call runs at most four times before the callback reports failure.
        int attemptsRemaining = intent.getIntExtra("retry_count", 3);

        com.google.api.client.googleapis.services.AbstractGoogleClient.Builder clientBuilder = createBuilder(com.google.api.client.extensions.android.http.AndroidHttp.newCompatibleTransport(), new com.google.api.client.json.gson.GsonFactory(), credential);

        com.google.api.client.googleapis.services.AbstractGoogleClient.Builder builder = HttpsRequestConfigurer.applyHttpsPolicy(clientBuilder);

        // Unchecked cast: the builder from createBuilder must build the client type E that the
        // subclass declares.
        E endpoint = (E) builder.build();
        boolean timeout = false;
        R result = null;
        try {
            result = fetchResult(endpoint, intent);
            if (result != null) {
                // A SQLException here is only logged and leaves result set, so the callback still
                // reports true. An IllegalStateException clears result and marks the run for
                // retry.
                try {
                    saveResult(result, this.getHelper());
                } catch (SQLException sqlException) {
                    Log.e(this.logTag, "Error inserting endpoint results into database", sqlException);
                } catch (IllegalStateException exception) {
                    Log.w(this.logTag, "Error inserting endpoint results into db, will retry", exception);
                    result = null;
                    timeout = true;
                }
            }
        } catch (IOException e) {
            Log.w(this.logTag, "Error performing endpoint call, will retry", e);
            timeout = true;
        } catch (NullPointerException e) {
            // A NullPointerException is logged but not retried, so it goes straight to a false
            // callback.
            Log.e(this.logTag, "Error performing endpoint call", e);
        } catch (IllegalArgumentException e) {
            Log.w(this.logTag, "Error performing endpoint call, will retry", e);
            timeout = true;
        }

        // Retrying needs all four conditions. A retried run sends no callback, so the caller hears
        // only from the final attempt.
        if (result == null && timeout && attemptsRemaining > 0 && this.shouldRetry()) {
            intent.putExtra("retry_count", attemptsRemaining-1);
            this.startService(intent);
        } else if(callbackIntent != null) {
            if (result != null) {
                callbackIntent.putExtra("com.garlenia.hemisphere.INTENT_EXTRA_RESULT", true);
                callbackIntent.putExtra("com.garlenia.hemisphere.INTENT_EXTRA_RETURNED_OBJECT", result);
            } else {
                callbackIntent.putExtra("com.garlenia.hemisphere.INTENT_EXTRA_RESULT", false);
            }
            this.sendBroadcast(callbackIntent);
        }
    }

    /**
     * Looks up a stored contact by email. A stored display name is kept when the incoming contact
     * has only its email as display name: incoming ("a@x", "a@x") against stored ("Ann", "a@x")
     * returns the stored row untouched. Any other match overwrites the stored row under its id. On
     * a database error an unsaved copy is returned.
     */
    protected Contact saveContact(Contact initialContact) {
        try {
            Dao<Contact, Integer> contactDao = this.getHelper().getContactDao();
            Contact contactFromDb = contactDao.queryBuilder()
                    .where()
                    .eq("emailAddress", initialContact.getEmailAddress())
                    .queryForFirst();
            Contact contactToReturn = initialContact;
            if (contactFromDb != null) {
                if (!(initialContact.getDisplayName().equals(initialContact.getEmailAddress())
                        && !contactFromDb.getDisplayName().equals(contactFromDb.getEmailAddress()))) {
                    initialContact.setId(contactFromDb.getId());
                    contactDao.createOrUpdate(initialContact);
                } else {
                    contactToReturn = contactFromDb;
                }
            } else {
                contactDao.createOrUpdate(initialContact);
            }
            return contactToReturn;
        } catch (SQLException e) {
            Log.e(this.logTag, "Error inserting contact", e);
            return new Contact(initialContact.getDisplayName(), initialContact.getEmailAddress(), initialContact.getPhotoUri());
        }
    }

    /**
     * Reads every visible device contact that has a non-empty email, keyed by email address. The
     * names argument does not filter the query, and a later duplicate email replaces an earlier
     * entry.
     */
    protected HashMap<String, Contact> queryContacts(List<String> names) {
        HashMap<String, Contact> friendContacts = new HashMap<String, Contact>();
        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,ContactPickerActivity.PROJECTION,"data1 <> '' AND "+ContactsContract.Contacts.IN_VISIBLE_GROUP+"=1", null, "sort_key");

        if( phones.moveToFirst() ) {
            while( !phones.isAfterLast() ) {
                Contact dbContact = Contact.fromCursor(phones);
                friendContacts.put(dbContact.getEmailAddress(), dbContact);
                phones.moveToNext();
            }
        }
        phones.close();
        return friendContacts;
    }

    protected com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential createCredential() {
        com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential.usingAudience(this,
                "server:client_id:" + "YOUR_CLIENT_ID.apps.googleusercontent.com");

        // The account name comes from preferences, and subclasses read it back through
        // getSelectedAccount.
        credential.setSelectedAccountName(PreferencesHelper.getAccountName(this));
        return credential;
    }
}
