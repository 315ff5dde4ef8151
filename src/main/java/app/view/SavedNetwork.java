/*
 * A Realm record for one network, keyed by its SSID so that at most one record exists per SSID. It
 * holds the password and security type through plain getters and setters.
 */
package app.view;

import io.realm.annotations.PrimaryKey;

import io.realm.RealmObject;

/**
 * Stored network record.
 */
public class SavedNetwork extends RealmObject {
    @PrimaryKey
    public String ssid;
    public String password, securityType;

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public String getSecurityType() {
        return securityType;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }



    public void setPassword(String password) {
        this.password = password;
    }



}
