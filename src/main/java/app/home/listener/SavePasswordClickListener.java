/*
 * Handles the OK button of the add-password dialog. An empty entry shows the error text and keeps
 * the dialog open. Otherwise a Realm transaction writes the typed password into the SavedNetwork
 * record for the selected SSID, creating the record if absent, then refreshes the network list and
 * shows a toast. After the transaction, the refresh task starts when the remember box is checked,
 * and the dialog is dismissed.
 */
package app.home.listener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.view.SavedNetwork;

import io.realm.Realm;
import io.realm.RealmQuery;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class SavePasswordClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        // Only an exactly empty string is refused; a password made of spaces passes.
        if (passwordInput.getText().toString().equals("")) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            fragment.passwordStore.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The input is read when the transaction runs; it is the value
                    // saved below.
                    fragment.typedPassword = passwordInput.getText().toString();
                    // A blank SSID skips the write, yet the dialog still closes below.
                    if (!(fragment.selectedSsid.trim().isEmpty())) {
                        realm.checkIfValid();
                        RealmQuery query = new RealmQuery<>(realm, SavedNetwork.class);
                        query.equalTo("ssid", fragment.selectedSsid);
                        SavedNetwork network = (SavedNetwork) query.findFirst();
                        if ((network == null)) {
                            // A new record is keyed by the trimmed SSID.
                            network = realm.createObject(SavedNetwork.class, fragment.selectedSsid.trim());
                        }
                        // A blank security type leaves any stored value in place.
                        if (!(fragment.selectedCapabilities.trim().isEmpty())) {
                            network.setSecurityType(fragment.selectedCapabilities);
                        }
                        network.setPassword(fragment.typedPassword);
                        HomeFragment.setupNetworkList(fragment);
                        Toast.makeText(fragment.context, "Updated", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Checked after executeTransaction returns, so the record is already written when the
            // refresh task starts.
            if (rememberCheckBox.isChecked()) {
                HomeFragment.startRefreshTask(fragment);
            }
            dialog.dismiss();

        }
    }

    public final HomeFragment fragment;
    public final EditText passwordInput;
    public final TextView errorText;
    public final CheckBox rememberCheckBox;
    public final AlertDialog dialog;

    public SavePasswordClickListener(HomeFragment fragment, EditText passwordInput, TextView errorText, CheckBox rememberCheckBox, AlertDialog dialog) {
        this.fragment = fragment;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
        this.rememberCheckBox = rememberCheckBox;
        this.dialog = dialog;
    }
}
