/*
 * Saves an edited password for the activity's selectedSsid when the dialog button is clicked.
 * Inside a transaction on activity.passwordStore, it reads the typed text and finds the first
 * SavedNetwork with that SSID or creates one. It sets the security type when one is known, then
 * the password, then refreshes the activity's network list and shows a toast. passwordStore is
 * used directly, so it must be set before any click.
 */
package app.view;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmQuery;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.MainActivity;

public class UpdatePasswordClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText passwordInput;

    public UpdatePasswordClickListener(MainActivity activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput=passwordInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.passwordStore.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm database) {
                // The typed text is stored on the activity even when the SSID check below fails.
                activity.typedPassword=passwordInput.getText().toString();
                // A blank or whitespace-only SSID skips everything else, and the transaction
                // commits with no changes.
                if (!activity.selectedSsid.trim().isEmpty()) {
                    database.checkIfValid();
                    RealmQuery query = new RealmQuery<>(database, SavedNetwork.class);
                    // The lookup uses the untrimmed SSID on field "ssid", while the fallback below
                    // uses the trimmed SSID.
                    query.equalTo("ssid", activity.selectedSsid);
                    SavedNetwork obj = (SavedNetwork) query.findFirst();
                    // When no record matches, obj comes from createObject with the trimmed SSID.
                    if (obj==null)
                        obj=database.createObject(SavedNetwork.class, activity.selectedSsid.trim());

                    // A blank security type keeps the stored value, or the default value on a
                    // newly created record.
                    if (!activity.selectedSecurity.trim().isEmpty()) {
                        obj.setSecurityType(activity.selectedSecurity);
                    }
                    // An empty field stores an empty password; no input is rejected.
                    obj.setPassword(activity.typedPassword);
                    // Runs inside the still-open transaction, before the commit.
                    MainActivity.setupNetworkList(activity);
                    Toast.makeText(activity.appContext, "Updated", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
