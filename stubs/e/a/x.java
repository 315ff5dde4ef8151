// Stand-in for the object store (Realm is not served here): marker of stored models.
package e.a;

/**
 * Marks a class whose instances the store {@link q} can keep.
 */
public interface x {
}
