/*
 * Volley string request whose form body asks for the passwords of CloudPasswords' current SSID.
 * Volley calls getParams when it builds a POST or PUT body, so ssid is read at send time, not at
 * construction. The map holds a fixed show=show entry plus the ssid entry.
 */
package app.view;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.CloudPasswords;

public class ShowPasswordRequest extends StringRequest {

    public final CloudPasswords passwords;
    public ShowPasswordRequest(CloudPasswords passwords, int methods, String message,Response.Listener successListener, Response.ErrorListener errorListener) {
        super(methods, message, successListener, errorListener);
        this.passwords=passwords;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("show", "show");
        params.put("ssid", passwords.ssid);
        return params;
    }
}
