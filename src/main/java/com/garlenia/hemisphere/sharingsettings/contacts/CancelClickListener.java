/*
 * Ends the contact picker without a selection: a click reports RESULT_CANCELED to the caller and
 * closes the activity, with no result data attached.
 */
package com.garlenia.hemisphere.sharingsettings.contacts;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ContactPickerActivity activity;

    CancelClickListener(ContactPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
