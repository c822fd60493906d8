/*
 * Reads every stored friend location off the UI thread and gives them to the fragment's adapter as
 * local contacts. Each one becomes an invitation row or adds its location and time to a matching
 * friend row. Loading runs in doInBackground through the activity's database helper, and the
 * adapter is touched only in onPostExecute on the UI thread.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.os.AsyncTask;
import android.util.Log;

import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.db.model.FriendLocation;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

class LoadLocalContactsTask extends AsyncTask<Void, Void, List<FriendLocation>> {
    final SharingSettingsFragment fragment;

    LoadLocalContactsTask(SharingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<FriendLocation> doInBackground(Void... params) {
        // load database
        List<FriendLocation> localContacts = null;
        // The activity must be an OrmLiteBaseActivity with a DatabaseHelper. Only SQLException
        // is caught, so a wrong cast still throws. A fragment that has left its activity loads
        // nothing.
        OrmLiteBaseActivity activity = (OrmLiteBaseActivity) fragment.getActivity();
        if (activity == null) {
            return null;
        }
        try {
            DatabaseHelper databaseHelper = (DatabaseHelper) activity.getHelper();
            Dao<FriendLocation, ?> locationDao = databaseHelper.getFriendLocationDao();
            localContacts = locationDao.queryForAll();
        } catch (SQLException e) {
            Log.e(SharingSettingsFragment.TAG, "error getting database helper", e);
        }

        // Stays null after a SQLException, which is only logged, so onPostExecute cannot tell a
        // failed load from a detached fragment.
        return localContacts;
    }

    @Override
    protected void onPostExecute(List<FriendLocation> localContacts) {
        // Only a non-null result replaces the adapter's local contacts. An empty list still
        // rebuilds the rows, now without invitations.
        if (localContacts != null)
            fragment.friendAdapter.setLocalContacts(localContacts);
    }
}
