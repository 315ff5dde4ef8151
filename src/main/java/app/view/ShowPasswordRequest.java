package app.view;

import java.util.HashMap;
import java.util.Map;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.CloudPasswords;

public class ShowPasswordRequest extends c.a.c.v.h_2 {

    public final CloudPasswords passwords;
    public ShowPasswordRequest(CloudPasswords passwords, int methods, String message,c.a.c.p.b_2 successListener, c.a.c.p.a_2 errorListener) {
        super(methods, message, successListener, errorListener);
        this.passwords=passwords;
    }

    @Override
    public Map<String, String> m() {
        // Values are read when this map is built, so the ssid sent is the one in passwords at that
        // moment, not at construction.
        Map<String, String> params = new HashMap<String, String>();
        params.put("show", "show");
        params.put("ssid", passwords.ssid);
        return params;
    }
}
