/*
 * Dialog button listener whose onClick does nothing; the fragment passed to the constructor is not
 * kept.
 */
package app.home.listener;

import android.content.DialogInterface;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

    public NoOpDialogListener(HomeFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
