// Stand-in for the object store (Realm is not served here): marker of stored models.
package io.realm;

/**
 * Marks a class whose instances the store {@link Realm} can keep.
 */
public interface RealmModel {
}
