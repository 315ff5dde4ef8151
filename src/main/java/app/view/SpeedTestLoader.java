/*
 * Prepares and starts the speed-test page in SpeedTestActivity's WebView: it enables JavaScript,
 * installs a progress callback and loads the page. The callback writes each progress value as a
 * percentage, hides the progress layout at 100, and makes the WebView visible on every update.
 */
package app.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.SpeedTestActivity;

public class SpeedTestLoader implements Runnable {
    public final SpeedTestActivity activity;
    public SpeedTestLoader(SpeedTestActivity speedTestActivity) {
        this.activity=speedTestActivity;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void run() {
        activity.speedWebView.getSettings().setJavaScriptEnabled(true);
        activity.speedWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                activity.progressPercentText.setText(progress+"%");
                if (progress==100)
                    activity.progressLayout.setVisibility(View.GONE);
                // This call is outside the if, so only the GONE call depends on reaching 100, and
                // the WebView becomes visible from the first progress report.
                activity.speedWebView.setVisibility(View.VISIBLE);
            }
        });
        activity.speedWebView.loadUrl("http://testpurpose.speedtestcustom.com");

    }
}
