/*
 * Builds and caches the component-list JSON. It holds a limit of 10, "r_4" as the first component,
 * and "r_2" in the component list, preceded by "b_1" unless ChannelGate says it is hidden.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComponentConfig {

    private static String cachedJson = null;
    private static String cachedValueB = null;
    private static String cachedValueC = null;
    private static String cachedValueD = null;

    public static String getComponentJson() {
        if (cachedJson == null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("limit", 10);
                JSONArray firstArray = new JSONArray();
                firstArray.put("r_4");
                obj.put("first_component", firstArray);

                JSONArray componentArray = new JSONArray();
                if (!ChannelGate.isHiddenFightBull2()) {
                    componentArray.put("b_1");
                }
                componentArray.put("r_2");
                obj.put("component", componentArray);
                // The JSON is cached only after every put succeeds. On JSONException the field
                // stays null, the call returns null and the next call retries. Because ChannelGate
                // also caches, a cached result never changes afterwards.
                cachedJson = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return cachedJson;
    }
}
