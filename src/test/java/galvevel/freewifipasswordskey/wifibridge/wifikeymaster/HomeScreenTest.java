/*
 * Each test builds phone state with Device, opens the home screen and reads its views back: the
 * scan rows, the connection details, the dialogs and the timestamp text. row() finds the holder at
 * an adapter position, which is null when that row is not laid out, so tests check only rows that
 * fit on screen.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import static galvevel.freewifipasswordskey.wifibridge.wifikeymaster.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.view.WifiListAdapter2;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    static WifiListAdapter2.WifiViewHolder row(HomeFragment fragment, int position) {
        return (WifiListAdapter2.WifiViewHolder) fragment.networkList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void scanFillsOneRowPerNetwork() {
        scan(network("Home", "[WPA2-PSK-CCMP][ESS]", -55), network("Cafe", "[ESS]", -85));
        HomeFragment fragment = home();
        WifiListAdapter2.WifiViewHolder home = row(fragment, 0);
        assertEquals("Home", home.ssidView.getText().toString());
        // "Home" has four letters, so Device.network gives it the BSSID ending in 4.
        assertEquals("02:00:00:00:00:4", home.bssidView.getText().toString());
        assertEquals("2437MHz", home.frequencyView.getText().toString());
        assertEquals("-55dBm", home.levelView.getText().toString());
        // The scan timestamp of 3725000000 µs is 3725 s, shown as hours, minutes and seconds:
        // 1:2:05.
        assertEquals("1:2:05", home.timestampView.getText().toString());
        assertEquals("[WPA2-PSK-CCMP][ESS]", home.capabilitiesView.getText().toString());
        assertEquals("empty!", home.descriptionView.getText().toString());
        // -55 dBm picks the four-bar picture; signalLevelsPickTheirBars checks the lower levels.
        assertEquals(R.drawable.four, shadowOf(home.signalImage.getDrawable()).getCreatedFromResId());
        assertEquals("Cafe", row(fragment, 1).ssidView.getText().toString());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
    }

    @Test
    public void emptyScanShowsTheEmptyText() {
        // No arguments give an empty list. home() would time out waiting for rows, so the screen
        // is opened with openHome and the results broadcast is sent here.
        scan();
        HomeFragment fragment = openHome();
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        waitFor(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.networkList.getVisibility());
    }

    @Test
    public void arrowExpandsAndCollapsesTheDetails() {
        scan(network("Home", "[WPA2-PSK-CCMP][ESS]", -55));
        HomeFragment fragment = home();
        WifiListAdapter2.WifiViewHolder row = row(fragment, 0);
        // The expansion is checked right after the click, while the collapse is checked only after
        // 1000 ms of looper time has passed.
        row.dropdownLayout.performClick();
        assertTrue(fragment.networkAdapter.items.get(0).expanded);
        assertEquals(View.VISIBLE, row.expandLayout.getVisibility());
        row.dropdownLayout.performClick();
        idleFor(1000);
        assertFalse(fragment.networkAdapter.items.get(0).expanded);
        assertEquals(View.GONE, row.expandLayout.getVisibility());
    }

    @Test
    public void scanButtonScansAgain() {
        scan(network("Home", "[ESS]", -55));
        HomeFragment fragment = home();
        // The longer result list is set before the click, so the rescan picks up "Office".
        scan(network("Home", "[ESS]", -55), network("Office", "[ESS]", -65));
        MainHomeActivity.actionButton.performClick();
        waitFor(() -> fragment.ssids.size() == 2 && fragment.networkList.getChildCount() == 2);
        assertEquals("Office", row(fragment, 1).ssidView.getText().toString());
    }

    @Test
    public void connectionDetailsShowTheDhcpLease() {
        // The lease is set before the screen opens, and the details are asserted right after setup
        // without any waiting.
        connect();
        HomeFragment fragment = openHome();
        assertEquals("Connected.", fragment.connectionStatusView.getText().toString());
        assertEquals("192.168.1.200", fragment.ipAddressView.getText().toString());
        assertEquals("192.168.1.1", fragment.gatewayView.getText().toString());
        assertEquals("192.168.1.1", fragment.serverIpView.getText().toString());
        assertEquals("8.8.8.8", fragment.dns1View.getText().toString());
        assertEquals("8.8.4.4", fragment.dns2View.getText().toString());
        assertEquals("255.255.255.0", fragment.subnetMaskView.getText().toString());
    }

    @Test
    public void withoutLeaseTheDetailsSayNotConnected() {
        HomeFragment fragment = openHome();
        assertEquals("Not Connected.", fragment.connectionStatusView.getText().toString());
        assertEquals(View.GONE, fragment.ipAddressView.getVisibility());
    }

    @Test
    public void detailsAreReadAgainSixSecondsAfterWifiIsSwitchedOn() {
        wifi().setWifiEnabled(false);
        HomeFragment fragment = openHome();
        assertTrue(wifi().isWifiEnabled());
        // The lease appears only after start, so the status can change only through a later
        // re-read.
        connect();
        // After 5000 ms the status is still the old one, and after 6000 ms it is updated, so the
        // re-read falls between 5 and 6 seconds after start.
        idleFor(5000);
        assertEquals("Not Connected.", fragment.connectionStatusView.getText().toString());
        idleFor(1000);
        assertEquals("Connected.", fragment.connectionStatusView.getText().toString());
    }

    @Test
    public void asksForLocationPermissionAndOffersLocationSettingsWhenGpsIsOff() {
        gps(false);
        MainHomeActivity activity = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // The permission request is the first started intent; the Settings intent comes later,
        // from the dialog's positive button.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(1);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatingButtonShowsTheInfo() {
        HomeFragment fragment = openHome();
        fragment.getView().findViewById(R.id.floatingActionButton).performClick();
        TextView info = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.info_text);
        assertTrue(info.getText().toString().startsWith("Tap a network"));
    }

    /**
     * The 1200dp height gives room for all three rows, which row() needs laid out.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void signalLevelsPickTheirBars() {
        // -60, -70 and -80 dBm map to three, two and one bars; empty capabilities are accepted.
        scan(network("b", "", -60), network("c", "", -70), network("d", "", -80));
        HomeFragment fragment = home();
        int[] bars = {R.drawable.three, R.drawable.two, R.drawable.one};
        for (int i = 0; i < bars.length; i++) {
            assertEquals(bars[i], shadowOf(row(fragment, i).signalImage.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void timestampsFormatAsHoursMinutesSeconds() {
        // formatTimestamp takes milliseconds: 10000 ms is 10 s, "0:0:10"; 3725000000 ms is 3725000
        // s, or 1034 h 43 min 20 s.
        assertEquals("0:0:10", HomeFragment.formatTimestamp(null, 10000L));
        assertEquals("1034:43:20", HomeFragment.formatTimestamp(null, 3725000000L));
        android.net.wifi.ScanResult undated = network("Home", "", -55);
        // A zero timestamp gives the fixed text asserted below instead of a formatted time.
        undated.timestamp = 0;
        scan(undated);
        assertEquals("234234", home().timestamps.get(0));
    }
}
