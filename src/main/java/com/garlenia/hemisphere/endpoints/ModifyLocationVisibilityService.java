/*
 * Changes what friends can see of my location. modifyVisibility puts the level in the intent, plus
 * the friend's email when the change is for one friend. fetchResult then sends either a per-user
 * level or an on/off toggle for all sharing, and turns the reply into ShareTargets. saveResult
 * merges them by email, so friends not in the reply stay stored.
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
 * Sets the granularity shown to one friend, or with no entry turns all sharing on or off. The
 * callback receives the changed share targets, which are stored over the rows with their emails.
 */
public class ModifyLocationVisibilityService extends GetMySharedFriendsService {

    /**
     * Only the entry's email travels in the intent: a sharing-list row holds its adapter, which
     * does not serialize.
     */
    public static void modifyVisibility(Context context, LocationGranularity level, ShareTarget entry, Intent callbackIntent) {
        Intent i = new Intent(context, ModifyLocationVisibilityService.class);
        // The enum travels as a Serializable extra and is read back with getSerializableExtra.
        i.putExtra("level", level);
        if(entry != null) i.putExtra("email", entry.getEmailAddress());
        if(callbackIntent!= null) i.putExtra("com.garlenia.hemisphere.EXTRA_CALLBACK_INTENT", callbackIntent);
        context.startService(i);
    }

    @Override
    protected ArrayList<ShareTarget> fetchResult(SharingClient client, Intent intent) throws IOException {
        // A missing level extra gives null here. The toggle branch then switches sharing on, since
        // null is not NONE, and the per-user branch throws NullPointerException on toString.
        LocationGranularity level = (LocationGranularity) intent.getSerializableExtra("level");
        String email = intent.getStringExtra("email");
        if (email == null) {
            // Any level other than NONE counts as on, so BEST switches all sharing on and NONE
            // switches it off; every item of the reply becomes a ShareTarget.
            return ShareTarget.fromContactRecords(client.toggleSharing(level != LocationGranularity.NONE).execute().getItems());
        }
        ArrayList<ShareTarget> targets = new ArrayList<ShareTarget>();
        // The per-user call answers with a single record, which is wrapped in a one-item list to
        // fit the result type.
        targets.add(ShareTarget.fromContactRecord(client.setShareLevelForUser(email, level.toString()).execute()));
        return targets;
    }

    @Override
    protected void saveResult(ArrayList<ShareTarget> targets, DatabaseHelper helper) throws SQLException {
        updateTargets(targets, helper);
    }
}
