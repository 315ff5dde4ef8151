// Stand-in for the object store (Realm is not served here): query results of one model class.
package io.realm;

import io.realm.internal.OsResults;

/**
 * Query results of one model class.
 */
public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {

    public RealmResults(Realm realm, OsResults results, Class<E> cls) {
        super(realm, results);
    }
}
