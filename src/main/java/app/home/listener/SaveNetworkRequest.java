package app.home.listener;

import java.util.HashMap;
import java.util.Map;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class SaveNetworkRequest extends c.a.c.v.h_2 {

    public final String ssid, password, securityType;

    /**
     * The fragment argument is not stored; only the three form values are.
     */
    public SaveNetworkRequest(HomeFragment fragment, int method, String url, c.a.c.p.b_2 listener, c.a.c.p.a_2 errorListener, String ssid, String password, String securittType) {
        super(method, url, listener, errorListener);
        this.ssid = ssid;
        this.password = password;
        securityType = securittType;
    }

    /**
     * Form fields: "show" is always "save", and the other three come from the constructor
     * unchanged, nulls included.
     */
    @Override
    public Map<String, String> m() {
        Map<String, String> params = new HashMap<>();
        params.put("show", "save");
        params.put("ssid", ssid);
        params.put("password", password);
        params.put("sctype", securityType);
        return params;
    }
}
