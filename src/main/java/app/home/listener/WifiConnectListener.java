package app.home.listener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

/**
 * Positive button of the connect dialog. Empty input only shows the error text; otherwise the
 * typed password is stored for the network (and uploaded when the box is ticked), the dialog
 * closes, and the network is connected with the password just stored.
 */
public class WifiConnectListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        new SavePasswordClickListener(fragment, passwordInput, errorText, remember, dialog).onClick(v);
        if (!passwordInput.getText().toString().equals("")) {
            new ConnectWifiClickListener(fragment).onClick(v);
        }
    }

    public final HomeFragment fragment;
    public final EditText passwordInput;
    public final TextView errorText;
    public final String ssid;
    public final String capabilities;
    public final CheckBox remember;
    public final AlertDialog dialog;

    public WifiConnectListener(HomeFragment fragment, EditText passwordInput, TextView errorText, String ssid, String capabilities, CheckBox remember, AlertDialog dialog) {
        this.fragment = fragment;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
        this.ssid = ssid;
        this.capabilities = capabilities;
        this.remember = remember;
        this.dialog = dialog;
    }
}
