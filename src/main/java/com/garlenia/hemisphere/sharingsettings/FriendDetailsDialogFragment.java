/*
 * Shows a details dialog for one share target and picks its options by whether that friend is
 * already notified. Notified friends get ReciprocatedFriendClickListener and others get
 * NonUserFriendClickListener. newInstance stores the target and the user's coordinates in the
 * arguments. onCreate restores the target into the friend field that both listeners read.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.model.ShareTarget;

public class FriendDetailsDialogFragment extends DialogFragment {
	public static final String TAG = FriendDetailsDialogFragment.class.getName();
	
	ShareTarget friend;
	
	public static FriendDetailsDialogFragment newInstance(ShareTarget friend, LatLng myLocation) {
		FriendDetailsDialogFragment frag = new FriendDetailsDialogFragment();

		Bundle args = new Bundle();
		args.putSerializable("target", friend);
		// ReciprocatedFriendClickListener reads my_lat and my_lon back as the start point for
		// directions.
		args.putDouble("my_lat", myLocation.latitude);
		args.putDouble("my_lon", myLocation.longitude);
		frag.setArguments(args);
		
		return frag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		friend = (ShareTarget)getArguments().getSerializable("target");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog dialog = null;
		
		// With no target the fragment dismisses itself and returns null instead of a dialog.
		if (friend == null)
			dismiss();
		else {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
			
			dialogBuilder.setTitle(getString(R.string.friend_details));
			
			//list should differ depending on if friend is already notified
			if (friend.isNotified()) {
				// The item order in each array must match the case indexes of its listener.
				dialogBuilder.setItems(R.array.friend_options_reciprocated, new ReciprocatedFriendClickListener(this));
			} else {
				dialogBuilder.setItems(R.array.friend_options_non_user, new NonUserFriendClickListener(this));
			}
			
			dialogBuilder.setNegativeButton(R.string.cancel, null);
			
			dialog = dialogBuilder.create();
		}
		
		return dialog;
	}

}
