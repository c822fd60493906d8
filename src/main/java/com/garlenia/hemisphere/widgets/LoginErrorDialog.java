/*
 * Builds a one-button alert from the login error title and message. The OK button has no listener,
 * so it only dismisses the dialog. As a DialogFragment it appears among the activity's fragments,
 * which is how LoginTest finds it.
 */
package com.garlenia.hemisphere.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.garlenia.hemisphere.R;

/**
 * Tells that login failed because this version of the app is out of date.
 */
public class LoginErrorDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.login_error_title);
        builder.setMessage(R.string.login_error_message);
        builder.setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}
