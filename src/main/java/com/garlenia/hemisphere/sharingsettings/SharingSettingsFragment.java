/*
 * Shows the people the user shares with, headed by two switches: one for whether sharing is
 * enabled and one for responding to location pings. While resumed it registers five broadcast
 * receivers, loads friends and local contacts through async tasks, and starts services that fetch
 * the shared friend list and refresh friend locations. onPause unregisters the same receivers, so
 * every onResume must be paired with an onPause. Contacts picked in the picker come back through
 * onActivityResult, which sends their emails to the add-target service with a callback action that
 * one of the receivers listens for.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.model.Contact;
import com.garlenia.hemisphere.db.model.ShareTarget;
import com.garlenia.hemisphere.endpoints.AddShareTargetService;
import com.garlenia.hemisphere.endpoints.GetMySharedFriendsService;
import com.garlenia.hemisphere.endpoints.UpdateFriendLocationsService;
import com.garlenia.hemisphere.sharingsettings.contacts.ContactPickerActivity;
import com.garlenia.hemisphere.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SharingSettingsFragment extends Fragment {
	
	static public String TAG = SharingSettingsFragment.class.getName(); 
	
	SharingContactsAdapter friendAdapter;
	
	Switch masterSwitch;
	private Switch shareLocationSwitch;
	private LinearLayout addFriendsIndicator;
	
	private BroadcastReceiver friendLocationsReceiver = new ContactsUpdateReceiver(this);
	private BroadcastReceiver sharedFriendsReceiver = new SharingResultReceiver(this);
	private BroadcastReceiver friendRemovedReceiver = new ContactsRefreshReceiver(this);
	private BroadcastReceiver invitationReceiver = new InvitationSentReceiver(this);
	private BroadcastReceiver sharingToggleReceiver = new ContactsListReceiver(this);

	/**
	 * Re-reads the sharing preference so the master switch matches stored state after each list
	 * update; masterSwitch must already exist, so this is only valid after onCreateView.
	 */
	final void updateFriendList(List<ShareTarget> friendList) {
    	friendAdapter.setFriends(friendList);
    	masterSwitch.setChecked(PreferencesHelper.isSharingEnabled(getActivity()));
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	switch (requestCode) {
    	// 100 is the request code used when onOptionsItemSelected starts ContactPickerActivity.
    	case 100: //contact picker
    		if (resultCode == Activity.RESULT_CANCELED)
    			Log.w(TAG, "cancelled contact picker");
    		else {
    			//get list of selected emails
    			@SuppressWarnings("unchecked")
				List<Contact> userList = (List<Contact>)data.getSerializableExtra("selected_users");

    			// A null selected_users extra is ignored; an empty list still calls the service
    			// with no emails.
    			if (userList != null) {
	    			ArrayList<String> emails = new ArrayList<>();
	    			for (Contact contact : userList) {
	    				emails.add(contact.getEmailAddress());
	    			}
	    			
	    			Intent i = new Intent(getString(R.string.INTENT_GET_SHARED_FRIENDS_CALLBACK));
	    			AddShareTargetService.addShareTargets(getActivity(), emails, i);
    			}
    		}
    		break;
    	default:
            super.onActivityResult(requestCode, resultCode, data);
    	}
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//init our friends adapter
		friendAdapter = new SharingContactsAdapter(getActivity(), PreferencesHelper.isSharingEnabled(getActivity()));
		
        // Needed for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);
	}

	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    inflater.inflate(R.menu.shared_list, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_shared_list, null);
		
		//create headers
		View masterSwitchHeader = inflater.inflate(R.layout.header_sharing_settings, null);
		// The same header layout is inflated twice, and the second copy is relabelled below for
		// ping responses.
		View locationSwitchHeader = inflater.inflate(R.layout.header_sharing_settings, null);
		
		//add friends tip
		addFriendsIndicator = (LinearLayout) layout.findViewById(R.id.add_friends_indicator);
		
		//init and assign list view
		ListView listView = (ListView)layout.findViewById(R.id.list);
		// Both headers are non-selectable and come before the friends, so list positions are two
		// higher than adapter positions.
		listView.addHeaderView(masterSwitchHeader, null, false);
		listView.addHeaderView(locationSwitchHeader, null, false);
		listView.setAdapter(friendAdapter);
		
		//init toggle
		masterSwitch = (Switch)masterSwitchHeader.findViewById(R.id.master_switch);
		masterSwitch.setChecked(PreferencesHelper.isSharingEnabled(getActivity()));
		// Friend rows are enabled only when sharing is enabled.
		friendAdapter.setEnabled(masterSwitch.isChecked());
		
		// Uses the same id as the master switch because it lives in its own copy of the header.
		shareLocationSwitch = (Switch)locationSwitchHeader.findViewById(R.id.master_switch);
		TextView shareLocationTextView = ((TextView)locationSwitchHeader.findViewById(R.id.share_my_location));
		shareLocationTextView.setText(R.string.respond_to_pings);
		shareLocationSwitch.setChecked(PreferencesHelper.isPingRespondEnabled(getActivity()));
		// The listener is attached after setChecked, so restoring the stored value does not fire
		// it.
		shareLocationSwitch.setOnCheckedChangeListener(new AutoRespondSwitchListener(this));
		
		return layout;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case R.id.refresh_friends_list:
			Toast.makeText(getActivity(), R.string.refreshing, Toast.LENGTH_SHORT).show();
			Intent i = new Intent(getString(R.string.INTENT_FRIEND_LOCATIONS_UPDATED));
			// The callback action matches friendLocationsReceiver, which is registered only while
			// resumed.
			UpdateFriendLocationsService.startRefresh(getActivity(), i);
			break;
		case R.id.add_new_shared_friend:
			// Hides the add-friends tip, which onResume checks before showing it.
			PreferencesHelper.hideAddFriendsHelper(getActivity());
			Intent intent = new Intent(getActivity(), ContactPickerActivity.class);
	        startActivityForResult(intent, 100);
			break;
        default:
            return super.onOptionsItemSelected(item);
		}
		
		// Handled items return true to consume the event.
		return true;
	}
	
	@Override
	public void onPause() {
		// Every receiver registered in onResume is unregistered here, and unregistering one that
		// was never registered throws, so the two lists must stay in step.
		super.onPause();
		
		//unregister our broadcast receivers
		getActivity().unregisterReceiver(friendLocationsReceiver);
		getActivity().unregisterReceiver(sharedFriendsReceiver);
		getActivity().unregisterReceiver(friendRemovedReceiver);
		getActivity().unregisterReceiver(invitationReceiver);
		getActivity().unregisterReceiver(sharingToggleReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Visibility is rechecked on every resume, so hiding the tip from the menu takes effect on
		// return from the picker.
		if (PreferencesHelper.shouldDisplayAddFriendsHelper(getActivity()))
			addFriendsIndicator.setVisibility(View.VISIBLE);
		else
			addFriendsIndicator.setVisibility(View.GONE);
		
		//register broadcast receiver for friend location updates
		getActivity().registerReceiver(friendLocationsReceiver, new IntentFilter(getString(R.string.INTENT_FRIEND_LOCATIONS_UPDATED)));
		// Also receives the callback from AddShareTargetService started in onActivityResult.
		getActivity().registerReceiver(sharedFriendsReceiver, new IntentFilter(getString(R.string.INTENT_GET_SHARED_FRIENDS_CALLBACK)));
		getActivity().registerReceiver(friendRemovedReceiver, new IntentFilter(getString(R.string.INTENT_FRIEND_REMOVED)));
		getActivity().registerReceiver(invitationReceiver, new IntentFilter(getString(R.string.INTENT_SEND_INVITATION_CALLBACK)));
		getActivity().registerReceiver(sharingToggleReceiver, new IntentFilter(getString(R.string.INTENT_TOGGLE_SHARING_CALLBACK)));
		
		//trigger database load through async task
		new LoadFriendsTask(this).execute();
		
		new LoadLocalContactsTask(this).execute();
		
		//get our up-to-date list of friends
		Intent i = new Intent(getString(R.string.INTENT_GET_SHARED_FRIENDS_CALLBACK));
		// The service reports through the action sharedFriendsReceiver was just registered for, so
		// registration must come before this call.
		GetMySharedFriendsService.getSharedFriends(getActivity(), i);
		
		//also check whether any friends have updated their location
		Intent i2 = new Intent(getString(R.string.INTENT_FRIEND_LOCATIONS_UPDATED));
		UpdateFriendLocationsService.startRefresh(getActivity(), i2);
		
		//init our user's location
		LatLng location = ((FriendListActivity)getActivity()).getUserLocation();
		// The host must be FriendListActivity, whose onCreate set this location, defaulting to 0,0
		// when the launching intent had none.
		friendAdapter.setUserLocation(location);
	}

}
