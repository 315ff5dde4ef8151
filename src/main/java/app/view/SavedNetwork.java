package app.view;

import io.realm.annotations.PrimaryKey;

import e.a.p0;
import e.a.y;

/**
 * Stored network record; d, c and a return securityType, ssid and password in that order.
 */
public class SavedNetwork extends y implements p0 {
    @PrimaryKey
    public String ssid;
    public String password, securityType;

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    @Override
    public String d() {
        return securityType;
    }

    @Override
    public String c() {
        return ssid;
    }

    @Override
    public String a() {
        return password;
    }



    public void setPassword(String password) {
        this.password = password;
    }



}
