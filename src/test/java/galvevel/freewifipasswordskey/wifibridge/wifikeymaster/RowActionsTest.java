/*
 * Exercises a home-list row's bottom-sheet actions for WPA2, WEP and open networks, reaching rows
 * through HomeScreenTest's row(). tap() clicks a row and then an action, typePassword() and
 * typePasswordIn() answer the password dialog an action opens, and configured() reads back what
 * Wi-Fi was given. Every test except the ad test turns ads off first so actions run at once. The
 * ad test checks that four actions wait until the full-screen ad reports it closed. A second
 * HomeFragment checks that saved passwords outlive the first.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import static galvevel.freewifipasswordskey.wifibridge.wifikeymaster.Device.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.listener.LoadSavedPasswordsTransaction;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {

    /** Taps a row, then an action of its bottom sheet. */
    static void tap(HomeFragment fragment, int position, int action) {
        HomeScreenTest.row(fragment, position).itemView.performClick();
        // No idle between the clicks: the sheet's views can be reached right after the row click.
        fragment.bottomSheetDialog.findViewById(action).performClick();
    }

    /** Types into the open password dialog and presses OK. */
    static AlertDialog typePassword(String password, boolean upload) {
        // Takes the latest alert dialog, so it must follow the action that opened it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(upload);
        typePasswordIn(dialog, password);
        return dialog;
    }

    static WifiConfiguration configured(String ssid) {
        for (WifiConfiguration config : wifi().getConfiguredNetworks()) {
            // Configured SSIDs are wrapped in double quotes, so the plain name is quoted before
            // comparing; no match returns null.
            if (config.SSID.equals("\"" + ssid + "\"")) {
                return config;
            }
        }
        return null;
    }

    @Test
    public void connectWithStoredPasswordSetsUpEachKeyKind() {
        setNoAds();
        scan(network("Wpa", "[WPA2-PSK-CCMP][ESS]", -55), network("Wep", "[WEP][ESS]", -60), network("Open", "[ESS]", -70));
        HomeFragment fragment = home();
        for (int i = 0; i < 3; i++) {
            tap(fragment, i, R.id.btn_updatepassword);
            // Each network gets a saved password through update before connect, so connect takes
            // the saved-password path instead of prompting.
            typePassword("secret", false);
            tap(fragment, i, R.id.btn_connect);
        }
        WifiConfiguration wpa = configured("Wpa");
        assertEquals("\"secret\"", wpa.preSharedKey);
        assertTrue(wpa.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        WifiConfiguration wep = configured("Wep");
        // WEP puts the quoted password in key slot 0 and uses no key management, unlike WPA's
        // pre-shared key.
        assertEquals("\"secret\"", wep.wepKeys[0]);
        assertTrue(wep.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        WifiConfiguration open = configured("Open");
        assertNull(open.preSharedKey);
        assertNull(open.wepKeys[0]);
        // The open network was connected last in the loop, so it is the one last enabled.
        assertEquals(open.networkId, (int) shadowOf(wifi()).getLastEnabledNetwork().first);
        assertEquals("Connecting...", ShadowToast.getTextOfLatestToast());
        tap(fragment, 0, R.id.btn_updatepassword);
        typePassword("newer", false);
        // Reconnecting after an update gives the existing Wpa configuration the newer key and
        // enables it.
        tap(fragment, 0, R.id.btn_connect);
        assertEquals("\"newer\"", configured("Wpa").preSharedKey);
        assertEquals(configured("Wpa").networkId, (int) shadowOf(wifi()).getLastEnabledNetwork().first);
    }

    /** Wi-Fi that is off, or may not be read, lists no configured networks: null. */
    @Implements(WifiManager.class)
    public static class UnreadableConfiguredNetworks extends ShadowWifiManager {
        /**
         * Makes every read of the configured list return null; only the test below installs it,
         * through its Config.
         */
        @Implementation
        @Override
        protected List<WifiConfiguration> getConfiguredNetworks() {
            return null;
        }
    }

    @Test
    @Config(shadows = UnreadableConfiguredNetworks.class)
    public void connectWithStoredPasswordWhenTheConfiguredNetworksCannotBeRead() {
        setNoAds();
        scan(network("Home", "[WPA2-PSK-CCMP][ESS]", -55));
        HomeFragment fragment = home();
        tap(fragment, 0, R.id.btn_updatepassword);
        typePassword("secret", false);
        tap(fragment, 0, R.id.btn_connect);
        // configured() cannot search a null list, so the new configuration is fetched by the id
        // that was last enabled.
        assertEquals("\"secret\"", shadowOf(wifi()).getWifiConfiguration(shadowOf(wifi()).getLastEnabledNetwork().first).preSharedKey);
        assertEquals("Connecting...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectWithoutStoredPasswordAsksForOne() {
        setNoAds();
        scan(network("Home", "[WPA2-PSK-CCMP][ESS]", -55));
        HomeFragment fragment = home();
        tap(fragment, 0, R.id.btn_connect);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The privacy link opens a notice over the password dialog, which stays open for the
        // typing below.
        dialog.findViewById(R.id.privacy_link).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.notice), shadowOf(notice).getMessage().toString());
        // An empty password shows the required text and leaves the dialog open.
        typePasswordIn(dialog, "");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.required_text).getVisibility());
        assertTrue(dialog.isShowing());
        typePasswordIn(dialog, "secret");
        assertEquals("\"secret\"", configured("Home").preSharedKey);
        assertTrue(!dialog.isShowing());
    }

    static void typePasswordIn(AlertDialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.password_editText)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This longer wait lets work posted by the OK press finish, such as the connect and its
        // toast.
        idleFor(20);
    }

    @Test
    public void securityCheckOpensCloudPasswords() {
        setNoAds();
        scan(network("Home", "[ESS]", -55));
        tap(home(), 0, R.id.btn_securitycheck);
        Intent started = nextStarted();
        assertEquals(CloudPasswords.class.getName(), started.getComponent().getClassName());
        assertEquals("Home", started.getStringExtra("ssid"));
    }

    @Test
    public void shareSendsTheStoredPasswords() {
        setNoAds();
        scan(network("Home", "[ESS]", -55));
        HomeFragment fragment = home();
        tap(fragment, 0, R.id.btn_share);
        // With nothing saved, share only shows a toast.
        assertEquals("Password does not Exist!", ShadowToast.getTextOfLatestToast());
        tap(fragment, 0, R.id.btn_updatepassword);
        typePassword("secret", false);
        tap(fragment, 0, R.id.btn_share);
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("SSID: Home Passwords: [secret]", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void speedTestAndSignalOpenTheirScreens() {
        setNoAds();
        scan(network("Home", "[ESS]", -55));
        HomeFragment fragment = home();
        tap(fragment, 0, R.id.btn_speedtest);
        Intent speed = nextStarted();
        assertEquals(SpeedTestActivity.class.getName(), speed.getComponent().getClassName());
        assertEquals("Home", speed.getStringExtra("ssid"));
        tap(fragment, 0, R.id.btn_signal);
        Intent signal = nextStarted();
        assertEquals(SignalTest.class.getName(), signal.getComponent().getClassName());
        assertEquals("-55", signal.getStringExtra("level"));
    }

    @Test
    public void withAdsTheGatedActionsWaitForTheAdToClose() {
        scan(network("Home", "[ESS]", -55));
        HomeFragment fragment = home();
        int[] gated = {R.id.btn_signal, R.id.btn_speedtest, R.id.btn_securitycheck, R.id.btn_share};
        Class<?>[] screens = {SignalTest.class, SpeedTestActivity.class, CloudPasswords.class};
        for (int i = 0; i < gated.length; i++) {
            // Starts an ad load before each tap and idles so its posted result arrives, leaving an
            // ad ready to show.
            fragment.interstitialAd.b(null);
            idleFor(1);
            int toasts = ShadowToast.shownToastCount();
            tap(fragment, 0, gated[i]);
            // Right after the tap nothing has started and no toast has appeared: the action is
            // held back.
            assertNull(nextStarted());
            assertEquals(toasts, ShadowToast.shownToastCount());
            // The ad's close is reported on a later main-loop turn, and the held action finishes
            // once it runs.
            idleFor(1);
            // screens pairs with the first three gated actions; share, the fourth, ends in the
            // no-password toast.
            if (i < screens.length) {
                assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
            } else {
                assertEquals("Password does not Exist!", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void updatePasswordStoresItInPlaceOfTheOldOne() {
        setNoAds();
        scan(network("Home", "[WPA2-PSK-CCMP][ESS]", -55));
        HomeFragment fragment = home();
        tap(fragment, 0, R.id.btn_updatepassword);
        typePassword("first", false);
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        tap(fragment, 0, R.id.btn_updatepassword);
        typePassword("second", false);
        // The row's description shows the most recently saved password.
        assertEquals("second", HomeScreenTest.row(fragment, 0).descriptionView.getText().toString());
        // A new fragment reads the store again; one entry shows the update replaced the old
        // password instead of adding to it.
        HomeFragment restarted = home();
        List<String> passwords = new ArrayList<>();
        // Selects the Home network before loading its saved passwords.
        restarted.selectedSsid = "Home";
        restarted.passwordStore.executeTransaction(new LoadSavedPasswordsTransaction(restarted, passwords));
        assertEquals(Arrays.asList("second"), passwords);
        assertEquals("second", HomeScreenTest.row(restarted, 0).descriptionView.getText().toString());
    }
}
