// Stand-in for the ads library's ad request (the ads library is not served here).
package com.google.android.gms.ads;

public class AdRequest {

    /** Error code of a load without a connected network. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /**
     * Builds an ad request.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
