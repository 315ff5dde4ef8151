/*
 * Shows a banner unless the no-ads preference is set, and binds one switch to the "wifidetails"
 * flag of the "MyWifiSet" preferences: the switch starts from the stored value and writes every
 * change back.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.view.SettingsAdListener;

/**
 * The "wifidetails" setting of preferences "MyWifiSet": whether the home screen shows the
 * connection details.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AdView adView = findViewById(R.id.settings_banner);
        if (!getSharedPreferences(SplashScreen.PREFERENCE, Context.MODE_PRIVATE).getBoolean(SplashScreen.NOADKEY, false)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new SettingsAdListener(this, adView));
        } else {
            adView.setVisibility(View.GONE);
        }
        final SharedPreferences settings = getSharedPreferences("MyWifiSet", Context.MODE_PRIVATE);
        CompoundButton detailsSwitch = findViewById(R.id.wifidetails_switch);
        // A missing "wifidetails" entry reads as true, so the details show until the switch is
        // first turned off.
        detailsSwitch.setChecked(settings.getBoolean("wifidetails", true));
        // The listener is attached after setChecked, so loading the stored value does not write it
        // back.
        detailsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                settings.edit().putBoolean("wifidetails", isChecked).apply();
            }
        });
    }
}
