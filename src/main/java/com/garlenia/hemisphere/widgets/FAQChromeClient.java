/*
 * Reports page load progress to the FAQ activity's window title and progress bar.
 */
package com.garlenia.hemisphere.widgets;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garlenia.hemisphere.R;

class FAQChromeClient extends WebChromeClient {
    final FAQActivity faqActivity;
    private final Activity activity;

    FAQChromeClient(FAQActivity faqActivity, Activity activity) {
        this.faqActivity = faqActivity;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.setTitle(R.string.loading);
        // WebView reports 0 to 100 while the window bar runs 0 to 10000, so 37 percent becomes
        // 3700.
        activity.setProgress(newProgress * 100);

        if (newProgress == 100) {
            activity.setTitle(R.string.faq);
        }
    }
}
