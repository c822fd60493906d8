/*
 * Reads every stored share target off the UI thread and passes them to the fragment as its friend
 * list. The database comes from the activity's helper in doInBackground. The fragment is updated
 * only in onPostExecute, which AsyncTask runs on the UI thread.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.os.AsyncTask;
import android.util.Log;

import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.db.model.ShareTarget;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

class LoadFriendsTask extends AsyncTask<Void, Void, List<ShareTarget>> {
    final SharingSettingsFragment fragment;

    LoadFriendsTask(SharingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<ShareTarget> doInBackground(Void... params) {
        // load database
        List<ShareTarget> friends = null;
        // The same activity cast as the local contacts task, and here too only SQLException is
        // caught. A fragment that has left its activity loads nothing.
        OrmLiteBaseActivity activity = (OrmLiteBaseActivity) fragment.getActivity();
        if (activity == null) {
            // Returning null here has the same effect as a failed query: onPostExecute leaves the
            // current list alone.
            return null;
        }
        try {
            DatabaseHelper databaseHelper = (DatabaseHelper) activity.getHelper();
            Dao<ShareTarget, ?> shareTargetDao = databaseHelper.getShareTargetDao();
            friends = shareTargetDao.queryForAll();
        } catch (SQLException e) {
            Log.e(SharingSettingsFragment.TAG, "error getting database helper", e);
        }

        return friends;
    }

    @Override
    protected void onPostExecute(List<ShareTarget> friends) {
        if (friends != null) {
            // An empty list is not null, so an empty table still reaches updateFriendList.
            fragment.updateFriendList(friends);
        }
    }
}
