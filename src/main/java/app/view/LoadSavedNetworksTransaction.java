/*
 * Looks up the stored password for the activity's selectedSsid inside a Realm transaction and
 * writes it to activity.password. It queries every SavedNetwork row through Realm internals,
 * forces the results to load, and compares each row's SSID in Java. When several rows match, the
 * last one visited wins. When none matches, activity.password keeps its earlier value.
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

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.MainActivity;

public class LoadSavedNetworksTransaction implements Realm.Transaction {
    public final MainActivity activity;
    public LoadSavedNetworksTransaction(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void execute(Realm database) {
        // Reset before the scan, so that after the transaction passwordFound tells whether
        // activity.password was set by this run.
        activity.passwordFound=false;
        database.checkIfValid();
        // Query all saved networks
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
        // The else branch starts from the table's native where-clause with no conditions added, so
        // the query returns all rows.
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
        // If the results are not loaded yet, evaluates the query now and notifies change listeners
        // before iterating.
        if (!osResults.loaded) {
            OsResults.nativeEvaluateQueryIfNeeded(osResults.nativePtr, false);
            osResults.notifyChangeListeners(0L);
        }
        OsResults.Iterator packIterator = packs.new RealmCollectionIterator();
        while (packIterator.hasNext()) {
            SavedNetwork singlePack = (SavedNetwork) packIterator.next();
            // Exact, case-sensitive match against selectedSsid, checked for every row.
            if (singlePack.getSsid().equals(activity.selectedSsid)) {
                activity.password=singlePack.getPassword();
                activity.passwordFound=true;
            }
        }
    }
}
