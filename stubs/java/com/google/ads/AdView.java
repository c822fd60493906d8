// Stand-in for the mobile ads SDK's AdView (ad services are not rebuilt): usable from layout XML,
// it shows a plain placeholder once an ad is loaded and tells its listener.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real AdView, no ad is fetched: a placeholder is shown at once and onReceiveAd is
     * called synchronously.
     */
    public void loadAd(AdRequest request) {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.rgb(255, 214, 102));
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, 50 * getResources().getDisplayMetrics().densityDpi / 160));
        if (listener != null) {
            listener.onReceiveAd(this);
        }
    }
}
