/*
 * Builds the home screen. It inflates the layout, puts the scan button in a static field for
 * HomeFragment, and loads the banner or hides it depending on the no-ads preference. It then puts
 * a HomeFragment in home_container on a fresh start only. The options menu either swaps that
 * container to the router login screen, keeping home on the back stack, or starts the settings or
 * Wi-Fi list activity.
 */
package galvevel.freewifipasswordskey.wifibridge.wifikeymaster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.view.HomeAdListener;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.login.LoginFragment;

/**
 * Hosts the home screen; its options menu reaches the router login screen, the settings and the Wi-Fi list.
 */
public class MainHomeActivity extends AppCompatActivity {

    /**
     * Item ids of the three menu entries; onOptionsItemSelected matches on these same values.
     */
    public static final int MENU_ROUTER_LOGIN = 1;
    public static final int MENU_SETTINGS = 2;
    public static final int MENU_WIFI_LIST = 3;

    /**
     * The "Scan" button. It is set before HomeFragment builds its view, which hooks it up.
     */
    public static View actionButton;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        actionButton = findViewById(R.id.action_button);
        adView = findViewById(R.id.home_banner);
        // A missing no-ads flag reads as false, so ads load by default; only a stored true hides
        // the banner.
        if (!getSharedPreferences(SplashScreen.PREFERENCE, Context.MODE_PRIVATE).getBoolean(SplashScreen.NOADKEY, false)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new HomeAdListener(this));
        } else {
            adView.setVisibility(View.GONE);
        }
        // On recreation the fragment manager restores the existing HomeFragment into the
        // container, so adding another here would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ROUTER_LOGIN, Menu.NONE, "Router login");
        menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, "Settings");
        menu.add(Menu.NONE, MENU_WIFI_LIST, Menu.NONE, "Wi-Fi list");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ROUTER_LOGIN) {
            Fragment login = new LoginFragment();
            // addToBackStack makes Back undo the replace and bring the home fragment back instead
            // of leaving the activity.
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, login).addToBackStack(null).commit();
            return true;
        } else if (item.getItemId() == MENU_SETTINGS) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        } else if (item.getItemId() == MENU_WIFI_LIST) {
            startActivity(new Intent(this, MainActivity.class));
            return true;
        }
        // Any other item id goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
