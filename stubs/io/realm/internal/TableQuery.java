// Stand-in for the object store (Realm is not served here): a query over a table.
package io.realm.internal;

import io.realm.Realm;

/**
 * A query over a table; it matches every record of the table.
 */
public class TableQuery {
    final Table table;

    public TableQuery(Realm context, Table table, long nativePtr) {
        this.table = table;
    }
}
