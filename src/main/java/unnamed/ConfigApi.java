/*
 * Gift configuration contract built around GiftConfigItem: direct lookups by id, whole lists, and
 * a table of GiftSpecialInfo by Integer key. Beside these, fetches report GiftOrderInfo, Maps,
 * ContactItem lists, ContactListInfo or MenuItem3 lists through ResultCallback3. applyConfig and
 * isConfigApplied tie a GiftMessageInfo to the configuration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ConfigApi extends BaseCallback {
    GiftConfigItem getConfigItem(int id);

    List<GiftConfigItem> getConfigItems();

    /**
     * Takes and returns a raw Map, so key and value types are unchecked and callers cast what they
     * read.
     */
    Map mergeConfig(Map config, boolean override);

    /**
     * Takes the same arguments as fetchConfig plus a trailing int limit, and both report a
     * GiftOrderInfo; with id, type, count and limit all ints, a misordered call still compiles.
     */
    void fetchConfigWithLimit(int id, int type, int count, String name, Map params, int limit, ResultCallback3<GiftOrderInfo> callback);

    void fetchConfig(int id, int type, int count, String name, Map params, ResultCallback3<GiftOrderInfo> callback);

    void fetchConfigByName(int id, int type, String name, Map params, ResultCallback3<Map> callback);

    void fetchConfigForId(int id, Map params, ResultCallback3<Map> callback);

    void fetchConfigSince(long since, ResultCallback3 callback);

    void fetchAllConfig(ResultCallback3 callback);

    void setConfigItem(GiftConfigItem item);

    void applyConfig(GiftMessageInfo message, String name, Map params);

    void removeConfig(String name);

    void fetchConfigRange(String name, int from, int to, ResultCallback3<Map> callback);

    void fetchConfigList(String name, ResultCallback3<List<ContactItem>> callback);

    boolean isConfigApplied(GiftMessageInfo message, GiftConfigItem item);

    int getConfigCount();

    void fetchConfigMap(int id, ResultCallback3<Map> callback);

    void fetchConfigItems(ResultCallback3<ArrayList<GiftConfigItem>> callback);

    void resetConfig(String name);

    void fetchConfigEntry(String name, ResultCallback3<ContactListInfo> callback);

    boolean isConfigItemValid(GiftConfigItem item);

    boolean hasConfigItem(int id);

    void fetchConfigFlags(int id, ResultCallback3<Map> callback);

    void fetchConfigGroups(ResultCallback3<ArrayList<MenuItem3>> callback);

    void fetchConfigGroup(String name, ResultCallback3<ArrayList<MenuItem3>> callback);

    void fetchConfigValues(int id, ResultCallback3<Map> callback);

    void fetchConfigNames(ResultCallback3<String> callback);

    int getConfigVersion();

    int getConfigLevel();

    int getConfigMode();

    boolean isConfigLocked();

    void saveConfig();

    void fetchConfigLimit(int id, ResultCallback3<Integer> callback);

    ContactItem getConfigOwner();

    GiftConfigItem getDefaultConfig();

    void clearConfig();

    /**
     * Maps Integer keys to GiftSpecialInfo entries.
     */
    Map<Integer, GiftSpecialInfo> getConfigTable();

    /**
     * Has the same result type as getConfigItems; both hand back List<GiftConfigItem>.
     */
    List<GiftConfigItem> getConfigItemList();
}
