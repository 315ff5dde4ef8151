// Stand-in for the ad library's start-up (the ads library is not served here): it shows no ads.
package a.a.a.a;

import android.content.Context;

public class a_2 {

    /**
     * Starts the ad library for an app id. The stand-in needs no start-up.
     */
    public static void Z(Context context, String appId) {
    }
}
