/*
 * Statistics contract over RoleInfo: int and float aggregates, RoleInfo reads by id, and fetches
 * that report Maps, an Integer, a VowPoolInfo or untyped results through ResultCallback3.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface StatsApi extends BaseCallback {
    int getTotal();
    RoleInfo getStat(int id);
    void fetchStats(int id, int page, int size, String name, ResultCallback3 callback);
    void fetchStatsSince(long since, String name, ResultCallback3<Map> callback);
    void fetchAllStats(ResultCallback3<Integer> callback);
    void fetchStatByName(String name, ResultCallback3<Map> callback);
    void fetchStatsFiltered(boolean filtered, ResultCallback3<Map> callback);
    float getAverage();
    List<RoleInfo> getStatList(int id);
    void fetchStatDetail(int id, ResultCallback3<VowPoolInfo> callback);
    void fetchStatSummary(ResultCallback3 callback);
    boolean isStatsReady();
    void resetStats();
    /**
     * A raw ConcurrentHashMap has no key or value types, so readers cast; it allows concurrent
     * access.
     */
    ConcurrentHashMap getStatsMap();
    void fetchStatHistory(int id, ResultCallback3<Map> callback);
}
