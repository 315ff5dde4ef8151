// Stand-in for the object store (Realm is not served here): base class of stored objects.
package io.realm;

import java.io.Serializable;

/**
 * Base class of stored objects. Serializable, because the store writes its records to its file
 * with Java serialization.
 */
public abstract class RealmObject implements RealmModel, Serializable {
    private static final long serialVersionUID = 1L;
}
