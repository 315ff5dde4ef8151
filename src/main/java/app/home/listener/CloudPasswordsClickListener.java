/*
 * Opens the cloud passwords from the bottom sheet and dismisses the sheet. This happens directly
 * when the "noad" preference is true, and otherwise around the fragment's interstitialAd.
 */
package app.home.listener;

import android.view.View;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class CloudPasswordsClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (fragment.prefs.getBoolean("noad", false)) {
            HomeFragment.openCloudPasswords(fragment);
            fragment.bottomSheetDialog.dismiss();
        } else {
            // If a() is true, f() is the only call here and opening is left to the c() callback.
            // If it is false, loadInterstitialAd runs and the passwords open at once.
            if (fragment.interstitialAd.a()) {
                fragment.interstitialAd.f();
            } else {
                HomeFragment.loadInterstitialAd(fragment);
                HomeFragment.openCloudPasswords(fragment);
                fragment.bottomSheetDialog.dismiss();
            }
            fragment.interstitialAd.c(new c.e.b.b.a.b_2() {
                @Override
                public void a() {
                    HomeFragment.openCloudPasswords(fragment);
                    fragment.bottomSheetDialog.dismiss();
                }
            });
        }
    }

    public final HomeFragment fragment;

    public CloudPasswordsClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
