package app.view;

import e.a.b0;
import e.a.x;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import galvevel.freewifipasswordskey.wifibridge.wifikeymaster.MainActivity;

public class LoadSavedNetworksTransaction implements e.a.q.a_2 {
    public final MainActivity activity;
    public LoadSavedNetworksTransaction(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void a(e.a.q database) {
        // Reset first, so a match from an earlier run does not stay set when nothing matches now.
        activity.passwordFound=false;
        database.a();
        // Query all saved networks
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
        // When SavedNetwork is not assignable to x, the query stays null and is passed on as is.
        if (!x.class.isAssignableFrom(SavedNetwork.class)) {
            query = null;
        } else {
            Table table = database.j.b(SavedNetwork.class).c;
            long nativeWhere = table.nativeWhere(table.b);
            query = new TableQuery(table.c_4, table, nativeWhere);
        }
        database.a();
        e.a.g0.w.a_2 option = e.a.g0.w.a_2.d;
        OsResults results = option.a != null ? e.a.g0.r.d(database.e_3, query, ordering, option)
                : OsResults.a(database.e_3, query, ordering);
        e.a.o packs = new b0<>(database, results, SavedNetwork.class);
        packs.b.a();
        OsResults osResults = packs.e_3;
        if (!osResults.f) {
            OsResults.nativeEvaluateQueryIfNeeded(osResults.b, false);
            osResults.notifyChangeListeners(0L);
        }
        OsResults.a_2 packIterator = packs.new a_2();
        // There is no break, so if several records share the selected SSID, the last one iterated
        // sets the password.
        while (packIterator.hasNext()) {
            SavedNetwork singlePack = (SavedNetwork) packIterator.next();
            // Every record must have a non-null SSID, or equals throws here.
            if (singlePack.c().equals(activity.selectedSsid)) {
                activity.password=singlePack.a();
                activity.passwordFound=true;
            }
        }
    }
}
