// Stand-in for the object store (Realm is not served here): a primary key that is already taken.
package io.realm.exceptions;

/**
 * Thrown when a record is stored under a primary key that another record of its class has.
 */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
