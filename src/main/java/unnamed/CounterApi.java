/*
 * Counter contract: three int getters, a reset, a sign-reward decrement, and fetches that report
 * CurrencyAmount lists, Maps, Integers, Strings, an IdSelection or untyped results through
 * ResultCallback3.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public interface CounterApi extends BaseCallback {
    int getCounterValue();
    /**
     * from and to are both ints, so swapping them still compiles; the callback gets an ArrayList
     * of CurrencyAmount.
     */
    void fetchCounterRange(int from, int to, ResultCallback3<ArrayList<CurrencyAmount>> callback);
    void fetchCounters(ResultCallback3<String> callback);
    void fetchCounterByName(String name, ResultCallback3<Map> callback);
    void resetCounters();
    void fetchCounterPage(int page, int size, ResultCallback3 callback);
    void fetchCounterValue(int id, ResultCallback3<Integer> callback);
    void fetchCounterMap(ResultCallback3<Map> callback);
    void fetchCounterDetails(int id, ResultCallback3<Map> callback);
    void fetchCounterSummary(ResultCallback3<Map> callback);
    void fetchCounterTotals(ResultCallback3 callback);
    void fetchCounterNames(ResultCallback3<String> callback);
    void fetchCounterCounts(ResultCallback3<Integer> callback);
    int getCounterTotal();
    void decrementSignRewardCount();
    int getCounterIndex();
    void fetchCounterHistory(int id, ResultCallback3<IdSelection> callback);
}
