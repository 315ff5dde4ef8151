/*
 * Scans for nearby Wi-Fi networks, lists them, and carries out the action picked from a bottom
 * sheet for the tapped network. WifiScanTask registers scanReceiver and starts a scan. When
 * results arrive, the receiver unregisters itself, rebuilds six parallel string lists plus one
 * ItemState per result, and passes them to WifiListAdapter2 via setupNetworkList. Tapping a row
 * records the SSID, capabilities and index, then opens BottomSheetFragment, whose choice returns
 * through onOptionSelected. The connect and share actions read passwordFound right after running a
 * Realm transaction that is given this activity.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.Realm;

import app.view.BottomSheetFragment;
import app.view.CollectSavedNetworksTransaction;
import app.view.ItemState;
import app.view.LoadSavedNetworksTransaction;
import app.view.SaveWifiClickListener;
import app.view.UpdatePasswordClickListener;
import app.view.WifiListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements WifiListAdapter2.OnItemClickListener, BottomSheetFragment.BottomSheetListener {

    public WifiManager wifiManager;
    public List<ScanResult> scanResults;
    public List<ItemState> networkItems;
    public WifiListAdapter2 networkAdapter;
    public RecyclerView networkList;
    public LinearLayout scanButton, progressLayout;
    public TextView emptyView;
    public Context appContext;
    /**
     * Parallel lists filled in scan order: index i in each list, in networkItems and in the
     * adapter position all refer to the same scan result.
     */
    public ArrayList<String> ssids, capabilities, frequencies, timeStamps, bssids, signalLevels;
    public Realm passwordStore;
    /**
     * Set by onItemClick and read later by onOptionSelected; password is read by the connect
     * action after the Realm transaction runs.
     */
    public String password, selectedSsid, selectedSecurity;
    public int selectedIndex;
    public boolean passwordFound;
    public String typedPassword;

    public BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context c, Intent intent) {
            scanResults = wifiManager.getScanResults();
            // The receiver removes itself after one delivery, so each scan yields a single
            // rebuild; the next WifiScanTask registers it again.
            unregisterReceiver(this);
            // Fresh lists are built on every delivery, so results from an earlier scan never mix
            // with the new ones.
            networkItems = new ArrayList<>();
            bssids = new ArrayList<>();
            signalLevels = new ArrayList<>();
            timeStamps = new ArrayList<>();
            frequencies = new ArrayList<>();
            capabilities = new ArrayList<>();
            ssids = new ArrayList<>();
            for (ScanResult scanResult : scanResults) {
                ssids.add(scanResult.SSID);
                bssids.add(scanResult.BSSID);
                capabilities.add(scanResult.capabilities);
                frequencies.add(scanResult.frequency+"");
                signalLevels.add(scanResult.level+"");
                // ScanResult.timestamp is microseconds since boot. For example, 3,725,000,000 µs
                // gives time 3,725,000 ms, hour 1, min 125,000/60,000 = 2 and sec 5,000/1000 = 5,
                // so the text is "1:2:05". Only seconds are zero-padded, and hours do not wrap at
                // 24.
                long time = scanResult.timestamp/1000; // microseconds to milliseconds
                long hour = time/3600000;
                long min = (time%3600000)/60000;
                long sec = (time%60000)/1000;
                String timeString = "";
                timeString+=(hour+":")+(min+":");
                if(sec<10) timeString+="0";
                timeString+=""+sec;
                timeStamps.add(timeString);
                ItemState itemState = new ItemState();
                networkItems.add(itemState);
            }

            // An empty scan shows the empty text instead of the list, and the old adapter is left
            // as it was.
            if(!ssids.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                networkList.setVisibility(View.VISIBLE);
                setupNetworkList(MainActivity.this);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                networkList.setVisibility(View.GONE);
            }
        }


    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The task is created here but executed only at the end of onCreate, after progressLayout
        // and wifiManager, which it uses, have been assigned.
        WifiScanTask wifiScanTask = new WifiScanTask();
        appContext = this;

        scanButton = findViewById(R.id.btn_scan);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An AsyncTask instance can be executed only once, so each click creates a new
                // one.
                new WifiScanTask().execute();
            }
        });

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //check if wifi is enabled
        if (!wifiManager.isWifiEnabled()) {
            Toast.makeText(this,"Wifi Disabled...",Toast.LENGTH_SHORT).show();
            wifiManager.setWifiEnabled(true);
        }
        networkList = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (TextView)findViewById(R.id.empty_networks);
        progressLayout = findViewById(R.id.linear_progress);
        // Both views stay hidden until the receiver decides between them.
        emptyView.setVisibility(View.GONE);
        networkList.setVisibility(View.GONE);
        FloatingActionButton floatingActionButton = (FloatingActionButton)findViewById(R.id.floatingActionButton);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoDialog(MainActivity.this);
            }
        });

        // Realm.init must run before getDefaultInstance; passwordStore is used later by the
        // connect and share actions.
        Realm.init(appContext);
        passwordStore = Realm.getDefaultInstance();
        wifiScanTask.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // a scan whose results never came leaves the receiver registered
        try {
            unregisterReceiver(scanReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    /**
     * Shows the info layout in a dialog with no buttons; it closes by back or by tapping outside.
     */
    public static void showInfoDialog(MainActivity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.show_info_details, null, false);
        builder.setView(dialogLayout);
        builder.create().show();
    }

    /**
     * onPreExecute shows the progress layout, and doInBackground only registers the receiver and
     * requests a scan. onPostExecute therefore hides the progress right after the request, before
     * any results arrive.
     */
    public class WifiScanTask extends AsyncTask<Void, Void, Void>{

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
            Toast.makeText(getApplicationContext(),"Scanning Wifi...",Toast.LENGTH_SHORT).show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Registering before startScan ensures the results broadcast cannot arrive before
            // anyone listens. Without a handler argument, onReceive still runs on the main thread.
            registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            wifiManager.startScan();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressLayout.setVisibility(View.GONE);
        }
    }


    public static void setupNetworkList(MainActivity context){
        // Called after every non-empty scan, so a new adapter replaces the previous one each time.
        context.networkList.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL, false));
        context.networkAdapter = new WifiListAdapter2(context, context.networkItems, context.ssids, context.capabilities, context.frequencies,
                context.bssids, context.signalLevels, context.timeStamps,context);
        context.networkList.setAdapter(context.networkAdapter);
    }

    @Override
    public void onItemClick(int position) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.show(getSupportFragmentManager(), "actionbottom");
        selectedSsid = ssids.get(position);
        selectedSecurity = capabilities.get(position);
        selectedIndex = position;
    }

    @Override
    public void onOptionSelected(String text) {
        // An unknown text keeps -1 and falls to the default case, which returns without doing
        // anything.
        int operation = -1;
        switch (text){
            case "connect" :
                operation = 0;
                break;
            case "signal" :
                operation = 1;
                break;
            case "speedtest" :
                operation = 2;
                break;
            case "share" :
                operation = 3;
                break;
            case "updatepassword" :
                operation = 4;
                break;
            case "securitycheck" :
                operation = 5;
                break;
        }
        Intent intent;
        switch (operation){
            case 0:
                String ssid = selectedSsid;
                String capabilities = selectedSecurity;
                // The transaction receives this activity, and passwordFound and password are read
                // right after it.
                passwordStore.executeTransaction(new LoadSavedNetworksTransaction(MainActivity.this));
                if (passwordFound){
                    WifiConfiguration wifiConfig = new WifiConfiguration();
                    // WifiConfiguration expects the SSID in double quotes; for example, Home
                    // becomes "Home" with the quotes included.
                    wifiConfig.SSID = String.format("\"%s\"", ssid);

                    wifiConfig.status = WifiConfiguration.Status.DISABLED;
                    wifiConfig.BSSID = bssids.get(selectedIndex);
                    wifiConfig.priority = 40;

                    // The capabilities string is lowercased and tested for "wep" before "wpa". For
                    // example, "[WPA2-PSK-CCMP][ESS]" takes the WPA branch, "[WEP][ESS]" takes the
                    // WEP branch, and "[ESS]" takes neither.
                    if(capabilities.toLowerCase().contains("wep")){
                        wifiConfig.wepKeys[0] = String.format("\"%s\"", password);
                        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN); //WPA2
                        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA); //WPA1
                        wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                        wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP); //WPA2
                        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP); //WPA1
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                    } else if (capabilities.toLowerCase().contains("wpa")){
                        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN); //WPA2
                        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA); //WPA1
                        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP); //WPA2
                        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP); //WPA1
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                        // The passphrase is wrapped in quotes, the form WifiConfiguration uses for
                        // an ASCII key.
                        wifiConfig.preSharedKey = "\"".concat(password).concat("\"");
                    }
                    // An empty password adds key management NONE. With neither branch taken, this
                    // leaves an open-network config.
                    if(password.equalsIgnoreCase(""))
                        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

                    WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                    // addNetwork returns -1 when the config is rejected.
                    int netId = wifiManager.addNetwork(wifiConfig);

                    List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
                    boolean found = false;
                    // older entries of this SSID give way to the one just added (null list: Wi-Fi off)
                    for( WifiConfiguration i : list == null ? new ArrayList<WifiConfiguration>() : list ) {
                        if(i.SSID != null && i.SSID.equals("\"" + ssid + "\"")) {
                            if(netId != -1 && i.networkId != netId) {
                                wifiManager.removeNetwork(i.networkId);
                            } else if(!found) {
                                wifiManager.disconnect();
                                wifiManager.enableNetwork(i.networkId, true);
                                wifiManager.reconnect();
                                found = true;
                            }
                        }
                    }

                    // Reached when no matching entry was enabled. addNetwork is retried if the
                    // first call returned -1, the configuration is saved, and the id is enabled.
                    if(!found) {
                        if(netId == -1) netId = wifiManager.addNetwork(wifiConfig);
                        wifiManager.saveConfiguration();
                        wifiManager.disconnect();
                        wifiManager.enableNetwork(netId, true);
                    }
                    Toast.makeText(appContext, "Connecting...", Toast.LENGTH_SHORT).show();
                } else {
                    // no stored password: ask the user for one
                    Context applicationContext = getApplicationContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    EditText passwordInput = new EditText(this);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    builder.setView(passwordInput);
                    // The listener receives the input field, SSID and capabilities, and handles
                    // the typed text when OK is pressed.
                    builder.setPositiveButton("OK", new SaveWifiClickListener(this, passwordInput, ssid, capabilities, applicationContext));
                    builder.show();
                }
                break;
            case 1:
                intent = new Intent(this, SignalTest.class);
                // ScanResult.level is the signal strength in dBm, passed on here as text.
                intent.putExtra("level", signalLevels.get(selectedIndex));
                startActivityForResult(intent, 0);
                break;
            case 2:
                intent = new Intent(this, SpeedTestActivity.class);
                intent.putExtra("ssid", selectedSsid);
                startActivityForResult(intent, 0);
                break;
            case 3:
                ArrayList<String> allpasswords = new ArrayList<>();
                // The transaction fills allpasswords, and passwordFound decides whether to share.
                passwordStore.executeTransaction(new CollectSavedNetworksTransaction(this, allpasswords));
                if (passwordFound){
                    String subject = "Wifi Network";
                    // The list prints through toString, for example "SSID: Home Passwords: [abc,
                    // def]".
                    String body = "SSID: " + selectedSsid + " Passwords: " + allpasswords.toString();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                    startActivity(Intent.createChooser(sharingIntent, "Share Using"));
                } else {
                    Toast.makeText(appContext, "Password does not Exist!", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                AlertDialog.Builder builderUp = new AlertDialog.Builder(this);
                final EditText input = new EditText(this);
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                builderUp.setView(input);
                // The listener gets this activity and the input field; the selection fields from
                // onItemClick are still set when it runs.
                builderUp.setPositiveButton("OK", new UpdatePasswordClickListener(this, input));
                builderUp.show();
                break;
            case 5:
                // "securitycheck" maps to 5, which performs no action.
                break;
            default:
                return;
        }
    }
}
