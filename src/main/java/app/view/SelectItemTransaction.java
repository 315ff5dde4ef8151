/*
 * Finds the stored password for the SSID at a given position of WifiListAdapter2's ssids and
 * writes it into the adapter's note and hasNote fields inside a Realm transaction. It builds an
 * unconditioned query over SavedNetwork, forces the results to load and compares each row's SSID
 * in Java. hasNote starts false and turns true on a match. With several matches the last row
 * visited supplies note; with none, note keeps its earlier value, so callers should read hasNote
 * before note.
 */
package app.view;

import io.realm.OrderedRealmCollectionImpl;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import io.realm.internal.OsResults;
import io.realm.internal.SubscriptionAwareOsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.sync.SubscriptionAction;

public class SelectItemTransaction implements Realm.Transaction {
    /**
     * The adapter whose ssids list supplies the target SSID and whose note and hasNote fields
     * receive the result.
     */
    public final WifiListAdapter2 list;
    /**
     * Position in list.ssids, fixed at construction. It is read once per row inside the loop, so
     * an out-of-range index throws only if the table has rows.
     */
    public final int index;

    public SelectItemTransaction(WifiListAdapter2 wifiListAdapter2, int index ) {
        this.list=wifiListAdapter2;
        this.index=index;
    }

    @Override
    public void execute(Realm database) {
        list.hasNote=false;
        database.checkIfValid();
        // Query all saved networks
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
        if (!RealmModel.class.isAssignableFrom(SavedNetwork.class)) {
            query = null;
        } else {
            // Starts from the table's native where-clause with no conditions added, so every
            // SavedNetwork row is returned.
            Table table = database.schema.getSchemaForClass(SavedNetwork.class).table;
            long nativeWhere = table.nativeWhere(table.nativeTableRefPtr);
            query = new TableQuery(table.context, table, nativeWhere);
        }
        database.checkIfValid();
        SubscriptionAction option = SubscriptionAction.NO_SUBSCRIPTION;
        OsResults results = option.subscriptionName != null
                ? SubscriptionAwareOsResults.createFromQuery(database.sharedRealm, query, ordering, option)
                : OsResults.createFromQuery(database.sharedRealm, query, ordering);
        OrderedRealmCollectionImpl packs = new RealmResults<>(database, results, SavedNetwork.class);
        packs.baseRealm.checkIfValid();
        OsResults osResults = packs.osResults;
        if (!osResults.loaded) {
            OsResults.nativeEvaluateQueryIfNeeded(osResults.nativePtr, false);
            osResults.notifyChangeListeners(0L);
        }
        OsResults.Iterator packIterator = packs.new RealmCollectionIterator();
        while (packIterator.hasNext()) {
            SavedNetwork singlePack = (SavedNetwork) packIterator.next();
            // Re-reads list.ssids.get(index) for each row and compares it exactly and
            // case-sensitively.
            if (singlePack.getSsid().equals(list.ssids.get(index))) {
                list.note=singlePack.getPassword();
                list.hasNote=true;
            }
        }
    }
}
