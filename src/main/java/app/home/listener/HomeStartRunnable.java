package app.home.listener;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

/**
 * Reads the connection details again, once Wi-Fi has had time to connect after being switched on.
 */
public class HomeStartRunnable implements Runnable {

    @Override
    public void run() {
        HomeFragment.refreshConnectionInfo(fragment);
    }

    public final HomeFragment fragment;

    public HomeStartRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
