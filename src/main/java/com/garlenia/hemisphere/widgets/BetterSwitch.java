/*
 * A Switch whose checked state can be set from code without notifying its listener, while toggles
 * by the user still reach it.
 */
package com.garlenia.hemisphere.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class BetterSwitch extends Switch {
    private OnCheckedChangeListener listener = null;

    public BetterSwitch(Context context) {
        super(context);
    }

    public BetterSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setListenerEnabled(boolean enabled) {
        if (enabled) {
            super.setOnCheckedChangeListener(listener);
        } else {
            super.setOnCheckedChangeListener(null);
        }
    }

    public void setCheckedSilently(boolean isChecked) {
        // The listener is detached around setChecked so no change callback fires, then reattached
        // from the stored field. Setting the state it already has fires nothing either way.
        this.setListenerEnabled(false);
        this.setChecked(isChecked);
        this.setListenerEnabled(true);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {

        // Keeps the latest listener. setListenerEnabled detaches it through super, so it can be
        // restored.
        this.listener = listener;

        super.setOnCheckedChangeListener(listener);
    }
}
