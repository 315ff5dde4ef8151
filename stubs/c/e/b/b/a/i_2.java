// Stand-in for the ads library's full-screen (interstitial) ad (the ads library is not served
// here): it shows nothing; loads and closes are reported to the listener on the main thread.
package c.e.b.b.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class i_2 {

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String unitId;
    public b_2 listener;
    public boolean loaded;

    public i_2(Context context) {
        this.context = context;
    }

    public void d(String unitId) {
        this.unitId = unitId;
    }

    public void c(b_2 listener) {
        this.listener = listener;
    }

    /**
     * Loads an ad: it fails without a connected network, else succeeds. The outcome reaches the
     * listener set at that time, on the main thread after the caller's code has run.
     */
    public void b(AdRequest request) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        final boolean online = network != null && network.isConnected();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = online;
                if (listener == null) {
                    return;
                }
                if (online) {
                    listener.e();
                } else {
                    listener.b(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * True when a load succeeded and the ad has not been shown since.
     */
    public boolean a() {
        return loaded;
    }

    /**
     * Shows the ad (nothing visible) and reports it closed, after the caller's code has run.
     */
    public void f() {
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }
}
