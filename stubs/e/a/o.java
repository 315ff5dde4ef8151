// Stand-in for the object store (Realm is not served here): a collection of query results.
package e.a;

import io.realm.internal.OsResults;

/**
 * Results of a query on the store.
 */
public abstract class o<E> {
    /** The store the results come from. */
    public final q b;
    /** The underlying results. */
    public final OsResults e_3;

    o(q realm, OsResults results) {
        this.b = realm;
        this.e_3 = results;
    }

    /**
     * Iterates the results, in insertion order; evaluates them first if that has not happened yet.
     */
    public class a_2 extends OsResults.a_2 {
        public a_2() {
            super(o.this.e_3);
        }
    }
}
