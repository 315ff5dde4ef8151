package app.home.listener;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.CloudPasswords;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

/**
 * Uploads the typed password of the network selected at the start to the cloud password server,
 * and tries again after a delay until the server answers "data stored!" (isRefreshing) or the
 * tries are used up.
 */
public class PasswordSaveTask implements Runnable {

    public static final int MAX_TRIES = 3;
    public static final long RETRY_DELAY = 5000L;

    @Override
    public void run() {
        if (fragment.isRefreshing || fragment.refreshCount >= MAX_TRIES) {
            return;
        }
        fragment.refreshCount++;
        Request request = new SaveNetworkRequest(fragment, Request.Method.POST, CloudPasswords.serverUrl(fragment.context),
                new DataStoredCallback(fragment), new NoOpErrorCallback(fragment),
                ssid, typedPassword, capabilities);
        request.setShouldCache(false);
        Volley.newRequestQueue(fragment.context).add(request);
        handler.postDelayed(this, RETRY_DELAY);
    }

    public final HomeFragment fragment;
    public final Handler handler;
    /** The network and the typed password as they were when the upload was started. */
    public final String ssid, typedPassword, capabilities;

    public PasswordSaveTask(HomeFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
        this.ssid = fragment.selectedSsid;
        this.typedPassword = fragment.typedPassword;
        this.capabilities = fragment.selectedCapabilities;
    }
}
