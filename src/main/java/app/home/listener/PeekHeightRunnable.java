package app.home.listener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class PeekHeightRunnable implements Runnable {

    @Override
    public void run() {
        // Must run after the view is laid out; before that getHeight() returns 0. The view's
        // parent is what BottomSheetBehavior.from receives.
        BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(view.getHeight());
    }

    public final View view;

    public PeekHeightRunnable(HomeFragment fragment, View view) {
        this.view = view;
    }
}
