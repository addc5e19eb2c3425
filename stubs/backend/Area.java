/*
 * Stand-in for the app's own server (which cannot be had): the base of its areas (accounts,
 * contacts, messages, groups, rooms...). Each area answers the RPC calls of its own and keeps its
 * state in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Area {
    final BackendServer server;

    Area(BackendServer server) {
        this.server = server;
    }

    /**
     * One RPC call of a signed-in user: the answer's hr map, or null when fn is not this area's.
     */
    abstract Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg);

    /**
     * One encrypted HTTP call (the last path segment as action, the decrypted JSON body): the JSON
     * answer, or null when the action is not this area's.
     */
    Map<String, Object> http(int uid, String action, Map<String, Object> body) {
        return null;
    }

    /** A web page of the HTTP server (its path, its query), or null when it is not this area's. */
    String page(int uid, String path, Map<String, String> params) {
        return null;
    }

    /**
     * The items this area gave the user, for 我的背包 (pay.get_items, answered by Bag): rows of
     * {_id, item_type, item_name, item_icon2, number, item_desc, charm...}. An override locks only
     * its own area.
     */
    List<Map<String, Object>> items(int uid) {
        return new ArrayList<>();
    }

    Accounts accounts() {
        return server.accounts;
    }

    /** {result: 0, reason: "", k1: v1, ...} */
    static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> hr = new LinkedHashMap<>();
        hr.put("result", 0);
        hr.put("reason", "");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            hr.put((String) keyValues[i], keyValues[i + 1]);
        }
        return hr;
    }

    static Map<String, Object> fail(int code, String reason) {
        Map<String, Object> hr = new LinkedHashMap<>();
        hr.put("result", code);
        hr.put("reason", reason);
        return hr;
    }

    /**
     * A refusal the reply carries in its status and msg as well as in hr (result, reason): for the
     * calls whose managers read a refusal from the status.
     */
    static Map<String, Object> refuse(int code, String reason) {
        Map<String, Object> hr = new Refusal();
        hr.putAll(fail(code, reason));
        return hr;
    }

    static final class Refusal extends LinkedHashMap<String, Object> {
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** A number, also when sent as decimal text; def when absent or not a number. */
    static long lng(Map<?, ?> a, String key, long def) {
        Object v = a == null ? null : a.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v != null) {
            try {
                return Long.parseLong(str(a, key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    static int num(Map<?, ?> a, String key, int def) {
        return (int) lng(a, key, def);
    }

    static String str(Map<?, ?> a, String key) {
        Object v = a == null ? null : a.get(key);
        if (v instanceof byte[]) {
            return new String((byte[]) v, java.nio.charset.StandardCharsets.UTF_8);
        }
        return v == null ? null : v.toString();
    }

    static String str(Map<?, ?> a, String key, String def) {
        String s = str(a, key);
        return s == null ? def : s;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> sub(Map<?, ?> a, String key) {
        Object v = a == null ? null : a.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<String, Object>();
    }

    /** A list of numbers, sent as a list or as text "1,2,3". */
    static List<Integer> ints(Map<?, ?> a, String key) {
        List<Integer> out = new ArrayList<>();
        Object v = a == null ? null : a.get(key);
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                try {
                    out.add(o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o).trim()));
                } catch (NumberFormatException e) {
                    // skipped
                }
            }
        } else if (v != null) {
            for (String s : str(a, key).split("[,;\\s\\[\\]]+")) {
                if (!s.isEmpty()) {
                    try {
                        out.add(Integer.parseInt(s));
                    } catch (NumberFormatException e) {
                        // skipped
                    }
                }
            }
        }
        return out;
    }

    /** The page of list from page (counted from pageBase) of size pageSize. */
    static <T> List<T> page(List<T> list, int page, int pageSize, int pageBase) {
        if (pageSize <= 0) {
            return new ArrayList<>(list);
        }
        int from = Math.max(0, (page - pageBase) * pageSize);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
