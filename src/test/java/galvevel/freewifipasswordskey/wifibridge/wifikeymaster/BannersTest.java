/*
 * Checks the banner of five screens. It hides when the ad request fails while offline and shows
 * once a later request loads. When the no-ads preference is set, it stays hidden on every screen.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import static galvevel.freewifipasswordskey.wifibridge.wifikeymaster.Device.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class BannersTest {

    /**
     * SCREENS and BANNERS are parallel: BANNERS[i] is the banner view id on screen SCREENS[i], so
     * both arrays must change together.
     */
    static final Class<?>[] SCREENS = {MainHomeActivity.class, CloudPasswords.class, SignalTest.class, SpeedTestActivity.class, SettingsActivity.class};
    static final int[] BANNERS = {R.id.home_banner, R.id.cloud_pass_banner, R.id.signal_banner, R.id.speed_banner, R.id.settings_banner};

    @SuppressWarnings("unchecked")
    static View banner(int screen) {
        // Every screen gets GPS on, a server URL and the "ssid" and "level" extras, whichever of
        // them it reads.
        gps(true);
        CloudPasswordsTest.useServer("http://127.0.0.1:1/wifipassword/index.php");
        Intent intent = new Intent(app(), SCREENS[screen]).putExtra("ssid", "Home").putExtra("level", "-55");
        Activity activity = Robolectric.buildActivity((Class<Activity>) SCREENS[screen], intent).setup().get();
        return activity.findViewById(BANNERS[screen]);
    }

    @Test
    public void bannersHideWhenTheAdFailsAndShowWhenItLoads() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before the loop turns it off, so it can be put back for the
        // second load.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        for (int screen = 0; screen < SCREENS.length; screen++) {
            offline();
            AdView banner = (AdView) banner(screen);
            // One millisecond of looper time lets pending callbacks of the failed load run before
            // the visibility is read.
            idleFor(1);
            assertEquals(View.GONE, banner.getVisibility());
            shadowOf(connectivity).setActiveNetworkInfo(online);
            banner.loadAd(new AdRequest.Builder().build());
            idleFor(1);
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void withoutAdsNoBannerShows() {
        setNoAds();
        for (int screen = 0; screen < SCREENS.length; screen++) {
            assertEquals(View.GONE, banner(screen).getVisibility());
        }
    }
}
