// Stand-in for the object store (Realm is not served here): the results of a query.
package io.realm.internal;

import io.realm.Realm;
import io.realm.internal.core.DescriptorOrdering;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The results of a query: once evaluated, the stored records of the table's class, in the order
 * stored. They are the stored objects themselves, so changes made to them in a transaction are
 * stored.
 */
public class OsResults {
    private static long handles;
    /** Results not evaluated yet, by handle. */
    private static final Map<Long, OsResults> pending = new HashMap<>();

    /** Whether the results have been evaluated. */
    public boolean loaded;
    /** Handle of these results. */
    public final long nativePtr = ++handles;

    private final Table table;
    private List<Object> rows;

    private OsResults(Table table) {
        this.table = table;
    }

    /**
     * Results of a query; not evaluated yet.
     */
    public static OsResults createFromQuery(Realm sharedRealm, TableQuery query, DescriptorOrdering ordering) {
        OsResults results = new OsResults(query.table);
        pending.put(results.nativePtr, results);
        return results;
    }

    /**
     * Evaluates the results with this handle unless that has happened already.
     */
    public static void nativeEvaluateQueryIfNeeded(long handle, boolean wantsNotifications) {
        OsResults results = pending.remove(handle);
        if (results != null) {
            results.rows = results.table.rows.get();
            results.loaded = true;
        }
    }

    /** There are no change listeners here. */
    public void notifyChangeListeners(long nativeChangeSetPtr) {
    }

    /**
     * Iterates some results; evaluates them first if that has not happened yet.
     */
    public abstract static class Iterator implements java.util.Iterator<Object> {
        private final OsResults results;
        private int next;

        protected Iterator(OsResults results) {
            this.results = results;
            nativeEvaluateQueryIfNeeded(results.nativePtr, false);
        }

        @Override
        public boolean hasNext() {
            return next < results.rows.size();
        }

        @Override
        public Object next() {
            return results.rows.get(next++);
        }
    }
}
