package app.home.listener;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class DataStoredCallback implements c.a.c.p.b_2 {

    @Override
    public void a(Object response) {
        // Only the exact reply "data stored!" sets isRefreshing. A response that is not a String
        // throws ClassCastException.
        if (((String) response).equals("data stored!")) {
            fragment.isRefreshing = true;
        }

    }

    public final HomeFragment fragment;

    public DataStoredCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
