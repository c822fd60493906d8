/*
 * Builds the picker's result when the confirm button is pressed. It takes the contacts checked in
 * the adapter, optionally adds one typed email address, and returns them to the caller under the
 * selected_users extra.
 */
package com.garlenia.hemisphere.sharingsettings.contacts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garlenia.hemisphere.R;
import com.garlenia.hemisphere.db.model.Contact;
import com.garlenia.hemisphere.util.EmailValidator;

import java.util.ArrayList;

class ConfirmClickListener implements View.OnClickListener {
    final ContactPickerActivity activity;
    private final EditText emailField;

    ConfirmClickListener(ContactPickerActivity activity,
                         EditText emailField) {
        this.activity = activity;
        this.emailField = emailField;
    }

    @Override
    public void onClick(View view) {
        ArrayList<Contact> selectedUserList = activity.adapter.getSelectedContacts();

        String manualEmail = emailField.getText().toString();

        // An empty field is skipped. A non-empty one must pass validation, or a toast is shown and
        // the activity stays open so the user can correct it.
        if(manualEmail != null && !manualEmail.equals("")) {
            if(EmailValidator.isValidEmail(manualEmail)) {
                // A typed address becomes a contact with empty name and photo fields.
                selectedUserList.add(new Contact("", manualEmail, ""));
            } else {
                Toast.makeText(activity, R.string.enter_valid_email,
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // With nothing checked and nothing typed, the caller gets RESULT_CANCELED instead of an
        // empty list.
        if (selectedUserList.size() > 0) {
            Intent data = new Intent();
            data.putExtra("selected_users", selectedUserList);
            activity.setResult(Activity.RESULT_OK, data);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }

        activity.finish();
    }
}
