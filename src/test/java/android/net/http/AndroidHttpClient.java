// Stand-in for the phone's legacy Apache HTTP library (org.apache.http.legacy), which Robolectric's
// android-all lacks. The JVM checks Volley's fallback to it when it loads Volley; Volley takes
// HurlStack from API 9 on and never calls it.
package android.net.http;

import org.apache.http.client.HttpClient;

public abstract class AndroidHttpClient implements HttpClient {

    public static AndroidHttpClient newInstance(String userAgent) {
        throw new UnsupportedOperationException("Volley uses HurlStack from API 9 on");
    }
}
