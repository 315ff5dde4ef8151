/*
 * Runs as a Realm transaction that collects every stored password whose SSID equals the activity's
 * selectedSsid. It builds an unfiltered query over the SavedNetwork table through Realm internals,
 * forces the results to load, then walks every row and compares SSIDs in Java. Each match is
 * appended to the caller's list and sets activity.passwordFound, so after execute the flag tells
 * whether at least one match was seen.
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

import java.util.List;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.MainActivity;

public class CollectSavedNetworksTransaction implements Realm.Transaction {
    public final MainActivity activity;
    /**
     * Raw List supplied by the caller and filled in place. Existing contents are kept, and one
     * password is appended per matching row, so duplicate SSID rows add duplicate passwords.
     */
    public final List list;

    public CollectSavedNetworksTransaction(MainActivity activity, List list) {
        this.activity=activity;
        this.list=list;
    }

    @Override
    public void execute(Realm database) {
        // Cleared before the scan so that an earlier result never carries over when nothing
        // matches.
        activity.passwordFound=false;
        database.checkIfValid();
        // Query all saved networks
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
        // When SavedNetwork is a RealmModel, the query starts from the table's native where-clause
        // with no conditions added, so it matches every row.
        if (!RealmModel.class.isAssignableFrom(SavedNetwork.class)) {
            query = null;
        } else {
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
        // If the results are not loaded yet, evaluates the query now and notifies change
        // listeners, so the iterator below sees the current rows.
        if (!osResults.loaded) {
            OsResults.nativeEvaluateQueryIfNeeded(osResults.nativePtr, false);
            osResults.notifyChangeListeners(0L);
        }
        OsResults.Iterator packIterator = packs.new RealmCollectionIterator();
        while (packIterator.hasNext()) {
            SavedNetwork singlePack = (SavedNetwork) packIterator.next();
            // Exact, case-sensitive comparison. Every row is visited with no early exit, so all
            // matches are collected.
            if (singlePack.getSsid().equals(activity.selectedSsid)) {
                list.add(singlePack.getPassword());
                activity.passwordFound=true;
            }
        }
    }
}
