/*
 * Lists nearby Wi-Fi networks and the current connection's DHCP details, and offers actions for
 * each network. onCreateView wires the views, optional ads, a Realm password store and location
 * checks, then starts WifiScanTask, which registers scanReceiver and starts a scan. The receiver
 * fills parallel per-network lists and hands them to setupNetworkList for the RecyclerView.
 * Tapping a row calls onItemClick, which opens a bottom sheet and records the chosen network in
 * the selection fields that static helpers such as sharePasswords and showAddPasswordDialog read.
 * updateConnectionDetails runs at creation and on each resume, turning DhcpInfo integers into
 * dotted addresses through intToInetAddress.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import c.e.b.b.a.i_2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.Realm;

import app.view.ItemState;
import app.view.WifiListAdapter2;
import app.home.listener.ConnectWifiClickListener;
import app.home.listener.FinishActivityClickListener;
import app.home.listener.ShowNoticeClickListener;
import app.home.listener.NoOpDialogListener;
import app.home.listener.NoOpDialogListenerAlt;
import app.home.listener.SavePasswordClickListener;
import app.home.listener.LoadSavedPasswordsTransaction;
import app.home.listener.RunTaskClickListener;
import app.home.listener.CloudPasswordsClickListener;
import app.home.listener.AdGatedOptionClickListener;
import app.home.listener.SpeedTestClickListener;
import app.home.listener.SignalTestClickListener;
import app.home.listener.UngatedOptionClickListener;
import app.home.listener.PeekHeightRunnable;
import app.home.listener.LocationSettingsListener;
import app.home.listener.HomeStartRunnable;
import app.home.listener.HomeActionClickListener;
import app.home.listener.PasswordSaveTask;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.CloudPasswords;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.MainHomeActivity;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.R;

public class HomeFragment extends Fragment implements WifiListAdapter2.OnItemClickListener {

    /**
     * Set from getContext() at the start of onCreateView; the receiver, scan task and static
     * helpers all use it, so none of them may run before the view is created.
     */
    public Context context;
    /**
     * One entry per ScanResult, in scan order; scanReceiver rebuilds this and the string lists
     * below on each scan, so the same index refers to the same network in all of them.
     */
    public List<ItemState> networkItems;
    public ArrayList<String> ssids;
    public ArrayList<String> bssids;
    public ArrayList<String> levels;
    public ArrayList<String> frequencies;
    public ArrayList<String> capabilities;
    public ArrayList<String> timestamps;
    /**
     * Raw result of the last scan, kept alongside the string lists built from it.
     */
    public List<ScanResult> scanResults;
    public WifiManager wifiManager;
    public RecyclerView networkList;
    public TextView emptyView;
    public LinearLayout progressLayout;
    public WifiListAdapter2 networkAdapter;
    public Realm passwordStore;

    public RelativeLayout connectedDetailsLayout;
    public TextView ipAddressView;
    public TextView subnetMaskView;
    public TextView gatewayView;
    public TextView serverIpView;
    public TextView connectionStatusView;
    public TextView dns1View;
    public TextView dns2View;
    /**
     * The three selection fields are copied from the parallel lists at the tapped row's index in
     * onItemClick.
     */
    public int selectedPosition;
    public String selectedSsid;
    public String selectedCapabilities;
    public BottomSheetDialog bottomSheetDialog;

    /**
     * The "IAP" preferences; the "noad" flag there decides whether interstitialAd is created at
     * all.
     */
    public SharedPreferences prefs;
    public String typedPassword;
    /**
     * Read by sharePasswords after the saved-password transaction has run; the share sheet opens
     * only when it is true.
     */
    public boolean hasPassword;
    public String selectedPassword;
    /**
     * Stays null when the "noad" preference is true, because onCreateView only builds it
     * otherwise.
     */
    public i_2 interstitialAd;
    /**
     * isRefreshing and refreshCount are reset to false and 0 each time startRefreshTask posts a
     * new refreshRunnable.
     */
    public boolean isRefreshing = false;
    public int refreshCount = 0;
    public Runnable refreshRunnable;

    public static void openCloudPasswords(HomeFragment fragment) {
        // Sends the selected SSID under the "ssid" extra, with request code 0 for the result.
        fragment.startActivityForResult(new Intent(fragment.context, CloudPasswords.class).putExtra("ssid", fragment.selectedSsid), 0);
    }

    public static void loadInterstitialAd(HomeFragment fragment) {
        // Builds a fresh request each time; interstitialAd must already exist, which holds only
        // when the "noad" preference was false in onCreateView.
        AdRequest adRequest = new AdRequest.Builder().build();
        fragment.interstitialAd.b(adRequest);
    }

    public static void sharePasswords(HomeFragment fragment) {
        // Filled inside the Realm transaction below; Realm's executeTransaction runs
        // synchronously, so the list is complete before hasPassword is checked.
        ArrayList passwords = new ArrayList<>();
        fragment.passwordStore.executeTransaction(new LoadSavedPasswordsTransaction(fragment, passwords));
        if (fragment.hasPassword) {
            // Uses the list's toString, so the passwords appear in bracketed, comma-separated form
            // after the SSID.
            String shareText = "SSID: " + fragment.selectedSsid + " Passwords: " + passwords.toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Wifi Network");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            fragment.startActivity(Intent.createChooser(intent, "Share Using"));
        } else {
            Toast.makeText(fragment.context, "Password does not Exist!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showAddPasswordDialog(HomeFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        // Inflated with a null parent, because AlertDialog supplies its own container through
        // setView.
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.add_network_password, null, false);
        EditText passwordInput = (EditText) dialogView.findViewById(R.id.password_editText);
        ((TextView) dialogView.findViewById(R.id.privacy_link)).setOnClickListener(new ShowNoticeClickListener(fragment));
        CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.checkBox);
        TextView wifiNameView = (TextView) dialogView.findViewById(R.id.wifi_name);
        TextView requiredTextView = (TextView) dialogView.findViewById(R.id.required_text);
        // Shows the network picked in onItemClick, so this dialog expects selectedSsid to be set.
        wifiNameView.setText(fragment.selectedSsid);
        builder.setView(dialogView);
        builder.setPositiveButton("OK", new NoOpDialogListener(fragment));
        builder.setNegativeButton("Cancel", new NoOpDialogListenerAlt(fragment));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The positive button's click handling is replaced once the dialog is shown
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new SavePasswordClickListener(fragment, passwordInput, requiredTextView, checkBox, dialog));
    }

    public static void showInfoDetails(HomeFragment fragment) {
        // Shows a static layout with no buttons; the user closes it by tapping outside or pressing
        // back.
        new AlertDialog.Builder(fragment.context)
                .setView(fragment.getLayoutInflater().inflate(R.layout.show_info_details, null, false))
                .create()
                .show();
    }

    public static void startRefreshTask(HomeFragment fragment) {
        // A no-argument Handler binds to the calling thread's looper, so this must be called on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        fragment.refreshCount = 0;
        fragment.isRefreshing = false;
        // The runnable is stored in refreshRunnable and gets the same handler, so it can be found
        // and re-posted or removed later.
        handler.post(fragment.refreshRunnable = new PasswordSaveTask(fragment, handler));
    }

    @Override
    @SuppressLint({"WifiManagerLeak", "MissingPermission"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        context = this.getContext();
        connectedDetailsLayout = (RelativeLayout) root.findViewById(R.id.relative_connected_details);
        // MainHomeActivity exposes actionButton as a static field, so the hosting activity must
        // have set it before this fragment's view is created.
        MainHomeActivity.actionButton.setOnClickListener(new RunTaskClickListener(this));
        MobileAds.initialize(context, this.getResources().getString(R.string.app_id));
        prefs = this.requireActivity().getSharedPreferences("IAP", Context.MODE_PRIVATE);
        // The interstitial is created and loaded only when the "noad" flag is absent or false.
        if (!prefs.getBoolean("noad", false)) {
            interstitialAd = new i_2(context);
            interstitialAd.d(this.getResources().getString(R.string.interstitial));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.b(adRequest);
        }
        // The application context is used for WifiManager rather than the fragment's context.
        WifiManager wifiService = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager = wifiService;
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            Toast.makeText(context, "Wifi Disabled...", Toast.LENGTH_SHORT).show();
            wifiManager.setWifiEnabled(true);
            // After asking the system to turn Wi-Fi on, HomeStartRunnable is posted to run 6000 ms
            // later, giving the radio time to come up.
            new Handler().postDelayed(new HomeStartRunnable(this), 6000);
        }
        networkList = (RecyclerView) root.findViewById(R.id.recycler_view);
        emptyView = (TextView) root.findViewById(R.id.empty_networks);
        progressLayout = (LinearLayout) root.findViewById(R.id.linear_progress);
        // Both the empty message and the list start hidden; scanReceiver shows one of them when
        // results arrive, and the progress layout stays up until then.
        emptyView.setVisibility(View.GONE);
        networkList.setVisibility(View.GONE);
        ((FloatingActionButton) root.findViewById(R.id.floatingActionButton)).setOnClickListener(new HomeActionClickListener(this));

        // Realm has to be initialised with a context before getDefaultInstance can open the
        // default store.
        Realm.init(context);
        passwordStore = Realm.getDefaultInstance();

        ipAddressView = (TextView) root.findViewById(R.id.ipaddress_view);
        subnetMaskView = (TextView) root.findViewById(R.id.subnet_mask_view);
        gatewayView = (TextView) root.findViewById(R.id.default_gateway_view);
        serverIpView = (TextView) root.findViewById(R.id.server_ip_view);
        dns1View = (TextView) root.findViewById(R.id.dns1_view);
        dns2View = (TextView) root.findViewById(R.id.dns2_view);
        connectionStatusView = (TextView) root.findViewById(R.id.text_connect);

        // The address views start hidden; updateConnectionDetails shows them only when a
        // connection with a non-zero IP is found.
        ipAddressView.setVisibility(View.GONE);
        serverIpView.setVisibility(View.GONE);
        gatewayView.setVisibility(View.GONE);
        dns1View.setVisibility(View.GONE);
        dns2View.setVisibility(View.GONE);
        subnetMaskView.setVisibility(View.GONE);
        final LocationManager manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; when it is off, a non-cancelable dialog forces a
        // choice between the two listeners.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setMessage("Your device's location is not enabled, app may not work properly, do you want to enable it?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new LocationSettingsListener(this))
                    .setNegativeButton("No", new FinishActivityClickListener(this));
            final AlertDialog alert = builder.create();
            alert.show();
        }
        // The scan starts before the permission check below, so on a first run the scan may begin
        // while location permission is still being requested.
        new WifiScanTask().execute();
        updateConnectionDetails();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
                Toast.makeText(this.context, "The permission to get BLE location data is required", Toast.LENGTH_SHORT).show();
            else
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            Toast.makeText(this.context, "Location permissions already granted", Toast.LENGTH_SHORT).show();
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads DHCP info on each resume, so the panel reflects changes made while the fragment
        // was in the background.
        updateConnectionDetails();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A scan whose results never came leaves the receiver registered.
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, which is the usual case after scanReceiver unregisters itself on
            // delivery.
            context.unregisterReceiver(scanReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered.
        }
    }

    @Override
    public void onItemClick(int position) {
        // A new sheet and a new set of listeners are built on every tap; each listener is
        // constructed with this fragment.
        View contentView = getLayoutInflater().inflate(R.layout.bottom_sheet_actions, null, false);
        contentView.findViewById(R.id.btn_connect).setOnClickListener(new ConnectWifiClickListener(this));
        contentView.findViewById(R.id.btn_securitycheck).setOnClickListener(new CloudPasswordsClickListener(this));
        contentView.findViewById(R.id.btn_share).setOnClickListener(new AdGatedOptionClickListener(this));
        contentView.findViewById(R.id.btn_speedtest).setOnClickListener(new SpeedTestClickListener(this));
        contentView.findViewById(R.id.btn_signal).setOnClickListener(new SignalTestClickListener(this));
        contentView.findViewById(R.id.btn_updatepassword).setOnClickListener(new UngatedOptionClickListener(this));
        bottomSheetDialog = new BottomSheetDialog(context, 0);
        bottomSheetDialog.setContentView(contentView);
        // Posted to the content view so it runs after layout, once the view has a measured size.
        contentView.post(new PeekHeightRunnable(this, contentView));
        if (this.bottomSheetDialog != null)
            this.bottomSheetDialog.show();
        // These are set after show() returns but before any tap on the sheet can be handled, since
        // clicks arrive later on the same main thread. The position indexes the lists built by
        // scanReceiver, so it must come from the adapter for the current scan.
        selectedSsid = ssids.get(position);
        selectedCapabilities = capabilities.get(position);
        selectedPosition = position;
    }

    // Converts an IPv4 address packed into an int (lowest byte first) to an InetAddress
    public static InetAddress intToInetAddress(int hostAddress) {
        // For example, 0x0100A8C0 splits into the bytes C0, A8, 00, 01, which gives 192.168.0.1.
        byte[] addressBytes = {(byte) (0xff & hostAddress),
                (byte) (0xff & (hostAddress >> 8)),
                (byte) (0xff & (hostAddress >> 16)),
                (byte) (0xff & (hostAddress >> 24))};

        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            // InetAddress.getByAddress only throws for an array of illegal length, and this array
            // always has four bytes, so this branch is not expected to be reached.
            throw new AssertionError();
        }
    }

    /**
     * Static entry point that simply runs the instance refresh.
     */
    public static void refreshConnectionInfo(HomeFragment fragment) {
        fragment.updateConnectionDetails();
    }

    public final void updateConnectionDetails() {
        DhcpInfo dhcpInfo = null;

        // Find conneced network
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            dhcpInfo = wifiManager.getDhcpInfo();
        }

        // Reference views and update from network info
        if (getActivity() == null) {
            return;
        }
        // The "wifidetails" preference defaults to true, so the details panel is shown unless the
        // user has turned it off.
        final SharedPreferences pref = getActivity().getSharedPreferences("MyWifiSet", Context.MODE_PRIVATE);
        if (dhcpInfo != null && dhcpInfo.ipAddress != 0) {
            if (pref.getBoolean("wifidetails", true)) {
                connectedDetailsLayout.setVisibility(View.VISIBLE);
                String ip = intToInetAddress(dhcpInfo.ipAddress).toString().substring(1);
                if (ip.equals("0.0.0.0")) {
                    connectionStatusView.setText("Not Connected...");
                    connectionStatusView.setTextColor(Color.RED);
                    ipAddressView.setVisibility(View.GONE);
                    serverIpView.setVisibility(View.GONE);
                    gatewayView.setVisibility(View.GONE);
                    dns1View.setVisibility(View.GONE);
                    dns2View.setVisibility(View.GONE);
                    subnetMaskView.setVisibility(View.GONE);
                } else {
                    ip = intToInetAddress(dhcpInfo.gateway).toString().substring(1);
                    connectionStatusView.setText("Connected.");
                    connectionStatusView.setTextColor(Color.GREEN);
                    ipAddressView.setVisibility(View.VISIBLE);
                    serverIpView.setVisibility(View.VISIBLE);
                    gatewayView.setVisibility(View.VISIBLE);
                    dns1View.setVisibility(View.VISIBLE);
                    dns2View.setVisibility(View.VISIBLE);
                    subnetMaskView.setVisibility(View.VISIBLE);
                    ipAddressView.setText(intToInetAddress(dhcpInfo.ipAddress).toString().substring(1));
                    serverIpView.setText(intToInetAddress(dhcpInfo.serverAddress).toString().substring(1));
                    gatewayView.setText(intToInetAddress(dhcpInfo.gateway).toString().substring(1));
                    dns1View.setText(intToInetAddress(dhcpInfo.dns1).toString().substring(1));
                    dns2View.setText(intToInetAddress(dhcpInfo.dns2).toString().substring(1));
                    subnetMaskView.setText(intToInetAddress(dhcpInfo.netmask).toString().substring(1));
                }
            } else {
                connectedDetailsLayout.setVisibility(View.GONE);
            }
        } else {
            // Only the status text changes here; the visibility of the address views is left as it
            // was.
            connectionStatusView.setText("Not Connected.");
        }
    }

    /**
     * Runs the scan request off the main thread; the results arrive later through scanReceiver,
     * not in onPostExecute.
     */
    public class WifiScanTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // The progress layout shown here is hidden again by scanReceiver in both the results
            // and the no-results branch.
            progressLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
            Toast.makeText(context, "Scanning Wifi...", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The receiver is registered before startScan, so it is already listening when the
            // results broadcast is sent.
            context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            wifiManager.startScan();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Nothing is done here, because the scan results arrive asynchronously as a broadcast.
            super.onPostExecute(result);
        }
    }

    /**
     * Dynamically registered receivers run onReceive on the main thread, which is why the views
     * can be changed here directly.
     */
    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            try {
                scanResults = wifiManager.getScanResults();
                // Unregisters itself after one delivery, so each new scan needs a new WifiScanTask
                // to register it again.
                c.unregisterReceiver(this);
                // Fresh lists are allocated rather than cleared, so an adapter built from an
                // earlier scan keeps its own lists.
                networkItems = new ArrayList<ItemState>();
                bssids = new ArrayList<String>();
                levels = new ArrayList<String>();
                timestamps = new ArrayList<String>();
                frequencies = new ArrayList<String>();
                capabilities = new ArrayList<String>();
                ssids = new ArrayList<String>();
                for (ScanResult scanResult : scanResults) {
                    ssids.add(scanResult.SSID);
                    bssids.add(scanResult.BSSID);
                    capabilities.add(scanResult.capabilities);
                    frequencies.add(scanResult.frequency + "");
                    levels.add(scanResult.level + "");
                    // A non-positive timestamp formats to null and gets a fixed fallback string
                    // instead, so timestamps stays the same length as ssids. The scan's
                    // timestamp is in microseconds.
                    if (formatTimestamp(HomeFragment.this, scanResult.timestamp / 1000) != null) {
                        timestamps.add(formatTimestamp(HomeFragment.this, scanResult.timestamp / 1000));
                    } else {
                        timestamps.add("234234");
                    }
                    // Every ScanResult gets a default ItemState, which keeps networkItems the same
                    // length as ssids.
                    ItemState item = new ItemState();
                    networkItems.add(item);
                }
                // An empty scan shows the empty-networks message instead of the list; the progress
                // layout is hidden either way.
                if (!ssids.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                    networkList.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    setupNetworkList(HomeFragment.this);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    networkList.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                }
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Expects milliseconds, for example 3,725,000: hours 3,725,000 / 3,600,000 = 1, minutes
     * 125,000 / 60,000 = 2, seconds 5,000 / 1,000 = 5, which gives "1:2:05". Only the seconds are
     * zero-padded, and hours are not wrapped at 24. A zero or negative input returns null.
     */
    public static String formatTimestamp(HomeFragment fragment, long timestamp) {
        if (timestamp > 0) {
            long mSeconds = timestamp;
            int hours = (int) (mSeconds / (1000 * 60 * 60));
            int mins = (int) (mSeconds % (1000 * 60 * 60) / (1000 * 60));
            int secs = (int) (mSeconds % (1000 * 60) / 1000);
            String formattedTime = "";
            formattedTime += hours + ":";
            formattedTime += mins + ":";
            if (secs < 10)
                formattedTime += "0";
            formattedTime += secs;
            return formattedTime;
        } else {
            return null;
        }
    }

    public static void setupNetworkList(HomeFragment fragment) {
        // Each scan installs a new layout manager and a new adapter instead of updating the
        // existing ones.
        fragment.networkList.setLayoutManager(new LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false));
        // The adapter gets all the parallel lists plus this fragment as its OnItemClickListener,
        // so row taps come back to onItemClick with the row position.
        fragment.networkAdapter = new WifiListAdapter2(fragment.context, fragment.networkItems, fragment.ssids,
                fragment.capabilities, fragment.frequencies, fragment.bssids, fragment.levels, fragment.timestamps, fragment);
        fragment.networkList.setAdapter(fragment.networkAdapter);
    }


}
