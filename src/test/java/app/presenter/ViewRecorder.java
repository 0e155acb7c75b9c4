/*
 * Implements a view contract as a dynamic proxy that records, in order, the name and arguments of
 * each call and returns canned answers looked up by name, so tests can drive presenters and then
 * ask what they were told. Getters with no answer return the application context, false, a
 * primitive zero, or null. Recording and every query are synchronized, so calls and queries made
 * on different threads see one consistent record.
 */
package app.presenter;

import android.content.Context;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;

/** A view that records what its presenter tells it and answers what it is asked. */
final class ViewRecorder<V> implements InvocationHandler {
    final V view;
    /**
     * Runs parallel to arguments: entry i of each list describes the i-th recorded call.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Object[]> arguments = new ArrayList<>();
    /**
     * Keyed by method name alone, so overloads share one answer whatever their arguments.
     */
    private final Map<String, Object> answers = new HashMap<>();

    private ViewRecorder(Class<V> contract) {
        view = contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, this));
    }

    static <V> ViewRecorder<V> of(Class<V> contract) {
        return new ViewRecorder<>(contract);
    }

    /** What the view answers when the presenter asks name(). */
    ViewRecorder<V> answer(String name, Object value) {
        answers.put(name, value);
        return this;
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        // Object methods are answered here and not recorded; equals is identity with its argument.
        if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("toString") ? "recording " + method.getDeclaringClass().getSimpleName()
                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : proxy == args[0];
        }
        names.add(method.getName());
        // A call with no arguments is stored as an empty array, so last never returns null.
        arguments.add(args == null ? new Object[0] : args);
        // A configured answer wins, even a null one.
        if (answers.containsKey(method.getName())) {
            return answers.get(method.getName());
        }
        Class<?> type = method.getReturnType();
        if (type == Context.class) return RuntimeEnvironment.getApplication();
        // Primitive return types get zero values, because a null would throw when the proxy
        // unboxes it.
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }

    synchronized boolean told(String name) {
        return names.contains(name);
    }

    synchronized int times(String name) {
        int count = 0;
        for (String each : names) {
            if (each.equals(name)) count++;
        }
        return count;
    }

    /** The arguments of the last call of name. */
    synchronized Object[] last(String name) {
        for (int i = names.size() - 1; i >= 0; i--) {
            if (names.get(i).equals(name)) return arguments.get(i);
        }
        // A missing call fails the test and lists the calls that were made.
        throw new AssertionError("never told " + name + "; told " + names);
    }

    /** The first argument of the last call of name. */
    Object arg(String name) {
        return last(name)[0];
    }

    /** The arguments of every call of name, in order. */
    synchronized List<Object[]> all(String name) {
        List<Object[]> out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(name)) out.add(arguments.get(i));
        }
        return out;
    }

    synchronized List<String> calls() {
        return new ArrayList<>(names);
    }

    @Override
    public synchronized String toString() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) out.add(names.get(i) + Arrays.toString(arguments.get(i)));
        return out.toString();
    }
}
