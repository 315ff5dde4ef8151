package app.view;

import android.widget.Toast;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.CloudPasswords;

public class PasswordsErrorListener implements c.a.c.p.a_2 {
    public final CloudPasswords passwords;
    public PasswordsErrorListener(CloudPasswords passwords) {
        this.passwords=passwords;
    }

    @Override
    public void a(c.a.c.t error) {
        // Every error shows the same short toast; the error details are not shown or logged.
        Toast.makeText(passwords.context,"No Response ",Toast.LENGTH_SHORT).show();
    }
}
