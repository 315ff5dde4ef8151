/*
 * Handles a failed Volley request for cloud passwords by showing a short "No Response " toast on
 * the CloudPasswords context. The error is not inspected, so every kind of failure shows the same
 * message.
 */
package app.view;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.CloudPasswords;

public class PasswordsErrorListener implements Response.ErrorListener {
    public final CloudPasswords passwords;
    public PasswordsErrorListener(CloudPasswords passwords) {
        this.passwords=passwords;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(passwords.context,"No Response ",Toast.LENGTH_SHORT).show();
    }
}
