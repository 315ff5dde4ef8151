// Stand-in for the object store (Realm is not served here): the store, its transactions and schema.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.Table;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The store. Every instance shares one set of records: per model class, in the order stored, keyed
 * by primary key. Outside transactions the records equal the contents of the store's file; when
 * the outermost transaction ends they are written to it.
 */
public class Realm {

    /**
     * A transaction, run by {@link Realm#executeTransaction}.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** Records by model class name, then by primary key. */
    private static LinkedHashMap<String, LinkedHashMap<Object, Object>> records = new LinkedHashMap<>();
    private static File file;
    /** Number of transactions running. */
    private static int depth;

    /** The schema: {@code schema.getSchemaForClass(cls).table} is the table of a model class. */
    public final Schema schema = new Schema();
    /** The handle shared with query results: the store itself. */
    public final Realm sharedRealm = this;

    /**
     * Starts the store on "default.realm" in the app's files folder and reads the records from it,
     * unless a transaction is running: that one keeps its records, which are not written yet.
     */
    @SuppressWarnings("unchecked")
    public static void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
        if (depth == 0) {
            records = new LinkedHashMap<>();
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                records = (LinkedHashMap<String, LinkedHashMap<Object, Object>>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                // No file yet, or one that cannot be read: the store starts empty.
            }
        }
    }

    /** The default store. */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * Runs a transaction; when the outermost one ends, all records are written to the file.
     */
    public void executeTransaction(Transaction transaction) {
        depth++;
        try {
            transaction.execute(this);
        } finally {
            depth--;
        }
        if (depth == 0 && file != null) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(records);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Checks that the store is open; it always is. */
    public void checkIfValid() {
    }

    /**
     * Makes a new stored record of a model class with the given primary key.
     */
    public <E> E createObject(Class<E> cls, Object key) {
        try {
            E record = cls.getDeclaredConstructor().newInstance();
            primaryKey(cls).set(record, key);
            return store(cls, key, record);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Stores a copy of an object that is not stored yet, and returns the copy.
     */
    @SuppressWarnings("unchecked")
    public <E> E copyToRealm(E object) {
        Class<E> cls = (Class<E>) object.getClass();
        try {
            E copy = cls.getDeclaredConstructor().newInstance();
            for (Field field : cls.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
            return store(cls, primaryKey(cls).get(copy), copy);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static <E> E store(Class<E> cls, Object key, E record) {
        LinkedHashMap<Object, Object> table = records.computeIfAbsent(cls.getName(), name -> new LinkedHashMap<>());
        if (table.containsKey(key)) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key);
        }
        table.put(key, record);
        return record;
    }

    private static Field primaryKey(Class<?> cls) {
        for (Field field : cls.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(cls.getName() + " has no @PrimaryKey field");
    }

    /**
     * The schema: one table per model class.
     */
    public class Schema {
        public TableEntry getSchemaForClass(Class<?> cls) {
            return new TableEntry(new Table(Realm.this,
                    () -> new ArrayList<>(records.getOrDefault(cls.getName(), new LinkedHashMap<>()).values())));
        }
    }

    /**
     * The schema entry of one model class: its table.
     */
    public static class TableEntry {
        public final Table table;

        TableEntry(Table table) {
            this.table = table;
        }
    }
}
