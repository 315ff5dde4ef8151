// Stand-in for the object store (Realm is not served here): a collection of query results.
package io.realm;

import io.realm.internal.OsResults;

/**
 * Results of a query on the store.
 */
public abstract class OrderedRealmCollectionImpl<E> {
    /** The store the results come from. */
    public final Realm baseRealm;
    /** The underlying results. */
    public final OsResults osResults;

    OrderedRealmCollectionImpl(Realm realm, OsResults results) {
        this.baseRealm = realm;
        this.osResults = results;
    }

    /**
     * Iterates the results, in insertion order; evaluates them first if that has not happened yet.
     */
    public class RealmCollectionIterator extends OsResults.Iterator {
        public RealmCollectionIterator() {
            super(OrderedRealmCollectionImpl.this.osResults);
        }
    }
}
