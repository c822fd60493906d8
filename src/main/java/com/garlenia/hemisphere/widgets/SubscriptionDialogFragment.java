/*
 * Builds the subscription prompt with three buttons. Continue starts the remove-ads purchase
 * through ContinueClickListener, read FAQ opens the FAQ screen, and cancel has no listener, so it
 * only closes the dialog.
 */
package com.garlenia.hemisphere.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.garlenia.hemisphere.R;

public class SubscriptionDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.subscription_dialog_title);
        builder.setMessage(R.string.subscription_dialog_message);
        // The listeners receive this fragment so they can reach its host activity when clicked.
        builder.setPositiveButton(R.string.continue_button, new ContinueClickListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.setNeutralButton(R.string.read_faq, new FAQClickListener(this));
        // Create the AlertDialog object and return it
        return builder.create();
    }

}
