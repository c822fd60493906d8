/*
 * Keeps the local share-target table in step with the backend. getSharedFriends queues the
 * service, and fetchResult reads the targets shared by me and converts them to ShareTargets.
 * saveResult links each target to a contact and replaces the whole table with them. Subclasses
 * reuse the Sharing client builder and either this replacement or updateTargets, which merges by
 * email and leaves other rows alone. Both paths run linkContacts before any target is written, so
 * each stored target carries the contact that saveContact returned.
 */
package com.garlenia.hemisphere.endpoints;

import android.content.Context;
import android.content.Intent;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.db.model.Contact;
import com.garlenia.hemisphere.db.model.ShareTarget;
import com.garlenia.hemisphere.e.sharing.SharingClient;
import com.garlenia.hemisphere.e.sharing.SharingClientBuilder;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.TableUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fetches the friends I share with. The backend list is complete, so it replaces the stored
 * share targets. Also the base of the other services answering with share targets.
 */
public class GetMySharedFriendsService extends EndpointService<SharingClient, ArrayList<ShareTarget>> {

    public static void getSharedFriends(Context context, Intent callbackIntent) {
        Intent i = new Intent(context, GetMySharedFriendsService.class);
        if(callbackIntent!= null) i.putExtra("com.garlenia.hemisphere.EXTRA_CALLBACK_INTENT", callbackIntent);
        context.startService(i);
    }

    @Override
    protected com.google.api.client.googleapis.services.AbstractGoogleClient.Builder createBuilder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, HttpRequestInitializer requestInitializer) {
        return new SharingClientBuilder(transport, jsonFactory, requestInitializer);
    }

    @Override
    protected ArrayList<ShareTarget> fetchResult(SharingClient client, Intent intent) throws IOException {
        // Each contact record in the reply becomes one ShareTarget.
        return ShareTarget.fromContactRecords(client.getSharedByMe().execute().getItems());
    }

    @Override
    protected void saveResult(ArrayList<ShareTarget> targets, DatabaseHelper helper) throws SQLException {
        // Linking comes before the clear, so if linking throws, the old rows have not been
        // removed.
        linkContacts(targets);
        // Clearing first makes the reply the full list: a friend missing from it is dropped, and
        // an empty reply leaves the table empty.
        TableUtils.clearTable(getConnectionSource(), ShareTarget.class);
        Dao<ShareTarget, Integer> shareTargetDao = helper.getShareTargetDao();
        for (ShareTarget target : targets) {
            shareTargetDao.create(target);
        }
    }

    /**
     * Stores each target over the stored row with the same email, keeping that row's id, or as a
     * new row; other stored targets stay.
     */
    protected void updateTargets(List<ShareTarget> targets, DatabaseHelper helper) throws SQLException {
        linkContacts(targets);
        Dao<ShareTarget, Integer> shareTargetDao = helper.getShareTargetDao();
        for (ShareTarget target : targets) {
            // SelectArg binds the email as a parameter, so quotes in an address cannot break the
            // query; queryForFirst takes a single row even if several share the email.
            ShareTarget stored = shareTargetDao.queryBuilder().where()
                    .eq("email_address", new SelectArg(target.getEmailAddress()))
                    .queryForFirst();
            if (stored != null) {
                // Copying the stored id makes createOrUpdate overwrite that row instead of adding
                // a second one. For example, if stored row 7 has email E, a reply target with
                // email E gets id 7 and replaces row 7.
                target.setShareTargetId(stored.getShareTargetId());
            }
            shareTargetDao.createOrUpdate(target);
        }
    }

    /**
     * Links each target to its address-book contact, or to a placeholder named by its email, as
     * UpdateFriendLocationsService does for friend locations.
     */
    protected void linkContacts(List<ShareTarget> targets) {
        // All emails are gathered first so that contacts are looked up in a single queryContacts
        // call instead of once per target.
        List<String> emails = new ArrayList<String>();
        for (ShareTarget target : targets) {
            emails.add(target.getEmailAddress());
        }
        HashMap<String, Contact> contactsByEmail = queryContacts(emails);
        for (ShareTarget target : targets) {
            String email = target.getEmailAddress();
            Contact lookupContact = contactsByEmail.containsKey(email) ? contactsByEmail.get(email) : new Contact(email, email, "");
            // The target keeps whatever saveContact returns, not lookupContact itself.
            target.setContact(saveContact(lookupContact));
        }
    }
}
