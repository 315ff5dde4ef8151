// Stand-in for the object store (Realm is not served here): results of a named subscription.
package io.realm.internal;

import io.realm.Realm;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.sync.SubscriptionAction;

public class SubscriptionAwareOsResults {

    /**
     * There are no subscriptions here, so these are the plain results of
     * {@link OsResults#createFromQuery}.
     */
    public static OsResults createFromQuery(Realm sharedRealm, TableQuery query, DescriptorOrdering ordering,
            SubscriptionAction action) {
        return OsResults.createFromQuery(sharedRealm, query, ordering);
    }
}
