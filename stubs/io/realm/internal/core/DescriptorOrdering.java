// Stand-in for the object store (Realm is not served here): sort and distinct of a query (none).
package io.realm.internal.core;

/**
 * Sort and distinct settings of a query. There are none here: results keep insertion order.
 */
public class DescriptorOrdering {
}
