// Helper of the Firebase stand-ins (no Firebase class of this name): reads a POJO's bean
// properties for writing, and converts stored plain values (maps, lists, strings, numbers,
// booleans, Timestamps) back onto a requested type, filling POJOs through setters or fields.
package com.google.firebase.stub;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class BeanMapper {

    private BeanMapper() {
    }

    /**
     * The bean properties of a POJO by name: public getters (getX, or isX for booleans) and
     * public fields, with their current values, nulls included.
     */
    public static Map<String, Object> properties(Object bean) {
        Map<String, Object> result = new TreeMap<>();
        try {
            for (Method m : bean.getClass().getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                        || m.getReturnType() == void.class || m.getDeclaringClass() == Object.class) {
                    continue;
                }
                String name = m.getName();
                String property = null;
                if (name.startsWith("get") && name.length() > 3) {
                    property = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2
                        && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                    property = name.substring(2);
                }
                if (property != null) {
                    result.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), m.invoke(bean));
                }
            }
            for (Field f : bean.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !result.containsKey(f.getName())) {
                    result.put(f.getName(), f.get(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't read the properties of " + bean.getClass().getName(), e);
        }
        return result;
    }

    /** Converts a stored plain value to the given type; a POJO type is filled from a map. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Class<T> type) {
        return (T) convert(value, (Type) type);
    }

    static Object convert(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (raw.isPrimitive()) {
            if (value == null) {
                return defaultOf(raw);
            }
            return convertNumberOrBoolean(value, raw);
        }
        if (value == null || raw == Object.class) {
            return value;
        }
        if (raw.isInstance(value) && !(value instanceof Map) && !(value instanceof Collection)) {
            return value;
        }
        if (Number.class.isAssignableFrom(raw) || raw == Boolean.class) {
            return convertNumberOrBoolean(value, raw);
        }
        if (raw.isEnum() && value instanceof String) {
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) {
                    return constant;
                }
            }
            throw fail(value, type);
        }
        // Filling an array from a List works here, whereas Firestore's mapper refuses to
        // deserialize to arrays and asks for Lists.
        if (raw.isArray() && value instanceof List) {
            List<?> list = (List<?>) value;
            Type component = type instanceof GenericArrayType
                    ? ((GenericArrayType) type).getGenericComponentType() : raw.getComponentType();
            Object array = Array.newInstance(raw.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, convert(list.get(i), component));
            }
            return array;
        }
        if (Collection.class.isAssignableFrom(raw) && value instanceof List) {
            Type element = typeArgument(type, 0);
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(convert(item, element));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw) && value instanceof Map) {
            Type element = typeArgument(type, 1);
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), convert(entry.getValue(), element));
            }
            return map;
        }
        if (value instanceof Map && !raw.isInterface() && !Modifier.isAbstract(raw.getModifiers())
                && !raw.getName().startsWith("java.")) {
            return toBean((Map<?, ?>) value, raw);
        }
        throw fail(value, type);
    }

    private static Object toBean(Map<?, ?> values, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> entry : values.entrySet()) {
                setProperty(bean, (String) entry.getKey(), entry.getValue());
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type.getName() + " has no constructor without arguments", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't build a " + type.getName(), e);
        }
    }

    /** A setter setX first, then a field x; properties the class does not have are skipped. */
    private static void setProperty(Object bean, String name, Object value) throws ReflectiveOperationException {
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        RuntimeException failure = null;
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equalsIgnoreCase(setterName) && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers())) {
                try {
                    m.invoke(bean, convert(value, m.getGenericParameterTypes()[0]));
                    return;
                } catch (IllegalArgumentException e) {
                    // An overload for another type may fit; try the others first.
                    failure = e;
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
        // A stored field with neither a setter nor a matching field is dropped silently here;
        // Firestore's mapper logs a warning for it unless the class is marked
        // @IgnoreExtraProperties.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(bean, convert(value, f.getGenericType()));
                    return;
                }
            }
        }
    }

    private static Object convertNumberOrBoolean(Object value, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw fail(value, type);
        }
        if (!(value instanceof Number)) {
            throw fail(value, type);
        }
        Number n = (Number) value;
        if (type == long.class || type == Long.class) {
            return n.longValue();
        } else if (type == int.class || type == Integer.class) {
            // intValue silently wraps an out-of-range Long, so 3000000000 becomes -1294967296, and
            // it drops a Double's fraction; Firestore's mapper throws for a value outside the
            // 32-bit range.
            return n.intValue();
        } else if (type == double.class || type == Double.class) {
            return n.doubleValue();
        } else if (type == float.class || type == Float.class) {
            return n.floatValue();
        } else if (type == short.class || type == Short.class) {
            return n.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        } else if (type.isInstance(value)) {
            return value;
        }
        throw fail(value, type);
    }

    private static Object defaultOf(Class<?> primitive) {
        if (primitive == boolean.class) {
            return false;
        }
        return convertNumberOrBoolean(0L, primitive);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        } else if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof TypeVariable) {
            return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) {
                return arguments[index];
            }
        }
        return Object.class;
    }

    private static IllegalArgumentException fail(Object value, Type type) {
        return new IllegalArgumentException("Can't convert a value of type "
                + value.getClass().getName() + " to " + type);
    }
}
