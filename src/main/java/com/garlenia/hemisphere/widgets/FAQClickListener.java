/*
 * Opens the FAQ screen from the subscription dialog's neutral button, launching FAQActivity
 * through the dialog's fragment so it starts from the host activity.
 */
package com.garlenia.hemisphere.widgets;

import android.content.DialogInterface;
import android.content.Intent;

class FAQClickListener implements DialogInterface.OnClickListener {
    final SubscriptionDialogFragment fragment;

    FAQClickListener(SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(fragment.getActivity(), FAQActivity.class);
        fragment.startActivity(intent);
    }
}
