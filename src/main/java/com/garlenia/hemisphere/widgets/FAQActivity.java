/*
 * Shows the FAQ page in a WebView, with the window's progress bar tracking the load, while
 * FAQChromeClient updates the title and progress as the page arrives. Analytics tracking starts
 * and stops with the activity's visibility.
 */
package com.garlenia.hemisphere.widgets;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.google.analytics.tracking.android.EasyTracker;
import com.garlenia.hemisphere.R;

public class FAQActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_faq);
        // Makes the progress bar visible so the chrome client's setProgress calls show.
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                Window.PROGRESS_VISIBILITY_ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActionBar env = getActionBar();
            env.setDisplayHomeAsUpEnabled(true);
        }

        WebView web = (WebView) findViewById(R.id.web_view);

        web.setWebChromeClient(new FAQChromeClient(this, FAQActivity.this));
        web.loadUrl("http://app-help.example/faq.html");
    }


    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
