package app.home.listener;

import android.view.View;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class RunTaskClickListener implements View.OnClickListener {

    public RunTaskClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each click creates a new WifiScanTask, so repeated taps start several runs.
        fragment.new WifiScanTask().execute();
    }

    public final HomeFragment fragment;
}
