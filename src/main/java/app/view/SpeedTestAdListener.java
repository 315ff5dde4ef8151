/*
 * Shows or hides the AdView passed to the constructor. b(int) sets GONE so the view takes no
 * space, and e() restores VISIBLE.
 */
package app.view;

import android.view.View;

import com.google.android.gms.ads.AdView;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.SpeedTestActivity;

public class SpeedTestAdListener extends c.e.b.b.a.b_2 {

    public final AdView adView;
    public SpeedTestAdListener(SpeedTestActivity speedTestActivity, AdView adView) {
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
