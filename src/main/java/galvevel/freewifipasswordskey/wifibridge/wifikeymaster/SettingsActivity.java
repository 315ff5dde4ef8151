package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import c.e.b.b.a.d_2;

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
            d_2 adRequest = new d_2.a_2().a();
            adView.a(adRequest);
            adView.setAdListener(new SettingsAdListener(this, adView));
        } else {
            adView.setVisibility(View.GONE);
        }
        final SharedPreferences settings = getSharedPreferences("MyWifiSet", Context.MODE_PRIVATE);
        CompoundButton detailsSwitch = findViewById(R.id.wifidetails_switch);
        detailsSwitch.setChecked(settings.getBoolean("wifidetails", true));
        detailsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                settings.edit().putBoolean("wifidetails", isChecked).apply();
            }
        });
    }
}
