/*
 * Turns a Volley string response into the CloudPasswords list. The body is split on commas and
 * wrapped as a fixed-size list, then bound to passwordList through a new WifiListAdapter, and the
 * progress bar is hidden.
 */
package app.view;

import android.view.View;

import com.android.volley.Response;

import java.util.Arrays;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.CloudPasswords;

public class PasswordsSuccessListener implements Response.Listener {
    public final CloudPasswords passwords;
    public PasswordsSuccessListener(CloudPasswords passwords) {
        this.passwords=passwords;
    }

    @Override
    public void onResponse(Object response) {
        String values=((String)response);
        // split drops trailing empty strings: "a,b," gives [a, b], while an empty body gives a
        // single empty item.
        String[] items=values.split(",");
        passwords.passwords= Arrays.asList(items);
        passwords.adapter=new WifiListAdapter(this,passwords.context, android.R.layout.simple_list_item_1, passwords.passwords);
        passwords.passwordList.setAdapter(passwords.adapter);
        passwords.progressBar.setVisibility(View.GONE);
    }
}
