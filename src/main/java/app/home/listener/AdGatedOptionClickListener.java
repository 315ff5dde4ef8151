/*
 * Handles a bottom-sheet option click. When the "noad" preference is true, it shares the passwords
 * and dismisses the sheet at once; otherwise it goes through the fragment's interstitialAd first.
 */
package app.home.listener;

import android.view.View;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class AdGatedOptionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The preference defaults to false, so the ad branch runs unless "noad" was stored as
        // true.
        if (fragment.prefs.getBoolean("noad", false)) {
            HomeFragment.sharePasswords(fragment);
            fragment.bottomSheetDialog.dismiss();
        } else {
            // When a() returns true, only f() is called here, and sharing is left to the callback
            // registered through c() below.
            if (fragment.interstitialAd.a()) {
                fragment.interstitialAd.f();
            } else {

                HomeFragment.loadInterstitialAd(fragment);
                HomeFragment.sharePasswords(fragment);
                fragment.bottomSheetDialog.dismiss();
            }
            fragment.interstitialAd.c(new c.e.b.b.a.b_2() {
                @Override
                public void a() {
                    HomeFragment.sharePasswords(fragment);
                    fragment.bottomSheetDialog.dismiss();
                }
            });

        }

    }


    public final HomeFragment fragment;

    public AdGatedOptionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
