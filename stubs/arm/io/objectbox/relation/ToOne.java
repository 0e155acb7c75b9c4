/*
 * Stand-in of ObjectBox for machines without its native library (aarch64): an in-memory store in
 * plain Java, built in the arm profile only.
 */
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.io.Serializable;
import java.lang.reflect.Field;

/** A target id, resolved against the target's box of the store the owning entity was put in or read from. */
public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    private long targetId;
    private TARGET target;
    private long resolvedTargetId;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null || relationInfo == null) {
            throw new IllegalArgumentException("No source entity or relation info");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    public synchronized TARGET getTarget() {
        long id = getTargetId();
        if (id == 0) {
            return target;
        }
        if (target == null || resolvedTargetId != id) {
            target = storeOf(entity).boxFor(relationInfo.targetInfo.getEntityClass()).get(id);
            resolvedTargetId = id;
        }
        return target;
    }

    public synchronized TARGET getCachedTarget() {
        return target;
    }

    public synchronized boolean isNull() {
        return getTargetId() == 0 && target == null;
    }

    public synchronized void setTargetId(long targetId) {
        this.targetId = targetId;
        if (target != null && resolvedTargetId != targetId) {
            target = null;
        }
    }

    public synchronized void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
        this.resolvedTargetId = targetId;
    }

    public synchronized long getTargetId() {
        if (target != null && targetId == 0) {
            long id = relationInfo.targetInfo.getIdGetter().getId(target);
            if (id != 0) {
                targetId = id;
                resolvedTargetId = id;
            }
        }
        return targetId;
    }

    public synchronized boolean internalRequiresPutTarget() {
        return target != null && relationInfo.targetInfo.getIdGetter().getId(target) == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        TARGET t = getCachedTarget();
        if (t != null) {
            targetCursor.getTx().getStore().boxFor(relationInfo.targetInfo.getEntityClass()).put(t);
            getTargetId();
        }
    }

    /** The store of the entity's BoxStore field (set when it is put or read), else the last one opened. */
    static BoxStore storeOf(Object entity) {
        for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == BoxStore.class) {
                    try {
                        f.setAccessible(true);
                        BoxStore store = (BoxStore) f.get(entity);
                        if (store != null) {
                            return store;
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // With no store field set, this stub falls back to BoxStore.getDefault(), whereas
        // ObjectBox throws DbDetachedException for a detached entity.
        return BoxStore.getDefault();
    }
}
