// Stand-in for the ad library's start-up (the ads library is not served here): it shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Starts the ad library for an app id. The stand-in needs no start-up.
     */
    public static void initialize(Context context, String appId) {
    }
}
