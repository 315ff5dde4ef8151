// Stand-in for the object store (Realm is not served here): query results of one model class.
package e.a;

import io.realm.internal.OsResults;

/**
 * Query results of one model class.
 */
public class b0<E> extends o<E> {

    public b0(q realm, OsResults results, Class<E> cls) {
        super(realm, results);
    }
}
