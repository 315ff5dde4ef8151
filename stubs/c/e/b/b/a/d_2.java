// Stand-in for the ads library's ad request (the ads library is not served here).
package c.e.b.b.a;

public class d_2 {

    /**
     * Builds an ad request.
     */
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
