/*
 * Shows a dialog with the notice string resource and a single Dismiss button that closes it. Each
 * click builds and shows a new dialog.
 */
package app.home.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.R;
import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class ShowNoticeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        // getString needs the fragment to be attached to a context.
        builder.setMessage(fragment.getString(R.string.notice));
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();

    }

    public final HomeFragment fragment;

    public ShowNoticeClickListener(HomeFragment fragment) {

        this.fragment = fragment;
    }
}
