// Stand-in for the object store (Realm is not served here): results of a named subscription.
package e.a.g0;

import e.a.q;

import io.realm.internal.OsResults;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

public class r {

    /**
     * There are no subscriptions here, so these are the plain results of {@link OsResults#a}.
     */
    public static OsResults d(q shared, TableQuery query, DescriptorOrdering ordering, w.a_2 option) {
        return OsResults.a(shared, query, ordering);
    }
}
