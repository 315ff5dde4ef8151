/*
 * Opens the SpeedTestActivity screen with the selected SSID as the "ssid" extra and closes the
 * bottom sheet. When the "noad" preference is not true, the fragment's interstitialAd is handled
 * first.
 */
package app.home.listener;

import android.content.Intent;
import android.view.View;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.SpeedTestActivity;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class SpeedTestClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (fragment.prefs.getBoolean("noad", false)) {
            // The SSID comes from selectedSsid, and the request code is 0.
            fragment.startActivityForResult(new Intent(fragment.context, SpeedTestActivity.class).putExtra("ssid", fragment.selectedSsid), 0);
            fragment.bottomSheetDialog.dismiss();
        } else {
            // When a() is true, only f() runs here, and the launch is left to the callback set
            // through c().
            if (fragment.interstitialAd.a()) {
                fragment.interstitialAd.f();
            } else {
                HomeFragment.loadInterstitialAd(fragment);
                fragment.startActivityForResult(new Intent(fragment.context, SpeedTestActivity.class).putExtra("ssid", fragment.selectedSsid), 0);
                fragment.bottomSheetDialog.dismiss();
            }
            fragment.interstitialAd.c(new c.e.b.b.a.b_2() {
                @Override
                public void a() {

                    fragment.startActivityForResult(new Intent(fragment.context, SpeedTestActivity.class).putExtra("ssid", fragment.selectedSsid), 0);
                    fragment.bottomSheetDialog.dismiss();
                }
            });
        }
    }

    public final HomeFragment fragment;

    public SpeedTestClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
