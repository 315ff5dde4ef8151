/*
 * Looks up the saved password for the fragment's selectedSsid inside a Realm transaction. It
 * builds a query over all SavedNetwork records by hand from Realm's table, results and iterator
 * classes. It then walks every record and appends to the caller's list the password of each one
 * whose SSID equals selectedSsid. hasPassword is cleared first and set on a match, so after
 * execute it tells whether anything was appended.
 */
package app.home.listener;

import app.view.SavedNetwork;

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

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

public class LoadSavedPasswordsTransaction implements Realm.Transaction {

    @Override
    public void execute(Realm realm) {
        fragment.hasPassword = false;
        realm.checkIfValid();
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
        // SavedNetwork extends RealmObject, a RealmModel, so the table branch is the one taken
        // here.
        if (!RealmModel.class.isAssignableFrom(SavedNetwork.class)) {
            query = null;
        } else {
            Table table = realm.schema.getSchemaForClass(SavedNetwork.class).table;
            long nativeWhere = table.nativeWhere(table.nativeTableRefPtr);
            query = new TableQuery(table.context, table, nativeWhere);
        }
        realm.checkIfValid();
        SubscriptionAction queryOptions = SubscriptionAction.NO_SUBSCRIPTION;
        // The action's subscriptionName selects between subscription-aware results and plain
        // results.
        OsResults osResults = queryOptions.subscriptionName != null
                ? SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, ordering, queryOptions)
                : OsResults.createFromQuery(realm.sharedRealm, query, ordering);
        OrderedRealmCollectionImpl results = new RealmResults<>(realm, osResults, SavedNetwork.class);
        results.baseRealm.checkIfValid();
        OsResults loaded = results.osResults;
        // Make sure the query has been evaluated before iterating
        if (!loaded.loaded) {
            OsResults.nativeEvaluateQueryIfNeeded(loaded.nativePtr, false);
            loaded.notifyChangeListeners(0L);
        }
        OsResults.Iterator iterator = results.new RealmCollectionIterator();
        while (iterator.hasNext()) {
            SavedNetwork network = (SavedNetwork) iterator.next();
            // The comparison is exact and case-sensitive. Because ssid is the primary key, at most
            // one record matches per run. The list is appended to, not cleared.
            if (network.getSsid().equals(fragment.selectedSsid)) {
                passwords.add(network.getPassword());
                fragment.hasPassword = true;
            }
        }
    }

    public final HomeFragment fragment;
    /**
     * Supplied by the caller and filled in place.
     */
    public final List passwords;

    public LoadSavedPasswordsTransaction(HomeFragment fragment, List passwords) {
        this.fragment = fragment;
        this.passwords = passwords;
    }
}
