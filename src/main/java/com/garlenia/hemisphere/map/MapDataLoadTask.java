/*
 * Loads the owner's stored location and all friend locations off the main thread and writes them
 * directly into fields of HemisphereMapFragment. The fragment then redraws its markers on the main
 * thread. The fragment's activity must be an OrmLiteBaseActivity using DatabaseHelper.
 */
package com.garlenia.hemisphere.map;

import android.os.AsyncTask;
import android.util.Log;

import com.garlenia.hemisphere.db.DatabaseHelper;
import com.garlenia.hemisphere.db.model.MyLocation;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;
import java.util.List;

class MapDataLoadTask extends AsyncTask<Void, Void, Void> {
	final HemisphereMapFragment fragment;
	
	MapDataLoadTask(HemisphereMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		return loadMapData(arg0);
	}
	
    @Override
    public void onPostExecute(Void result) {
		onMapDataLoaded(result);
    }
    
    protected Void loadMapData(Void... params) {
		try {
			DatabaseHelper helper = ((OrmLiteBaseActivity<DatabaseHelper>)fragment.getActivity()).getHelper();
			
			//load owner location
			List<MyLocation> myLocations = helper.getMyLocationDao().queryForAll();
			// Only the first stored row is used; with no rows the fragment keeps its previous
			// myLocation.
			if (myLocations != null && myLocations.size() > 0)
				fragment.myLocation = myLocations.get(0);
			
			//load friends
			fragment.friends = helper.getFriendLocationDao().queryForAll();
		} catch (SQLException e) {
			Log.e(HemisphereMapFragment.TAG, "error getting map daos", e);
		} catch (NullPointerException e) {
			// A detached fragment has a null activity; that case is logged here, and markers are
			// still refreshed afterwards.
			Log.e(HemisphereMapFragment.TAG, "Error getting map daos", e);
		}
		
		return null;
    }
    
    public void onMapDataLoaded(Void result) {
		fragment.refreshMarkers();
    }

}
