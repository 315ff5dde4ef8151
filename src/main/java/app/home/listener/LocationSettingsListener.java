/*
 * Dialog button listener that opens the system location source settings screen through the
 * fragment it was built with.
 */
package app.home.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

/**
 * "Yes" on the location dialog: opens the device's location source settings.
 */
public class LocationSettingsListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the pressed button are not read, so this opens the settings for whichever
        // button it is attached to.
        fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public final HomeFragment fragment;

    public LocationSettingsListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
