/*
 * Static helpers for the tests: they set Robolectric shadow state for scan results, the DHCP
 * lease, GPS, connectivity and the no-ads flag. They also move main-looper time and open the home
 * screen, with home adding a wait for the first rows.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

/** The phone's part in the tests: Wi-Fi, network and location state, and time passing. */
public final class Device {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    public static ScanResult network(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        // The BSSID ends in the SSID's length, so "Home" gets "02:00:00:00:00:4"; two SSIDs of
        // equal length share a BSSID.
        result.BSSID = "02:00:00:00:00:" + ssid.length();
        result.capabilities = capabilities;
        result.level = level;
        result.frequency = 2437;
        result.timestamp = 3725000000L; // microseconds since boot: 1:02:05
        return result;
    }

    public static void scan(ScanResult... results) {
        shadowOf(wifi()).setScanResults(Arrays.asList(results));
    }

    /** A DHCP lease: address 192.168.1.200 from the router 192.168.1.1. */
    public static void connect() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0xC801A8C0;
        dhcp.gateway = 0x0101A8C0;
        dhcp.serverAddress = 0x0101A8C0;
        dhcp.dns1 = 0x08080808;
        dhcp.dns2 = 0x04040808;
        dhcp.netmask = 0x00FFFFFF;
        shadowOf(wifi()).setDhcpInfo(dhcp);
    }

    public static void gps(boolean on) {
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    public static void offline() {
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static void setNoAds() {
        // commit() writes synchronously, so the flag is stored before any screen is built.
        app().getSharedPreferences("IAP", Context.MODE_PRIVATE).edit().putBoolean("noad", true).commit();
    }

    public static void idleFor(long millis) {
        // Runs only main-looper tasks due within the given time; background threads are not waited
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main thread run until the condition holds, while background work goes on. */
    public static void waitFor(BooleanSupplier condition) {
        // The 15-second limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The real sleep gives Volley and other background threads time to finish before
                // looper time moves on.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idleFor(10);
        }
    }

    /** Opens the home screen with GPS on and location allowed, before any scan result has come. */
    public static HomeFragment openHome() {
        gps(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainHomeActivity activity = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    /** Opens the home screen and waits until its scan has filled the list. */
    public static HomeFragment home() {
        HomeFragment fragment = openHome();
        // Done once the adapter exists and a row view is attached; an empty scan never meets this
        // and fails after 15 seconds.
        waitFor(() -> fragment.networkAdapter != null && fragment.networkList.getChildCount() > 0);
        return fragment;
    }

    public static Intent nextStarted() {
        // Robolectric removes the intent it returns, so repeated calls walk the started activities
        // oldest first, giving null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
