/*
 * Volley success listener: a response equal to "data stored!" sets the fragment's isRefreshing
 * flag, and any other text leaves it unchanged.
 */
package app.home.listener;

import com.android.volley.Response;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class DataStoredCallback implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        // The match is exact and case-sensitive.
        if (((String) response).equals("data stored!")) {
            fragment.isRefreshing = true;
        }

    }

    public final HomeFragment fragment;

    public DataStoredCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
