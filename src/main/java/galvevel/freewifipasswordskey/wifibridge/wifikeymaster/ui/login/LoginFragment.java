/*
 * Inflates the router page layout and reads the DHCP gateway of the current Wi-Fi connection. It
 * hands that address text to WebPageLoader, posted on the web view so it runs on the main thread
 * after the view has been returned.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.login;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.login.web.WebPageLoader;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.R;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

/**
 * Shows the router's page: the gateway of the current Wi-Fi connection.
 */
public class LoginFragment extends Fragment {

    public WebView webView;
    public TextView progressText;
    public View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        webView = root.findViewById(R.id.web_view);
        progressText = root.findViewById(R.id.progress_text);
        loadingView = root.findViewById(R.id.loading_view);
        // The Wi-Fi service comes from the application context, so the manager does not keep a
        // reference to the activity.
        WifiManager wifiManager = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // toString() gives "/192.168.1.1"; the loader puts "http:/" before it.
        String gateway = HomeFragment.intToInetAddress(wifiManager.getDhcpInfo().gateway).toString();
        // View.post defers the loader until after onCreateView returns; if the view is not
        // attached yet, the task waits until it is.
        webView.post(new WebPageLoader(this, gateway));
        return root;
    }
}
