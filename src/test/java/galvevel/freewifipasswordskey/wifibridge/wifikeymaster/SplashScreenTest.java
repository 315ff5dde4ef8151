/*
 * Checks when the splash screen starts the home screen and finishes in three cases: ads with a
 * connection, no connection, and ads turned off.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import static galvevel.freewifipasswordskey.wifibridge.wifikeymaster.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    static SplashScreen start() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    static void assertWentHome(SplashScreen splash) {
        assertEquals(MainHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineWithAdsGoesHomeAfterTheAdCloses() {
        SplashScreen splash = start();
        // Ads are on by default because the no-ad flag is unset.
        assertFalse(app().getSharedPreferences(SplashScreen.PREFERENCE, Context.MODE_PRIVATE).getBoolean(SplashScreen.NOADKEY, false));
        // Home has not started by 1900 but has by 2100, even though the ad only posts its load and
        // close to the main loop.
        idleFor(1900);
        assertNull(nextStarted());
        idleFor(200);
        assertWentHome(splash);
    }

    @Test
    public void offlineGoesHomeWithoutAnAd() {
        offline();
        SplashScreen splash = start();
        idleFor(1200);
        assertWentHome(splash);
    }

    @Test
    public void withoutAdsGoesHomeAfterHalfASecond() {
        setNoAds();
        SplashScreen splash = start();
        // With ads off no full-screen ad exists, and home starts between 400 and 600.
        assertNull(splash.interstitialAd);
        idleFor(400);
        assertNull(nextStarted());
        idleFor(200);
        assertWentHome(splash);
    }
}
