/*
 * Leaves the splash screen for MainHomeActivity: it starts that activity, then finishes the splash
 * so that Back does not return to it. It runs after a delay from SplashCheckRunnable's callback.
 */
package app.view;

import android.content.Intent;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.MainHomeActivity;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.SplashScreen;

public class SplashNavigateRunnable implements Runnable {

    public final SplashScreen splashScreen;
    public SplashNavigateRunnable(SplashScreen splashScreen)
    {
        this.splashScreen=splashScreen;
    }
    @Override
    public void run() {
        Intent next = new Intent(splashScreen, MainHomeActivity.class);
        splashScreen.startActivity(next);
        splashScreen.finish();

    }
}
