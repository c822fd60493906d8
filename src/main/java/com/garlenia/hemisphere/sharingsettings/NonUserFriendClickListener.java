/*
 * Handles taps in the details dialog for a friend who is not yet notified. Item 0 sends an
 * invitation and item 1 removes the friend as a share target. Each goes through its service with
 * the friend's email and a callback intent, then logs an analytics event.
 */
package com.garlenia.hemisphere.sharingsettings;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.analytics.tracking.android.EasyTracker;
import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.endpoints.RemoveShareTargetService;
import com.garlenia.hemisphere.endpoints.SendInvitationService;

class NonUserFriendClickListener implements DialogInterface.OnClickListener {
	final FriendDetailsDialogFragment dialog;
	
	NonUserFriendClickListener(FriendDetailsDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		Intent i;
		switch(which) {
		case 0: //send invitation
			// This action is the one SharingSettingsFragment's invitation receiver listens for
			// while that fragment is resumed.
			i = new Intent(dialog.getString(R.string.INTENT_SEND_INVITATION_CALLBACK));
			SendInvitationService.sendInvitation(dialog.getActivity(), dialog.friend.getEmailAddress(), i);
			EasyTracker.getTracker().sendEvent("ui_action", "friend_action", "send_hemisphere_invitation", 0L);
			break;
		case 1: //remove friend
			i = new Intent(dialog.getString(R.string.INTENT_FRIEND_REMOVED));
			RemoveShareTargetService.removeShareTarget(dialog.getActivity(), dialog.friend.getEmailAddress(), i);
			EasyTracker.getTracker().sendEvent("ui_action", "friend_action", "remove_friend", 0L);
			break;
		}
	}
	
}
