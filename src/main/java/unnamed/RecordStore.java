/*
 * Game record store over GameInfo, FollowedGame, InstalledGameInfo and VoiceRoomGroup. Direct
 * getters sit beside fetches that report ranges, timestamps, meta and key lookups through
 * ResultCallback3. parseRecords builds GameInfo entries from a JSONArray, and openRecords needs an
 * Android Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public interface RecordStore extends BaseCallback {
    GameInfo getRecord(int id);
    GameInfo getRecordByName(String name);
    /**
     * Looks up by a pair of values (id and type) and returns a VoiceRoomGroup rather than a
     * GameInfo.
     */
    VoiceRoomGroup getRecordPair(int id, int type);
    List<GameInfo> getAllRecords();
    List<GameInfo> parseRecords(JSONArray json);
    void fetchRecordRange(int from, int to, ResultCallback3<String> callback);
    /**
     * Takes the same from and to ints as fetchRecordRange, with the String value supplied here
     * rather than delivered to a callback.
     */
    void saveRecordRange(int from, int to, String value);
    void setRecordFlag(int id, boolean flag);
    void openRecords(Context context, String name, ResultCallback3 callback);
    void loadRecords(ResultCallback3<List<VoiceRoomGroup>> callback);
    void saveRecord(GameInfo record);
    void fetchRecordsForKeys(Set<GameInfo> records, ResultCallback3<String> callback);
    /**
     * Shares a name stem with fetchRecordMeta but gives a different result: one FollowedGame here,
     * a GameZoneServerInfo list there.
     */
    FollowedGame getRecordMeta(int id);
    void fetchRecordMeta(int id, ResultCallback3<List<GameZoneServerInfo>> callback);
    boolean hasRecord(int id);
    InstalledGameInfo getRecordStatus(int id);
    List<GameInfo> getRecordList();
    List<FollowedGame> getRecordMetaList();
    List<FollowedGame> getPendingRecords();
    List<FollowedGame> getExpiredRecords();
    void fetchRecordTimestamp(int id, ResultCallback3<Long> callback);
    List<InstalledGameInfo> getRecordTypes();
    List<Integer> getRecordIds();
    GameInfo getCurrentRecord();
    List<VoiceRoomGroup> getRecordOptions();
    List<VoiceRoomGroup> getRecordFilters();
    List<InstalledGameInfo> getRecordSchemas();
    List<GameInfo> getRecordHistory();
}
