/*
 * Downloads the locations other users share with this account and replaces the stored
 * FriendLocation rows with them, each linked to a Contact. fetchResult turns the server list into
 * FriendLocation objects. saveResult collects their names, clears the table, matches each name
 * against device contacts by email, and saves the contact before inserting the location.
 * startRefresh only queues the intent; the base class handles retries and the callback.
 */
package com.garlenia.hemisphere.endpoints;

import android.content.Context;
import android.content.Intent;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.db.model.Contact;
import com.garlenia.hemisphere.db.model.FriendLocation;
import com.garlenia.hemisphere.e.sharing.SharingClient;
import com.garlenia.hemisphere.e.sharing.SharingClientBuilder;
import com.garlenia.hemisphere.e.sharing.model.LocationList;
import com.garlenia.hemisphere.e.sharing.model.Location;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpdateFriendLocationsService extends EndpointService<SharingClient, ArrayList<FriendLocation>> {
	public final static String TAG = UpdateFriendLocationsService.class
			.getName();
	
	public static void startRefresh(final Context context, final Intent callbackIntent) {
		Intent i = new Intent(context, UpdateFriendLocationsService.class);
        if(callbackIntent!= null) i.putExtra("com.garlenia.hemisphere.EXTRA_CALLBACK_INTENT", callbackIntent);
		
		context.startService(i);
	}

	@Override
	protected com.google.api.client.googleapis.services.AbstractGoogleClient.Builder createBuilder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, HttpRequestInitializer requestInitializer) {
		return new SharingClientBuilder(transport, jsonFactory, requestInitializer);
	}
	
	@Override
	protected ArrayList<FriendLocation> fetchResult(final SharingClient client, final Intent intent) throws IOException {
        LocationList sharedWithMe = client.getSharedWithMe().execute();
        List<Location> inputLocations = sharedWithMe.getItems();
        ArrayList<FriendLocation> locations = new ArrayList<FriendLocation>();
        // A reply with no items yields an empty, non-null list, which counts as success and lets
        // saveResult clear every stored friend location.
        if (inputLocations != null) {
            for (Location location : inputLocations) {
                FriendLocation friendLocation = FriendLocation.fromFriendLocationRecord(location);
                locations.add(friendLocation);
            }
        }
        return locations;
	}
	
	@Override
	protected void saveResult(final ArrayList<FriendLocation> locations, final DatabaseHelper helper) throws SQLException {
        // Get list of names of friends
        // Update their locations
		// Remove any friends who were not listed in this update
        List<String> names = new ArrayList<String>();
        for (FriendLocation data : locations) {
            names.add(data.getName());
        }

        // Delete and re-insert all locations. This ensures we get rid of any stale locations
        // and don't leave around friends who have been deleted
        TableUtils.clearTable(this.getConnectionSource(), FriendLocation.class);
        Dao<FriendLocation, Integer> locationDao = helper.getFriendLocationDao();

        // Keys are email addresses, so each friend's name is matched as an email.
        HashMap<String, Contact> contactsByEmail = this.queryContacts(names);

        for (FriendLocation data : locations) {
            Contact lookupContact;
            if (contactsByEmail.containsKey(data.getName())) {
                lookupContact = contactsByEmail.get(data.getName());
            } else {
                // When no device contact matches, the name fills both display name and email, with
                // an empty photo URI. saveContact therefore keeps any stored contact that already
                // has a real display name.
                lookupContact = new Contact(data.getName(), data.getName(), "");
            }
            // It's possible that this contact already exists in the database
            Contact contact = this.saveContact(lookupContact);

            // The location gets saveContact's return value, which is the database row itself when
            // a stored contact was kept, rather than lookupContact.
            data.setContact(contact);
            locationDao.create(data);
        }
	}
}
