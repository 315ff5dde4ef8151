package app.home.listener;

import app.view.SavedNetwork;

import e.a.b0;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.util.List;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.ui.home.HomeFragment;

/**
 * Collects the password of every stored network whose ssid exactly equals the selected one;
 * matching is case-sensitive.
 */
public class LoadSavedPasswordsTransaction implements e.a.q.a_2 {

    @Override
    public void a(e.a.q realm) {
        // Reset first, so the flag ends true only if this run finds a match.
        fragment.hasPassword = false;
        realm.a();
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
        // When this class check fails, query stays null and is passed on as is.
        if (!e.a.x.class.isAssignableFrom(SavedNetwork.class)) {
            query = null;
        } else {
            Table table = realm.j.b(SavedNetwork.class).c;
            long nativeWhere = table.nativeWhere(table.b);
            query = new TableQuery(table.c_4, table, nativeWhere);
        }
        realm.a();
        e.a.g0.w.a_2 queryOptions = e.a.g0.w.a_2.d;
        OsResults osResults = queryOptions.a != null ? e.a.g0.r.d(realm.e_3, query, ordering, queryOptions)
                : OsResults.a(realm.e_3, query, ordering);
        e.a.o results = new b0<>(realm, osResults, SavedNetwork.class);
        results.b.a();
        OsResults loaded = results.e_3;
        // Make sure the query has been evaluated before iterating
        if (!loaded.f) {
            OsResults.nativeEvaluateQueryIfNeeded(loaded.b, false);
            loaded.notifyChangeListeners(0L);
        }
        OsResults.a_2 iterator = results.new a_2();
        while (iterator.hasNext()) {
            SavedNetwork network = (SavedNetwork) iterator.next();
            // Every match is appended, so several records give several passwords. The passed-in
            // list is never cleared here.
            if (network.c().equals(fragment.selectedSsid)) {
                passwords.add(network.a());
                fragment.hasPassword = true;
            }
        }
    }

    public final HomeFragment fragment;
    public final List passwords;

    public LoadSavedPasswordsTransaction(HomeFragment fragment, List passwords) {
        this.fragment = fragment;
        this.passwords = passwords;
    }
}
