/*
 * Stands in for MainApi with a dynamic proxy, which install registers in ServiceLocator2. Each
 * interface call appends its name to calls and its arguments to args at the same index. The return
 * value comes from answers by method name, or else is the return type's zero or null. Tests read
 * the calls back through called and lastArgs.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A MainApi for tests (the room service's real one, VoiceRoomManager, talks to the server): it
 * records every call and answers from a table of canned values (the type's zero otherwise).
 */
public final class FakeMainApi implements InvocationHandler {
    public final List<String> calls = new ArrayList<String>();
    public final List<Object[]> args = new ArrayList<Object[]>();
    public final Map<String, Object> answers = new HashMap<String, Object>();
    public final MainApi api;

    public FakeMainApi() {
        api = (MainApi) Proxy.newProxyInstance(MainApi.class.getClassLoader(), new Class<?>[]{MainApi.class}, this);
    }

    /** Registers a fresh fake as the room service. */
    public static FakeMainApi install() {
        FakeMainApi fake = new FakeMainApi();
        ServiceLocator2.register(MainApi.class, fake.api);
        return fake;
    }

    public boolean called(String name) {
        return calls.contains(name);
    }

    public Object[] lastArgs(String name) {
        // Searches from the end, so a method called several times gives its latest arguments; a
        // method never called gives null.
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).equals(name)) {
                return args.get(i);
            }
        }
        return null;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] a) {
        String name = method.getName();
        // Object methods are answered from the proxy's identity and not recorded, so using the
        // proxy as a map key or logging it adds nothing to calls.
        if (name.equals("hashCode")) {
            return System.identityHashCode(proxy);
        }
        if (name.equals("equals")) {
            return proxy == a[0];
        }
        if (name.equals("toString")) {
            return "FakeMainApi";
        }
        calls.add(name);
        // A call with no arguments stores an empty array, so args never holds null.
        args.add(a == null ? new Object[0] : a);
        // containsKey lets a stored null be returned as an answer instead of falling through to
        // the zero values.
        if (answers.containsKey(name)) {
            return answers.get(name);
        }
        Class<?> r = method.getReturnType();
        // Primitive return types need a boxed zero, because a null returned for them would fail
        // when the proxy unboxes it.
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == long.class) return 0L;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == short.class) return (short) 0;
        if (r == byte.class) return (byte) 0;
        if (r == char.class) return (char) 0;
        return null;
    }
}
