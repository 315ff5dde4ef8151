/*
 * Shows or hides the AdView given to the constructor. b(int) sets it to GONE, which removes it
 * from the layout, and e() sets it back to VISIBLE.
 */
package app.view;

import android.view.View;

import com.google.android.gms.ads.AdView;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.CloudPasswords;

public class PasswordsAdListener extends c.e.b.b.a.b_2 {
    public final AdView adView;
    public PasswordsAdListener(CloudPasswords passwords,AdView adView)
    {
        this.adView=adView;
    }
    @Override
    public void b(int i) {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void e() {
        adView.setVisibility(View.VISIBLE);
    }
}
