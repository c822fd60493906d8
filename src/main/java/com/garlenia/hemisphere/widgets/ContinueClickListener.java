/*
 * Handles the subscription dialog's continue button by closing the dialog and starting the
 * remove-ads purchase on the host activity, which must be a BillingActivity or the cast fails.
 */
package com.garlenia.hemisphere.widgets;

import android.content.DialogInterface;

import com.garlenia.hemisphere.BillingActivity;

class ContinueClickListener implements DialogInterface.OnClickListener {
    final SubscriptionDialogFragment fragment;

    ContinueClickListener(SubscriptionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ((BillingActivity) fragment.getActivity()).purchaseRemoveAds();
    }
}
