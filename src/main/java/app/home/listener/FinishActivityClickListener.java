package app.home.listener;

import android.content.DialogInterface;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishes the activity that requireActivity() returns, so this ends more than the dialog.
        fragment.requireActivity().finish();
    }

    public final HomeFragment fragment;

    public FinishActivityClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
