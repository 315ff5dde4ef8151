// Stand-in for the object store (Realm is not served here): the subscription option of a query.
package io.realm.internal.sync;

/**
 * A subscription option of a query.
 */
public class SubscriptionAction {
    /** No subscription. */
    public static final SubscriptionAction NO_SUBSCRIPTION = new SubscriptionAction();

    /** Name of the subscription; null for {@link #NO_SUBSCRIPTION}. */
    public String subscriptionName;
}
