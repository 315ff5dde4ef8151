// Stand-in for the object store (Realm is not served here): the table of one model class.
package io.realm.internal;

import io.realm.Realm;

import java.util.List;
import java.util.function.Supplier;

/**
 * The table of one model class in a store. Handles are plain numbers handed out here.
 */
public class Table {
    private static long handles;

    /** Handle of this table. */
    public final long nativeTableRefPtr = ++handles;
    /** The store this table belongs to. */
    public final Realm context;
    /** Gives the stored records of the model class, in the order stored. */
    final Supplier<List<Object>> rows;

    public Table(Realm store, Supplier<List<Object>> rows) {
        this.context = store;
        this.rows = rows;
    }

    /**
     * Starts a query over every record of this table; its handle is the table's.
     */
    public long nativeWhere(long tableHandle) {
        return tableHandle;
    }
}
