/*
 * Toggles MainHomeActivity's adView. b(int) sets it to GONE so it takes no space, and e() makes it
 * VISIBLE; both read adView through the activity at call time.
 */
package app.view;

import android.view.View;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.MainHomeActivity;

public class HomeAdListener extends c.e.b.b.a.b_2 {

    public final MainHomeActivity activity;
    public HomeAdListener(MainHomeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void b(int i) {
        activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void e() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
