/*
 * Volley error listener that ignores every error, so a failed request gives no message or retry
 * here; the fragment argument is unused.
 */
package app.home.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class NoOpErrorCallback implements Response.ErrorListener {

    public NoOpErrorCallback(HomeFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
