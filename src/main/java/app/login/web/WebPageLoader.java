/*
 * Configures the fragment's web view and loads a page into it when run, with a Chrome client that
 * copies load progress into the fragment's progress text. The web view, progress text and loading
 * view are read from the fragment, so they must exist before run is called.
 */
package app.login.web;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.login.LoginFragment;

public class WebPageLoader implements Runnable{

    public final LoginFragment fragment;
    public final String url;

    public WebPageLoader(final LoginFragment fragment, final String url) {

        this.fragment = fragment;
        this.url = url;

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void run() {
        fragment.webView.getSettings().setJavaScriptEnabled(true);
        // With overview mode and a wide viewport, the page is laid out at its own width and zoomed
        // out to fit the screen.
        fragment.webView.setInitialScale(1);
        fragment.webView.getSettings().setLoadWithOverviewMode(true);
        fragment.webView.getSettings().setUseWideViewPort(true);
        fragment.webView.getSettings().setBuiltInZoomControls(true);
        /*
         * set WebChromeClient to update progress
         */
        fragment.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                fragment.progressText.setText(newProgress+"%");
                // The loading view stays up until progress reaches 100, but the web view is shown
                // on every update, so a partial page is visible while loading.
                if(newProgress == 100) {
                    fragment.loadingView.setVisibility(View.GONE);
                }
                fragment.webView.setVisibility(View.VISIBLE);
            }
        });
        fragment.webView.loadUrl("http:/"+url);
    }



}
