/*
 * Makes a tap anywhere on a contact row flip its checkbox, which in turn fires the row's check
 * listener to update the selection.
 */
package com.garlenia.hemisphere.sharingsettings.contacts;

import android.view.View;
import android.widget.CheckBox;

class RowClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    private final CheckBox checkBox;

    RowClickListener(ContactAdapter adapter, CheckBox checkBox) {
        this.adapter = adapter;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        checkBox.toggle();
    }
}
