// Stand-in for the object store (Realm is not served here): an equal-to query on a model class.
package io.realm;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.lang.reflect.Field;

/**
 * A query on the stored records of one model class: a field equal to a value.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> cls;
    private Field field;
    private String value;

    public RealmQuery(Realm realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    /**
     * The condition that a String field equals a value (case-sensitive).
     */
    public RealmQuery<E> equalTo(String field, String value) {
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
    public E findFirst() {
        Table table = realm.schema.getSchemaForClass(cls).table;
        TableQuery query = new TableQuery(table.context, table, table.nativeWhere(table.nativeTableRefPtr));
        OsResults.Iterator iterator = new RealmResults<>(realm, OsResults.createFromQuery(realm.sharedRealm, query,
                new DescriptorOrdering()), cls).new RealmCollectionIterator();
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
