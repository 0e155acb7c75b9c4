/*
 * Stand-in of ObjectBox for machines without its native library (aarch64): an in-memory store in
 * plain Java, built in the arm profile only.
 */
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Keeps copies of the entities put (fields copied by reflection) by id; reads return copies. */
public class Box<T> {
    private final BoxStore store;
    private final Class<T> entityClass;
    private final EntityInfo<T> info;
    private final BoxStore.Table table;
    private final List<Field> fields = new ArrayList<>();
    private final Field idField;

    Box(BoxStore store, Class<T> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
        this.info = store.getEntityInfo(entityClass);
        this.table = store.table(entityClass);
        Field id = null;
        for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
                if (id == null && f.getName().equals(info.getIdProperty().name)) {
                    id = f;
                }
            }
        }
        idField = id;
    }

    public BoxStore getStore() {
        return store;
    }

    public synchronized EntityInfo<T> getEntityInfo() {
        return info;
    }

    public long put(T entity) {
        try {
            for (Field f : fields) {
                if (f.getType() == ToOne.class) {
                    ToOne<?> toOne = (ToOne<?>) f.get(entity);
                    if (toOne != null && toOne.internalRequiresPutTarget()) {
                        putAny(toOne.getCachedTarget());
                    }
                }
            }
            long id;
            synchronized (table) {
                id = info.getIdGetter().getId(entity);
                if (id == 0) {
                    id = ++table.lastId;
                } else {
                    table.lastId = Math.max(table.lastId, id);
                }
                if (idField != null) {
                    idField.setLong(entity, id);
                }
                attach(entity);
                table.rows.put(id, copy(entity));
            }
            for (Field f : fields) {
                if (f.getType() == ToMany.class) {
                    ToMany<?> toMany = (ToMany<?>) f.get(entity);
                    if (toMany != null && toMany.internalCheckApplyToDbRequired()) {
                        toMany.internalApplyToDb(null, null);
                    }
                }
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <O> void putAny(O object) {
        store.boxFor((Class<O>) object.getClass()).put(object);
    }

    /**
     * Puts each entity on its own, unlike ObjectBox, which puts a whole collection in one
     * transaction, so a failure partway leaves the earlier entities stored here.
     */
    public void put(Collection<T> entities) {
        for (T entity : entities) {
            put(entity);
        }
    }

    public T get(long id) {
        synchronized (table) {
            Object row = table.rows.get(id);
            return row == null ? null : copy(entityClass.cast(row));
        }
    }

    public List<T> getAll() {
        synchronized (table) {
            List<T> all = new ArrayList<>(table.rows.size());
            for (Object row : table.rows.values()) {
                all.add(copy(entityClass.cast(row)));
            }
            return all;
        }
    }

    public long count() {
        synchronized (table) {
            return table.rows.size();
        }
    }

    public boolean contains(long id) {
        synchronized (table) {
            return table.rows.containsKey(id);
        }
    }

    public boolean remove(long id) {
        synchronized (table) {
            return table.rows.remove(id) != null;
        }
    }

    public void remove(long... ids) {
        for (long id : ids) {
            remove(id);
        }
    }

    public boolean remove(T entity) {
        return remove(info.getIdGetter().getId(entity));
    }

    /**
     * Removes one entity at a time, where ObjectBox removes the collection in one transaction.
     */
    public void remove(Collection<T> entities) {
        for (T entity : entities) {
            remove(entity);
        }
    }

    public void removeAll() {
        synchronized (table) {
            table.rows.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, 0, info.getDbName());
    }

    /** Sets the entity's BoxStore field, through which its relations reach the store. */
    private void attach(T entity) throws IllegalAccessException {
        for (Field f : fields) {
            if (f.getType() == BoxStore.class) {
                f.set(entity, store);
            }
        }
    }

    /** A new entity with the stored fields of the given one; relations keep only their target ids. */
    private T copy(T source) {
        try {
            Constructor<T> constructor = entityClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T copy = constructor.newInstance();
            for (Field f : fields) {
                Class<?> type = f.getType();
                if (type == ToOne.class) {
                    ToOne<?> from = (ToOne<?>) f.get(source);
                    ToOne<?> to = (ToOne<?>) f.get(copy);
                    if (to != null) {
                        to.setTargetId(from == null ? 0 : from.getTargetId());
                    }
                } else if (type == BoxStore.class) {
                    f.set(copy, store);
                } else if (type != ToMany.class && !Modifier.isTransient(f.getModifiers())) {
                    Object value = f.get(source);
                    if (value instanceof byte[]) {
                        value = ((byte[]) value).clone();
                    }
                    f.set(copy, value);
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + entityClass.getName(), e);
        }
    }
}
