/*
 * Forwards each click to the static HomeFragment.showInfoDetails with the fragment given at
 * construction; which view was clicked is not read.
 */
package app.home.listener;

import android.view.View;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

/**
 * The floating button: shows the info dialog.
 */
public class HomeActionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        HomeFragment.showInfoDetails(fragment);
    }

    public final HomeFragment fragment;

    public HomeActionClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
