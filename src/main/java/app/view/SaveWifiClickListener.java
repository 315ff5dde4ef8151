/*
 * Handles the confirm button of a password dialog. It builds a WifiConfiguration for the chosen
 * SSID from the typed password and a security-type string, adds it through WifiManager and
 * connects to it. It then scans the configured networks for the same quoted SSID, removes stale
 * entries and enables one, and falls back to enabling netId directly. Finally it records the
 * network in Realm, where a duplicate key only shows a toast.
 */
package app.view;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.List;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.MainActivity;

public class SaveWifiClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    /**
     * The dialog's text field; it is read once, when the button is clicked.
     */
    public final EditText passwordInput;
    public final String ssid;
    /**
     * Free-form security description matched by substring. For example, "[WPA2-PSK-CCMP]" contains
     * "wpa" and takes the WPA branch.
     */
    public final String securityType;
    public final Context context;

    public SaveWifiClickListener(MainActivity activity, EditText passwordInput, String ssid, String securityType, Context context) {
        this.activity=activity;
        this.passwordInput=passwordInput;
        this.ssid=ssid;
        this.securityType=securityType;
        this.context=context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The typed text goes into both typedPassword and password. The saved record below reads
        // it back from typedPassword.
        activity.typedPassword=passwordInput.getText().toString();
        activity.password=activity.typedPassword;
        WifiConfiguration conf = new WifiConfiguration();
        // WifiConfiguration expects the SSID wrapped in double quotes, so home becomes "home" with
        // the quotes included.
        conf.SSID = String.format("\"%s\"", ssid);
        conf.status = WifiConfiguration.Status.DISABLED;
        // The BSSID comes from the activity's bssids at selectedIndex, so selectedIndex must point
        // at this SSID's scan entry.
        conf.BSSID=activity.bssids.get(activity.selectedIndex);
        conf.priority = 40;

        // Checked case-insensitively, with WEP tested first: a type containing both "wep" and
        // "wpa" takes the WEP branch, and a type containing neither gets only the empty-password
        // rule below.
        if (securityType.toLowerCase().contains("wep"))
        {
            // Key slot 0 gets the password in double quotes, which is the form WifiConfiguration
            // uses for an ASCII WEP key.
            conf.wepKeys[0]=String.format("\"%s\"", activity.password);
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        }
        else if (securityType.toLowerCase().contains("wpa"))
        {
            conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            // Quoted pre-shared key, as WifiConfiguration expects for a passphrase: secret becomes
            // "secret".
            String quoteony = "\"".concat(activity.password).concat("\"");
            conf.preSharedKey = quoteony;
        }

        // An empty password adds KeyMgmt NONE on top of whatever the branch above set.
        if (activity.password.equalsIgnoreCase("")) {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // addNetwork returns the new network id, or -1 on failure. The loop below uses -1 to
        // decide whether existing entries are kept or removed.
        int netId = wifiManager.addNetwork(conf);

        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        boolean foundNetwork=false;
        // Older entries with the quoted SSID give way to the one just added, which is enabled;
        // when the add failed, the first entry with it is. enableNetwork with true disables the
        // other networks. The list is null when Wi-Fi is off or may not be read.
        for (WifiConfiguration config : list == null ? new ArrayList<WifiConfiguration>() : list) {
            if (config.SSID != null && config.SSID.equals("\"" + ssid + "\"")) {
                // With a valid netId, every other entry for this SSID is removed. With -1, no
                // entry is removed.
                if (netId != -1 && config.networkId != netId) {
                    wifiManager.removeNetwork(config.networkId);
                } else if (!foundNetwork) {
                    wifiManager.disconnect();
                    wifiManager.enableNetwork(config.networkId, true);
                    wifiManager.reconnect();
                    foundNetwork=true;
                }
            }
        }
        // Reached only when no listed entry matched the quoted SSID.
        if (!foundNetwork)
        {
            // Retries addNetwork once if the first attempt returned -1.
            if (netId == -1) netId = wifiManager.addNetwork(conf);
            // Persists the configured networks before disconnecting and enabling netId. Unlike the
            // loop branch, this path does not call reconnect.
            wifiManager.saveConfiguration();
            wifiManager.disconnect();
            wifiManager.enableNetwork(netId, true);

        }
        // The toast only reports that a connection was requested; the calls above do not wait for
        // the connection to succeed.
        Toast.makeText(context, "Connecting...", Toast.LENGTH_SHORT).show();

        // Opens the default Realm and stores it on the activity, where UpdatePasswordClickListener
        // later uses the same instance.
        activity.passwordStore = Realm.getDefaultInstance();
        activity.passwordStore.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm database) {
                try {
                    // An empty SSID stores nothing.
                    if (!ssid.equals("")) {
                        SavedNetwork savedNetwork = new SavedNetwork();
                        savedNetwork.ssid = ssid;
                        // An empty typed password leaves the password field at SavedNetwork's
                        // default.
                        if (!activity.typedPassword.equals(""))
                            savedNetwork.password = activity.typedPassword;
                        savedNetwork.securityType = securityType;
                        // The SSID is the record's primary key, so saving an SSID that already
                        // exists throws RealmPrimaryKeyConstraintException and the existing record
                        // is not overwritten.
                        database.copyToRealm(savedNetwork);
                    }
                }
                catch (RealmPrimaryKeyConstraintException e)
                {
                    // The duplicate is reported by a toast and the exception is caught inside
                    // execute, so the transaction still commits, with no changes.
                    Toast.makeText(activity.getApplicationContext(),"Already Exits!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
