// Stand-in for the object store (Realm is not served here): accessors of a stored network.
package e.a;

/**
 * Accessors of a stored network record.
 */
public interface p0 {

    /** The security type. */
    String d();

    /** The ssid. */
    String c();

    /** The password. */
    String a();
}
