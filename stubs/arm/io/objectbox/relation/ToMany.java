/*
 * Stand-in of ObjectBox for machines without its native library (aarch64): an in-memory store in
 * plain Java, built in the arm profile only.
 */
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.Cursor;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A backlink to-many: the targets whose to-one points at the owning entity, read from the target's
 * box on first use; additions and removals are written when the owner is put.
 */
public class ToMany<TARGET> extends AbstractList<TARGET> implements List<TARGET>, Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null || relationInfo == null) {
            throw new IllegalArgumentException("No source entity or relation info");
        }
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    @SuppressWarnings("unchecked")
    private synchronized List<TARGET> resolved() {
        if (entities == null) {
            entities = new ArrayList<>();
            long ownerId = relationInfo.sourceInfo.getIdGetter().getId(entity);
            if (ownerId != 0) {
                Box<TARGET> box = ToOne.storeOf(entity).boxFor(relationInfo.targetInfo.getEntityClass());
                // Only backlink relations are resolved, by querying targets whose to-one id equals
                // the owner's id; ObjectBox also resolves standalone to-many relations.
                entities.addAll(box.query().equal((Property<TARGET>) relationInfo.targetIdProperty, ownerId)
                        .build().find());
            }
        }
        return entities;
    }

    public synchronized boolean isResolved() {
        return entities != null;
    }

    public synchronized void reset() {
        entities = null;
        added.clear();
        removed.clear();
    }

    @Override
    public synchronized TARGET get(int index) {
        return resolved().get(index);
    }

    @Override
    public synchronized int size() {
        return resolved().size();
    }

    @Override
    public synchronized void add(int index, TARGET object) {
        resolved().add(index, object);
        removed.remove(object);
        added.add(object);
    }

    @Override
    public synchronized TARGET set(int index, TARGET object) {
        TARGET old = remove(index);
        add(index, object);
        return old;
    }

    @Override
    public synchronized TARGET remove(int index) {
        TARGET old = resolved().remove(index);
        if (!added.remove(old)) {
            removed.add(old);
        }
        return old;
    }

    public synchronized boolean internalCheckApplyToDbRequired() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    /** Points the added targets' to-one at the owner (the removed ones' at nothing) and puts them. */
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        List<TARGET> toAdd;
        List<TARGET> toRemove;
        synchronized (this) {
            toAdd = new ArrayList<>(added);
            toRemove = new ArrayList<>(removed);
            added.clear();
            removed.clear();
        }
        // Both cursor arguments are ignored here; the targets are put through the owner's store
        // box, whereas ObjectBox writes them through the given target cursor.
        Box<TARGET> box = ToOne.storeOf(entity).boxFor(relationInfo.targetInfo.getEntityClass());
        for (TARGET target : toAdd) {
            relationInfo.backlinkToOneGetter.getToOne(target).setTarget(entity);
            box.put(target);
        }
        for (TARGET target : toRemove) {
            relationInfo.backlinkToOneGetter.getToOne(target).setTarget(null);
            box.put(target);
        }
    }
}
