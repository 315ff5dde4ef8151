/*
 * Connects to the network chosen in the fragment, or asks for its password first. A Realm
 * transaction over passwordStore decides, through hasPassword, whether a saved password exists. If
 * one does, a WifiConfiguration is built from the selected SSID, BSSID, capabilities and password,
 * handed to WifiManager, and that network is enabled. If not, a dialog collects the password, and
 * its OK button is wired to WifiConnectListener together with the input views and the dialog. The
 * bottom sheet is dismissed on both paths.
 */
package app.home.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.R;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class ConnectWifiClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        String ssid = fragment.selectedSsid;
        String capabilities = fragment.selectedCapabilities;
        // Cleared first so that only the transaction below can lead to the connect branch. A null
        // passwordStore leaves it false, which shows the dialog.
        fragment.hasPassword = false;
        if ((fragment.passwordStore != null)) {
            fragment.passwordStore.executeTransaction(new SavedPasswordLoader(fragment));
        }
        if (fragment.hasPassword) {
            WifiConfiguration conf = new WifiConfiguration();
            // Android expects the SSID in double quotes, so MyNet is stored as "MyNet". The loop
            // below compares against the same quoted form.
            conf.SSID = String.format("\"%s\"", ssid);
            conf.status = WifiConfiguration.Status.DISABLED;
            // selectedPosition must index bssids at the same row as selectedSsid, or the
            // configuration names another access point.
            conf.BSSID = fragment.bssids.get(fragment.selectedPosition);
            conf.priority = 40;
            // Matching is case-insensitive and WEP is tested first. For example,
            // "[WPA2-PSK-CCMP][ESS]" lowercases to contain "wpa" and takes the PSK branch.
            // Capabilities with neither word set no protocol or key fields here.
            if (capabilities.toLowerCase().contains("wep")) {
                // The WEP key goes quoted into slot 0, with key management NONE because WEP uses
                // no key exchange.
                conf.wepKeys[0] = String.format("\"%s\"", fragment.selectedPassword);
                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            } else if (capabilities.toLowerCase().contains("wpa")) {
                conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                // The passphrase is quoted, so secret becomes "secret", which marks it as ASCII
                // text rather than a hex key.
                conf.preSharedKey = "\"".concat(fragment.selectedPassword).concat("\"");
            }
            // An empty password adds KeyMgmt.NONE to whatever bits the branch above set.
            if ((fragment.selectedPassword.equalsIgnoreCase(""))) {
                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            //get Android WIFI connection manager class
            WifiManager wifiManager = (WifiManager) fragment.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (!(wifiManager == null)) {
                //add and enable wifi network in WIFI connection manager
                int netId = wifiManager.addNetwork(conf);
                boolean foundNetwork = false; //flag variable for overwriting and enabling network into WIFI connection manager
                List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
                // The list is null when Wi-Fi is off or may not be read.
                for (WifiConfiguration wifiConfig : list == null ? new ArrayList<WifiConfiguration>() : list) { //loop through networks set in WIFI connection manager
                    // Stored SSIDs carry quotes, so the name is quoted before comparing. Older
                    // entries of this SSID give way to the one just added, which is enabled with
                    // the others disabled and then reconnected; when the add failed, the first
                    // match is.
                    if ((wifiConfig.SSID != null && wifiConfig.SSID.equals("\"" + ssid + "\""))) {
                        if (netId != -1 && wifiConfig.networkId != netId) {
                            wifiManager.removeNetwork(wifiConfig.networkId);
                        } else if (!foundNetwork) {
                            wifiManager.disconnect();
                            wifiManager.enableNetwork(wifiConfig.networkId, true);
                            wifiManager.reconnect();
                            foundNetwork = true;
                        }
                    }
                }
                // Reached when no listed entry has this SSID. The network is added again if the
                // add above failed, saved and enabled.
                if ((!foundNetwork)) {
                    if (netId == -1) netId = wifiManager.addNetwork(conf);
                    wifiManager.saveConfiguration();
                    wifiManager.disconnect();
                    wifiManager.enableNetwork(netId, true);
                }
                // Shown whenever a WifiManager was obtained, whatever the add and enable calls
                // returned.
                Toast.makeText(fragment.context, "Connecting...", Toast.LENGTH_SHORT).show();
            }
        } else {
            AlertDialog.Builder alertPassword;
            alertPassword = new AlertDialog.Builder(fragment.context);
            View passwordPop = fragment.getLayoutInflater().inflate(R.layout.add_network_password, null, false);
            EditText passwordInput = passwordPop.findViewById(R.id.password_editText);
            CheckBox remember = passwordPop.findViewById(R.id.checkBox);
            TextView wifi_name = passwordPop.findViewById(R.id.wifi_name);
            TextView errorText = passwordPop.findViewById(R.id.required_text);
            TextView privacyPolicy = passwordPop.findViewById(R.id.privacy_link);
            // The privacy link opens the notice dialog.
            privacyPolicy.setOnClickListener(new ShowNoticeClickListener(fragment));
            wifi_name.setText(ssid);
            alertPassword.setView(passwordPop);
            // Both builder handlers do nothing, and the OK behaviour is replaced on the button
            // after show().
            alertPassword.setPositiveButton("OK", new NoOpDialogListener(fragment));
            alertPassword.setNegativeButton("Cancel", new NoOpDialogListenerAlt(fragment));

            AlertDialog alertPopup = alertPassword.create();
            alertPopup.show();
            // getButton returns the button only once the dialog is shown. A listener set on it
            // directly stops the automatic dismiss on OK, and WifiConnectListener receives the
            // dialog along with the input views.
            Button positive = alertPopup.getButton(AlertDialog.BUTTON_POSITIVE);
            positive.setOnClickListener(new WifiConnectListener(fragment, passwordInput, errorText, ssid, capabilities, remember, alertPopup));
        }
        // Runs on both paths, so the sheet also closes while the password dialog stays up.
        fragment.bottomSheetDialog.dismiss();
    }

    public final HomeFragment fragment;

    public ConnectWifiClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
