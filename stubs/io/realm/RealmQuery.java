// Stand-in for the object store (Realm is not served here): an equal-to query on a model class.
package io.realm;

import e.a.b0;
import e.a.q;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.lang.reflect.Field;

/**
 * A query on the stored records of one model class: a field equal to a value.
 */
public class RealmQuery<E> {
    private final q realm;
    private final Class<E> cls;
    private Field field;
    private String value;

    public RealmQuery(q realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    /**
     * The condition that a String field equals a value (case-sensitive).
     */
    public RealmQuery<E> a(String field, String value) {
        try {
            this.field = cls.getField(field);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
        this.value = value;
        return this;
    }

    /**
     * The first stored record, in the order stored, that meets the condition, or null.
     */
    public E c() {
        Table table = realm.j.b(cls).c;
        TableQuery query = new TableQuery(table.c_4, table, table.nativeWhere(table.b));
        OsResults.a_2 iterator = new b0<>(realm, OsResults.a(realm.e_3, query, new DescriptorOrdering()), cls).new a_2();
        try {
            while (iterator.hasNext()) {
                Object record = iterator.next();
                if (value.equals(field.get(record))) {
                    return cls.cast(record);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
