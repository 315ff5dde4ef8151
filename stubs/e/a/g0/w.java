// Stand-in for the object store (Realm is not served here): subscription options of a query.
package e.a.g0;

public class w {

    /**
     * A subscription option of a query.
     */
    public static class a_2 {
        /** No subscription. */
        public static final a_2 d = new a_2();

        /** Name of the subscription; null for {@link #d}. */
        public String a;
    }
}
