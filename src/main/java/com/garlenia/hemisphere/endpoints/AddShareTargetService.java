/*
 * Adds share targets for a list of emails. addShareTargets puts the emails in the intent.
 * fetchResult sends them with the BEST granularity and turns the returned contact records into
 * ShareTargets. saveResult merges them into the stored targets by email instead of replacing the
 * table.
 */
package com.garlenia.hemisphere.endpoints;

import android.content.Context;
import android.content.Intent;

import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.db.model.ShareTarget;
import com.garlenia.hemisphere.e.sharing.SharingClient;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Starts sharing with the given emails at the best granularity; the callback receives the
 * returned share targets, linked to their contacts and stored.
 */
public class AddShareTargetService extends GetMySharedFriendsService {

    public static void addShareTargets(Context context, ArrayList<String> emails, Intent callbackIntent) {
        Intent i = new Intent(context, AddShareTargetService.class);
        i.putStringArrayListExtra("emails", emails);
        if(callbackIntent!= null) i.putExtra("com.garlenia.hemisphere.EXTRA_CALLBACK_INTENT", callbackIntent);
        context.startService(i);
    }

    @Override
    protected ArrayList<ShareTarget> fetchResult(SharingClient client, Intent intent) throws IOException {
        // The granularity is sent as whatever LocationGranularity.BEST.toString() gives; the email
        // list is passed as read from the intent.
        return ShareTarget.fromContactRecords(client.insertShareTargets(intent.getStringArrayListExtra("emails"), LocationGranularity.BEST.toString()).execute().getItems());
    }

    @Override
    protected void saveResult(ArrayList<ShareTarget> targets, DatabaseHelper helper) throws SQLException {
        // Uses updateTargets rather than the parent's clear-and-insert, so targets missing from
        // this reply stay stored.
        updateTargets(targets, helper);
    }
}
