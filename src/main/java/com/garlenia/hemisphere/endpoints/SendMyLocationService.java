/*
 * Sends the device's current location to the location backend and keeps the server's reply as the
 * single stored MyLocation row. startSending packs the Location and an optional callback into an
 * intent. The inherited handleIntent then builds the client through createBuilder, calls
 * fetchResult and passes the reply to saveResult.
 */
package com.garlenia.hemisphere.endpoints;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.HttpRequestInitializer;
import com.garlenia.hemisphere.HemisphereApplication;
import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.db.model.MyLocation;
import com.garlenia.hemisphere.api.location.LocationApiClient;
import com.garlenia.hemisphere.api.location.LocationApiClientBuilder;
import com.garlenia.hemisphere.api.location.model.LocationUpdate;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;

public class SendMyLocationService extends EndpointService<LocationApiClient, MyLocation> {
    /**
     * The location extra is required, because fetchResult reads it back and calls getAccuracy on
     * it.
     */
    public static void startSending(Context context, Location location, Intent callbackIntent) {
        Intent i = new Intent(context, SendMyLocationService.class);
        i.putExtra("location", location);
        if(callbackIntent!= null) i.putExtra("com.garlenia.hemisphere.EXTRA_CALLBACK_INTENT", callbackIntent);
        context.startService(i);
    }

    @Override
    protected com.google.api.client.googleapis.services.AbstractGoogleClient.Builder createBuilder(HttpTransport transport, com.google.api.client.json.JsonFactory jsonFactory, HttpRequestInitializer requestInitializer) {
        return new LocationApiClientBuilder(transport, jsonFactory, requestInitializer);
    }

    @Override
    protected MyLocation fetchResult(final LocationApiClient client, final Intent intent) throws IOException {
        Location location = intent.getParcelableExtra("location");
        // The update carries the selected account's name, the location as prepared by the map
        // manager, the current time and the fix's accuracy. The server's response, not the local
        // fix, becomes the saved result.
        MyLocation myLocation = MyLocation.fromLocationUpdate(client.updateLocation(new LocationUpdate()
				.setAccountName(createCredential().getSelectedAccount().name)
                .setLocation(HemisphereApplication.getMapManager().prepareLocation(location))
                .setTimestamp(new com.google.api.client.util.DateTime(new Date()))
                .setAccuracy(location.getAccuracy())
				).execute());
        return myLocation;
    }

    @Override
    protected void saveResult(MyLocation data, DatabaseHelper helper) throws SQLException{
        // There should only ever be one row in the MyLocation table, so we always clear it before adding any new updates
        TableUtils.clearTable(getConnectionSource(), MyLocation.class);
        // An IllegalStateException thrown here or while clearing makes the base class retry the
        // whole send.
        Dao<MyLocation, Integer> myLocationDao = helper.getMyLocationDao();
        myLocationDao.create(data);
    }
}
