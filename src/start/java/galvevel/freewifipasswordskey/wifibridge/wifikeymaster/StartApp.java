/*
 * Runs one full app start under Robolectric with native graphics on a 360x640dp xhdpi screen. It
 * stubs scan results, a DHCP lease, GPS and the location permission, launches the activity named
 * by the launch intent and follows started activities until MainHomeActivity appears. It then
 * waits for the home list, prints the connection line and each row, and renders the window into a
 * PNG. Nothing is asserted.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import app.view.WifiListAdapter2;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

/**
 * Starts the app on a Robolectric phone, as the launcher would: the phone has three networks in
 * range and a DHCP lease on the first. Prints what the home screen shows and writes a picture of
 * it to target/home-screen.png. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Level is in dBm and frequency in MHz, as the home rows print them ("-55dBm", "2437MHz").
     */
    static ScanResult network(String ssid, String bssid, String capabilities, int level, int frequency) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        result.frequency = frequency;
        result.timestamp = 5025000000L;
        return result;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application phone = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) phone.getSystemService(Context.WIFI_SERVICE);
        // A WPA2-PSK, an open and a WPA2-EAP network, from strongest to weakest signal.
        shadowOf(wifi).setScanResults(Arrays.asList(
                network("HomeNet", "a4:2b:b0:11:22:33", "[WPA2-PSK-CCMP][ESS]", -48, 2437),
                network("Cafe Guest", "f8:1a:67:44:55:66", "[ESS]", -67, 2412),
                network("Office-5G", "00:1d:7e:77:88:99", "[WPA2-EAP-CCMP][ESS]", -79, 5180)));
        // Addresses are packed ints read low byte first; gateway, server and DNS all use the value
        // Device.connect gives as the router 192.168.1.1.
        DhcpInfo lease = new DhcpInfo();
        lease.ipAddress = 0x2A01A8C0;
        lease.gateway = 0x0101A8C0;
        lease.serverAddress = 0x0101A8C0;
        lease.dns1 = 0x0101A8C0;
        lease.netmask = 0x00FFFFFF;
        shadowOf(wifi).setDhcpInfo(lease);
        // Same set-up as Device.openHome: GPS on and fine location granted before the first
        // activity is built.
        shadowOf((LocationManager) phone.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(phone).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // Launch the launcher activity; let time pass and follow each activity it starts.
        Intent launch = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
        // The class is loaded from the name in the launch intent, and setup() takes it through
        // create, start and resume.
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        while (!(screen instanceof MainHomeActivity)) {
            Intent next = null;
            // Each screen gets up to 100 steps of 100 ms, 10 seconds of looper time, to start its
            // successor; the loop stops at the first started intent.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(screen).getNextStartedActivity();
            }
            System.out.println(screen.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        }
        HomeFragment home = (HomeFragment) ((MainHomeActivity) screen).getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Up to 500 rounds of 10 ms real sleep plus 10 ms looper time, about 5 seconds. Unlike
        // Device.waitFor, this does not fail on timeout; it goes on and prints whatever is there.
        for (int i = 0; i < 500 && (home.networkAdapter == null || home.networkList.getChildCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        System.out.println(home.connectionStatusView.getText() + " " + home.ipAddressView.getText() + " via " + home.gatewayView.getText());
        for (int i = 0; i < home.networkList.getChildCount(); i++) {
            // Rows are read from attached child views, so only rows laid out on the 640dp screen
            // are printed.
            WifiListAdapter2.WifiViewHolder row = (WifiListAdapter2.WifiViewHolder) home.networkList.getChildViewHolder(home.networkList.getChildAt(i));
            System.out.println(row.ssidView.getText() + "  " + row.levelView.getText() + "  " + row.descriptionView.getText());
        }
        View window = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream does not create
        // missing directories, so target/ must exist.
        File file = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen: " + file.getAbsolutePath());
    }
}
