/*
 * Chat channel contract: converts WinnerRankInfo to and from JSONObject, sends by int id or by
 * user id, and exposes an unread count, a status, a connection state and a queue of pending
 * ConversationSummary entries.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public interface ChatChannel extends BaseCallback {
    WinnerRankInfo parseMessage(JSONObject json);
    ConversationSummary currentSession();
    JSONObject toJson(WinnerRankInfo info);
    void removeMessage(int id);
    void sendMessage(int id, int type, String content, ResultCallback3 callback);
    void sendText(int id, String text, ResultCallback3 callback);
    void sendToUser(String userId, ResultCallback3 callback);
    int getUnreadCount();
    void markRead(int id);
    void loadHistory(int id, ResultCallback3<Map> callback);
    void loadMembers(int id, ResultCallback3<List<String>> callback);
    int getStatus();
    boolean isConnected();
    /**
     * A LinkedBlockingQueue is thread-safe, so it can be filled and drained on different threads.
     */
    LinkedBlockingQueue<ConversationSummary> getPendingQueue();
    void clearQueue();
    List<String> listChannels();
}
