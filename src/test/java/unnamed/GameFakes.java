package unnamed;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Small helpers for the mini game tests: a registered fake service answering from a table, and
 * wire maps.
 */
final class GameFakes {
    private GameFakes() {
    }

    /** Registers a proxy for the interface that answers the named methods with the given values. */
    static <T> T fake(Class<T> type, final Object... answers) {
        final Map<String, Object> table = map(answers);
        T service = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (table.containsKey(method.getName())) {
                return table.get(method.getName());
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            return r.isPrimitive() && r != void.class ? 0 : null;
        }));
        ServiceLocator2.register(type, service);
        return service;
    }

    /** A room service whose current room is rid (and the app context the managers read). */
    static void room(String rid) {
        com.valnetec.core.CocoCoreApplication.setContext(org.robolectric.RuntimeEnvironment.getApplication());
        VoiceRoomInfo room = new VoiceRoomInfo();
        room.setRid(rid);
        fake(RoomManager.class, "getSettings", room);
        ServiceLocator2.register(MainApi.class, ServiceLocator2.get(RoomManager.class));
    }

    static Map map(Object... keyValues) {
        Map map = new HashMap();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static java.util.ArrayList list(Object... items) {
        return new java.util.ArrayList(Arrays.asList(items));
    }

    static RpcResponse reply(String fn, int status, Map hr) {
        RpcResponse response = new RpcResponse();
        response.setAppId((short) 4);
        response.setFn(fn);
        response.setStatus(status);
        response.setHr(hr);
        return response;
    }

    /** A callback keeping what it got. */
    static class Result<T> extends ResultCallback3<T> {
        Integer code;
        T data;

        Result() {
            super(null);
        }

        @Override
        public void onResult(int code, String msg, T data) {
            this.code = code;
            this.data = data;
        }
    }
}
