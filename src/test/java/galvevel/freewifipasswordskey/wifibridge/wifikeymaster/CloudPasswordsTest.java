/*
 * Runs the upload path from the home screen's dialogs against a local Python process and reads the
 * stored passwords back through CloudPasswords. Each test points the app at a server by writing
 * the "server" preference. A port with nothing listening is used for a server that is down. The
 * After hook kills the process so no server outlives its test.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import static galvevel.freewifipasswordskey.wifibridge.wifikeymaster.Device.*;
import static galvevel.freewifipasswordskey.wifibridge.wifikeymaster.RowActionsTest.tap;
import static galvevel.freewifipasswordskey.wifibridge.wifikeymaster.RowActionsTest.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import app.home.listener.PasswordSaveTask;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

/** Upload and cloud passwords against the server stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class CloudPasswordsTest {

    Process server;

    @After
    public void stopServer() {
        if (server != null) {
            server.destroy();
        }
    }

    static void useServer(String url) {
        // commit() writes synchronously, so the URL is stored before the next activity or request
        // reads it.
        app().getSharedPreferences("MyWifiSet", Context.MODE_PRIVATE).edit().putString("server", url).commit();
    }

    void startServer() throws Exception {
        // Needs python3 on the PATH; the process's stderr is discarded.
        server = new ProcessBuilder("python3", "stubs/cloud_server.py", "0").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // readLine blocks until the process prints its first line, which is taken as the server
        // URL.
        useServer(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine());
    }

    static void useClosedPort() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes when the try block ends, so
        // the URL names a port nothing listens on.
        try (ServerSocket closed = new ServerSocket(0)) {
            useServer("http://127.0.0.1:" + closed.getLocalPort() + "/wifipassword/index.php");
        }
    }

    @Test
    public void uploadedPasswordsAreListedBySecurityCheck() throws Exception {
        startServer();
        setNoAds();
        scan(network("Home", "[WPA2-PSK-CCMP][ESS]", -55));
        HomeFragment fragment = home();
        tap(fragment, 0, R.id.btn_connect);
        typePassword("first", true);
        waitFor(() -> fragment.isRefreshing);
        tap(fragment, 0, R.id.btn_updatepassword);
        typePassword("second", true);
        waitFor(() -> fragment.isRefreshing);
        tap(fragment, 0, R.id.btn_securitycheck);
        CloudPasswords cloud = Robolectric.buildActivity(CloudPasswords.class, nextStarted()).setup().get();
        waitFor(() -> cloud.adapter != null);
        assertEquals(Arrays.asList("first", "second"), cloud.passwords);
        assertEquals(2, cloud.passwordList.getAdapter().getCount());
    }

    @Test
    public void withTheServerDownNothingIsListedAndTheUploadGivesUp() throws Exception {
        useClosedPort();
        setNoAds();
        scan(network("Home", "[WPA2-PSK-CCMP][ESS]", -55));
        HomeFragment fragment = home();
        tap(fragment, 0, R.id.btn_connect);
        typePassword("first", true);
        // PasswordSaveTask counts one try per run and reposts itself every 5000 ms, so 3 × 5000 ms
        // of looper time covers the three tries. A fourth run sees refreshCount 3 >= MAX_TRIES and
        // returns without counting.
        idleFor(PasswordSaveTask.MAX_TRIES * PasswordSaveTask.RETRY_DELAY);
        assertEquals(PasswordSaveTask.MAX_TRIES, fragment.refreshCount);
        assertFalse(fragment.isRefreshing);
        Robolectric.buildActivity(CloudPasswords.class, new Intent(app(), CloudPasswords.class).putExtra("ssid", "Home")).setup();
        // The toast text ends in a space, which the comparison must match.
        waitFor(() -> "No Response ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRetryUploadsForTheNetworkThePasswordWasTypedFor() throws Exception {
        useClosedPort();
        setNoAds();
        // The two names differ in length, so Device.network gives them different BSSIDs, ending in
        // 11 and 10.
        scan(network("Ferry-Wharf", "[WPA2-PSK-CCMP][ESS]", -55), network("Signal-Box", "[WPA2-PSK-CCMP][ESS]", -70));
        HomeFragment fragment = home();
        tap(fragment, 0, R.id.btn_connect);
        typePassword("wharf-6262", true);
        // The server starts only after the first try has failed; each run of PasswordSaveTask
        // reads the server URL again, so the retry reaches it.
        startServer();
        // Clicking the second row changes the home screen's selection before the retry runs. The
        // retry still uses the network and password captured when the task was created.
        HomeScreenTest.row(fragment, 1).itemView.performClick();
        idleFor(PasswordSaveTask.RETRY_DELAY);
        waitFor(() -> fragment.isRefreshing);
        assertEquals(Arrays.asList("wharf-6262"), listed("Ferry-Wharf"));
        assertFalse(listed("Signal-Box").contains("wharf-6262"));
    }

    static List<String> listed(String ssid) {
        CloudPasswords cloud = Robolectric.buildActivity(CloudPasswords.class, new Intent(app(), CloudPasswords.class).putExtra("ssid", ssid)).setup().get();
        waitFor(() -> cloud.adapter != null);
        return cloud.passwords;
    }
}
