package app.view;

import e.a.b0;
import e.a.x;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

public class SelectItemTransaction implements e.a.q.a_2 {
    public final WifiListAdapter2 list;
    public final int index;

    public SelectItemTransaction(WifiListAdapter2 wifiListAdapter2, int index ) {
        this.list=wifiListAdapter2;
        this.index=index;
    }

    @Override
    public void a(e.a.q database) {
        // Reset first, so a note from an earlier row does not remain when nothing matches.
        list.hasNote=false;
        database.a();
        // Query all saved networks
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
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
        while (packIterator.hasNext()) {
            SavedNetwork singlePack = (SavedNetwork) packIterator.next();
            // index must be valid in ssids. With several matches, the last record iterated sets
            // the note.
            if (singlePack.c().equals(list.ssids.get(index))) {
                list.note=singlePack.a();
                list.hasNote=true;
            }
        }
    }
}
