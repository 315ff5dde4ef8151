/*
 * A Volley StringRequest that sends an SSID, password and security type to the given URL as form
 * parameters, along with a fixed "show"="save" entry. The response and any error go to the
 * supplied listeners.
 */
package app.home.listener;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class SaveNetworkRequest extends StringRequest {

    public final String ssid, password, securityType;

    public SaveNetworkRequest(HomeFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String ssid, String password, String securittType) {
        super(method, url, listener, errorListener);
        this.ssid = ssid;
        this.password = password;
        securityType = securittType;
    }

    /**
     * Volley calls getParams to build the body only for POST or PUT requests, so with GET these
     * values are not sent.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("show", "save");
        params.put("ssid", ssid);
        params.put("password", password);
        params.put("sctype", securityType);
        return params;
    }
}
