/*
 * Opens the add-password dialog and closes the bottom sheet on click, with no preference or ad
 * check, unlike the ad-gated options.
 */
package app.home.listener;

import android.view.View;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class UngatedOptionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        HomeFragment.showAddPasswordDialog(fragment);
        fragment.bottomSheetDialog.dismiss();
    }


    public final HomeFragment fragment;

    public UngatedOptionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
