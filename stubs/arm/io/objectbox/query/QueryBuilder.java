/*
 * Stand-in of ObjectBox for machines without its native library (aarch64): an in-memory store in
 * plain Java, built in the arm profile only.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** Collects conditions and orders that Query evaluates in Java over the box's objects. */
public class QueryBuilder<T> {
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;
    public static final int UNSIGNED = 4;
    public static final int NULLS_LAST = 8;
    public static final int NULLS_ZERO = 16;

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> comparator;
    private int combine;

    public QueryBuilder(Box<T> box, long storeHandle, String entityName) {
        this.box = box;
    }

    public Query<T> build() {
        Predicate<Object> all = o -> true;
        for (Predicate<Object> condition : conditions) {
            all = all.and(condition);
        }
        return new Query<>(box, all, comparator);
    }

    /**
     * Does nothing here, while in ObjectBox close releases the native builder.
     */
    public synchronized void close() {
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    public QueryBuilder<T> order(Property<T> property, int flags) {
        Comparator<Object> byProperty = (a, b) -> compare(value(a, property), value(b, property), flags);
        comparator = comparator == null ? byProperty : comparator.thenComparing(byProperty);
        return this;
    }

    /**
     * With no condition before it, the pending operator is silently dropped by add, unlike
     * ObjectBox, which throws IllegalStateException when or() or and() does not follow a
     * condition.
     */
    public QueryBuilder<T> or() {
        combine = 1;
        return this;
    }

    public QueryBuilder<T> and() {
        combine = 2;
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(o -> number(o, property) instanceof Number && ((Number) number(o, property)).longValue() == value);
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return add(o -> number(o, property) instanceof Number && ((Number) number(o, property)).longValue() != value);
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return add(o -> number(o, property) instanceof Number && ((Number) number(o, property)).longValue() < value);
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return add(o -> number(o, property) instanceof Number && ((Number) number(o, property)).longValue() > value);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> notEqual(Property<T> property, boolean value) {
        return notEqual(property, value ? 1L : 0L);
    }

    public QueryBuilder<T> less(Property<T> property, double value) {
        return add(o -> number(o, property) instanceof Number && ((Number) number(o, property)).doubleValue() < value);
    }

    public QueryBuilder<T> greater(Property<T> property, double value) {
        return add(o -> number(o, property) instanceof Number && ((Number) number(o, property)).doubleValue() > value);
    }

    public QueryBuilder<T> equal(Property<T> property, double value, double tolerance) {
        return add(o -> number(o, property) instanceof Number
                && Math.abs(((Number) number(o, property)).doubleValue() - value) <= tolerance);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(o -> value(o, property) != null && compareStrings((String) value(o, property), value, order) == 0);
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return add(o -> value(o, property) != null && compareStrings((String) value(o, property), value, order) != 0);
    }

    public QueryBuilder<T> less(Property<T> property, String value, StringOrder order) {
        return add(o -> value(o, property) != null && compareStrings((String) value(o, property), value, order) < 0);
    }

    public QueryBuilder<T> greater(Property<T> property, String value, StringOrder order) {
        return add(o -> value(o, property) != null && compareStrings((String) value(o, property), value, order) > 0);
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return add(o -> {
            String s = (String) value(o, property);
            if (s == null) {
                return false;
            }
            return order == StringOrder.CASE_SENSITIVE ? s.contains(value)
                    : s.toLowerCase().contains(value.toLowerCase());
        });
    }

    private QueryBuilder<T> add(Predicate<Object> condition) {
        if (combine != 0 && !conditions.isEmpty()) {
            Predicate<Object> last = conditions.remove(conditions.size() - 1);
            condition = combine == 1 ? last.or(condition) : last.and(condition);
        }
        combine = 0;
        conditions.add(condition);
        return this;
    }

    private static int compareStrings(String a, String b, StringOrder order) {
        return order == StringOrder.CASE_SENSITIVE ? a.compareTo(b) : a.compareToIgnoreCase(b);
    }

    /**
     * The UNSIGNED flag is ignored here, while ObjectBox compares integers as unsigned under it,
     * and all numbers are compared as doubles here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b, int flags) {
        if ((flags & NULLS_ZERO) != 0) {
            a = a == null ? 0L : a;
            b = b == null ? 0L : b;
        }
        int result;
        if (a == null || b == null) {
            result = a == b ? 0 : (a == null) == ((flags & NULLS_LAST) == 0) ? -1 : 1;
            return (flags & DESCENDING) != 0 && (flags & NULLS_LAST) == 0 ? -result : result;
        }
        if (a instanceof String && b instanceof String) {
            result = compareStrings((String) a, (String) b,
                    (flags & CASE_SENSITIVE) != 0 ? StringOrder.CASE_SENSITIVE : StringOrder.CASE_INSENSITIVE);
        } else if (a instanceof Number && b instanceof Number) {
            result = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else {
            result = ((Comparable) a).compareTo(b);
        }
        return (flags & DESCENDING) != 0 ? -result : result;
    }

    /** The property's value as a number (booleans as 0 and 1). */
    private static Object number(Object entity, Property<?> property) {
        Object value = value(entity, property);
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        return value;
    }

    /** The property's field of the entity, or for a relation id (xId) the target id of its to-one x. */
    static Object value(Object entity, Property<?> property) {
        try {
            Field field = field(entity.getClass(), property.name);
            if (field != null) {
                return field.get(entity);
            }
            if (property.name.endsWith("Id")) {
                field = field(entity.getClass(), property.name.substring(0, property.name.length() - 2));
                if (field != null && field.getType() == ToOne.class) {
                    ToOne<?> toOne = (ToOne<?>) field.get(entity);
                    return toOne == null ? 0L : toOne.getTargetId();
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("No field for " + property + " in " + entity.getClass().getName());
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
