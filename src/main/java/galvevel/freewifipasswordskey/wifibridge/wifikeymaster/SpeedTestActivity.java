/*
 * Decides whether to start a speed test. When the "anytest" extra is true, or the current Wi-Fi
 * SSID equals the "ssid" extra, it shows the progress layout and posts a SpeedTestLoader onto the
 * WebView's queue. Otherwise it shows a message asking the user to connect to that network. A
 * banner ad is loaded or hidden by the same NOADKEY flag that SplashScreen writes.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.view.SpeedTestLoader;
import app.view.SpeedTestAdListener;

@SuppressWarnings("deprecation")
public class SpeedTestActivity extends AppCompatActivity {

    public WebView speedWebView;
    public LinearLayout progressLayout;
    public TextView progressPercentText;
    public TextView connectSpeedText;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);

        SharedPreferences prefs = getSharedPreferences(SplashScreen.PREFERENCE, Context.MODE_PRIVATE);
        boolean iapStatus = prefs.getBoolean(SplashScreen.NOADKEY, false);
        if (!iapStatus) {
            final AdView adViewSpeed = findViewById(R.id.speed_banner);
            AdRequest adRequestSpeed = new AdRequest.Builder().build();
            adViewSpeed.loadAd(adRequestSpeed);
            adViewSpeed.setAdListener(new SpeedTestAdListener(this, adViewSpeed));
        } else {
            findViewById(R.id.speed_banner).setVisibility(View.GONE);
        }
        Intent intent = getIntent();

        String ssid =  intent.getStringExtra("ssid");
        boolean anyTest=intent.getBooleanExtra("anytest",false);
        connectSpeedText =findViewById(R.id.textView_connect_speed);

        speedWebView=findViewById(R.id.webViewSpeedTest);
        // Both views start GONE. Only the test path makes the progress layout visible, and the
        // WebView is left to the loader, which receives this activity.
        speedWebView.setVisibility(View.GONE);

        progressLayout=findViewById(R.id.webViewSpeedTestProgress);
        progressLayout.setVisibility(View.GONE);

        progressPercentText=findViewById(R.id.webViewSpeedTestProgressPercent);




        final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getSSID returns the name wrapped in quotes, so the extra is quoted below to match it.
        String curSSID = wifiManager.getConnectionInfo().getSSID();

        if(anyTest){
            progressLayout.setVisibility(View.VISIBLE);
            // View.post runs the loader later on the UI thread, after onCreate returns.
            speedWebView.post(new SpeedTestLoader(this));
        }else {

            // For an extra of MyNet this compares against "\"MyNet\"". A null extra becomes the
            // text null in quotes, so it matches only a network literally named null.
            if (curSSID.equals("\"" + ssid + "\"")) {
                progressLayout.setVisibility(View.VISIBLE);
                speedWebView.post(new SpeedTestLoader(this));
            }else {
                    connectSpeedText.setText("Please Connect to "+ssid+" to run SpeedTest");
            }
        }
    }
}
