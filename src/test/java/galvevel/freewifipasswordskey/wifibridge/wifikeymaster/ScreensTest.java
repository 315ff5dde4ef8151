/*
 * Builds each screen under Robolectric with the extras or Wi-Fi state it reads. Signal and speed
 * screens get their input as intent extras. The login page and settings need a connected Wi-Fi,
 * which the shared helpers set up. Web page progress is driven by calling each web view's chrome
 * client directly.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import static galvevel.freewifipasswordskey.wifibridge.wifikeymaster.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.login.LoginFragment;

/** Signal test, speed test, router login and settings. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static SignalTest signal(String level) {
        return Robolectric.buildActivity(SignalTest.class, new Intent(app(), SignalTest.class).putExtra("level", level)).setup().get();
    }

    @Test
    public void signalVerdictShowsOnceTheRingHasFilled() {
        // Levels and verdicts pair by index, 10 apart from -55 down to -85.
        String[] levels = {"-55", "-65", "-75", "-85"};
        String[] verdicts = {"Excellent", "Good", "Average", "Very Poor"};
        for (int i = 0; i < levels.length; i++) {
            SignalTest test = signal(levels[i]);
            // The verdict stays hidden while the ring fills, and the 5000 idle lets it finish.
            assertEquals(View.GONE, test.signalStrengthText.getVisibility());
            idleFor(5000);
            assertEquals(View.VISIBLE, test.signalStrengthText.getVisibility());
            assertEquals(verdicts[i] + " Signals Strength", test.signalStrengthText.getText().toString());
        }
        // With no level the title keeps its default text, checked without waiting.
        assertEquals("Signal Strength", signal(null).signalStrengthText.getText().toString());
    }

    static SpeedTestActivity speedTest(Intent extras) {
        // Points the given intent at the speed screen while keeping its extras; the idle lets work
        // posted at start run.
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class, extras.setClass(app(), SpeedTestActivity.class)).setup().get();
        idleFor(1);
        return activity;
    }

    @Test
    public void speedTestRunsOnlyOnTheConnectedNetworkUnlessAnyWillDo() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        // The device is connected to Home, which the ssid extra is compared against.
        shadowOf(wifi()).setConnectionInfo(info);
        SpeedTestActivity home = speedTest(new Intent().putExtra("ssid", "Home"));
        assertEquals("http://testpurpose.speedtestcustom.com", shadowOf(home.speedWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, home.progressLayout.getVisibility());
        // Progress is shown with a percent sign, and the progress layout hides at 100.
        shadowOf(home.speedWebView).getWebChromeClient().onProgressChanged(home.speedWebView, 40);
        assertEquals("40%", home.progressPercentText.getText().toString());
        shadowOf(home.speedWebView).getWebChromeClient().onProgressChanged(home.speedWebView, 100);
        assertEquals(View.GONE, home.progressLayout.getVisibility());
        SpeedTestActivity other = speedTest(new Intent().putExtra("ssid", "Office"));
        assertEquals("Please Connect to Office to run SpeedTest", other.connectSpeedText.getText().toString());
        // On another network no page is loaded, only a prompt naming that network.
        assertNull(shadowOf(other.speedWebView).getLastLoadedUrl());
        // The anytest extra skips the network match.
        SpeedTestActivity any = speedTest(new Intent().putExtra("ssid", "Office").putExtra("anytest", true));
        assertEquals("http://testpurpose.speedtestcustom.com", shadowOf(any.speedWebView).getLastLoadedUrl());
    }

    @Test
    public void routerLoginShowsTheGatewaysPage() {
        connect();
        MainHomeActivity activity = (MainHomeActivity) openHome().requireActivity();
        shadowOf(activity).clickMenuItem(MainHomeActivity.MENU_ROUTER_LOGIN);
        idleFor(1);
        // The menu entry swaps LoginFragment into the home container instead of starting an
        // activity.
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        WebView page = login.webView;
        assertEquals("http://192.168.1.1", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 50);
        assertEquals("50%", login.progressText.getText().toString());
        assertEquals(View.VISIBLE, login.loadingView.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, login.loadingView.getVisibility());
    }

    @Test
    public void settingsSwitchHidesAndShowsTheConnectionDetails() {
        connect();
        gps(true);
        ActivityController<MainHomeActivity> home = Robolectric.buildActivity(MainHomeActivity.class).setup();
        HomeFragment fragment = (HomeFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        shadowOf(home.get()).clickMenuItem(MainHomeActivity.MENU_SETTINGS);
        // The settings screen is built from the intent the menu started.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, nextStarted()).setup().get();
        CompoundButton details = settings.findViewById(R.id.wifidetails_switch);
        details.performClick();
        // The home fragment only picks up the switch when its activity returns to the front, so
        // the controller cycles it from pause to resume after each flip.
        home.pause().stop().restart().start().resume();
        assertEquals(View.GONE, fragment.connectedDetailsLayout.getVisibility());
        details.performClick();
        home.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, fragment.connectedDetailsLayout.getVisibility());
    }
}
