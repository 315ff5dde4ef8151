/*
 * Dialog button listener that ignores its fragment argument and does nothing on click, leaving the
 * closing to the dialog's own button handling.
 */
package app.home.listener;

import android.content.DialogInterface;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class NoOpDialogListenerAlt implements DialogInterface.OnClickListener {

    public NoOpDialogListenerAlt(HomeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //no action declared
    }
}
