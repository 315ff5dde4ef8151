// Stand-in for the ads library's ad listener (the ads library is not served here).
package c.e.b.b.a;

/**
 * Each method does nothing unless a subclass overrides it.
 */
public abstract class b_2 {

    /** The full-screen ad was closed. */
    public void a() {
    }

    /** The ad failed to load with this error code. */
    public void b(int errorCode) {
    }

    /** The ad loaded. */
    public void e() {
    }
}
