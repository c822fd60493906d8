package com.garlenia.hemisphere.map;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Provides a way to use a Dialog with FragmentManager.
 */
public class DialogHolderFragment extends DialogFragment {
	private Dialog dialog = null;
	
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}
	
    /**
     * Returns whatever setDialog stored, so setDialog must be called before the fragment is shown.
     */
    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
    	return dialog;
	}
}
