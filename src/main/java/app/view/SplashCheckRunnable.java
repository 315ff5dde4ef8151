/*
 * Decides where the splash screen goes next, but only while splashScreen.isPaused is false. With
 * no active connection it opens MainHomeActivity and finishes at once. When connected, it calls
 * f() on splashScreen.interstitialAd if a() returns true; otherwise it reposts a new copy of
 * itself after 1200 ms. In both cases it then passes a callback whose a() posts
 * SplashNavigateRunnable after 800 ms.
 */
package app.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.MainHomeActivity;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.SplashScreen;

public class SplashCheckRunnable implements Runnable {

    public final SplashScreen splashScreen;
    public SplashCheckRunnable(SplashScreen splashScreen)
    {
        this.splashScreen=splashScreen;
    }

    @Override
    public void run() {
        // While paused, the run does nothing and schedules no retry.
        if (!splashScreen.isPaused) {

            boolean isConnected = false;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager)  splashScreen
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager
                        .getActiveNetworkInfo() : null;
                // A missing service, no active network or an exception during the lookup all leave
                // isConnected false.
                isConnected = activeNetwork != null && activeNetwork.isConnected();
            } catch (Exception ignore) {
            }

            if (isConnected) {
                if (splashScreen.interstitialAd.a()) {
                    splashScreen.interstitialAd.f();
                } else {
                    // Ad not ready yet: check again later
                    new Handler().postDelayed(new SplashCheckRunnable(splashScreen), 1200);
                }
                // Called on every connected pass, retries included, each time with a new callback
                // object.
                splashScreen.interstitialAd.c(new c.e.b.b.a.b_2() {

                    @Override
                    public void a() {
                        // new Handler() binds to the calling thread's Looper, so this callback
                        // must run on a thread that has one, such as the main thread.
                        new Handler().postDelayed(new SplashNavigateRunnable(splashScreen), 800);
                    }

                });
            } else {
                Intent next = new Intent(splashScreen, MainHomeActivity.class);
                splashScreen.startActivity(next);
                splashScreen.finish();
            }
        }

    }
}
