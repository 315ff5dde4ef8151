// Stand-in for the ads library's banner view (the ads library is not served here): an empty
// view whose loads are reported to its listener like those of the full-screen ad stand-in.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.e.b.b.a.b_2;
import c.e.b.b.a.i_2;

public class AdView extends View {

    public final i_2 ad;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ad = new i_2(context);
    }

    public void loadAd(AdRequest request) {
        ad.b(request);
    }

    public void setAdListener(b_2 listener) {
        ad.c(listener);
    }
}
