package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音识别结果的缓存。
 * <p/>
 * 识别结果返回时，若消息尚在缓存中，则把结果写入消息和结果缓存。
 */
public final class RecognizeResultCache implements StatusListener2 {

    private final Map<String, ChatMessage> messages;
    private final Map<String, String> results;

    private RefreshNotifier listener;

    public RecognizeResultCache(RefreshNotifier listener) {
        this.listener = listener;
        this.messages = new HashMap();
        this.results = new HashMap();
    }

    public ChatMessage putMessage(String entityId, ChatMessage message) {
        return messages.put(entityId, message);
    }

    public String putResult(String path, String result) {
        return results.put(path, result);
    }

    public ChatMessage getMessage(String entityId) {
        return messages.get(entityId);
    }

    public String getResult(String path) {
        return results.get(path);
    }

    public ChatMessage removeMessage(String entityId) {
        return messages.remove(entityId);
    }

    public String removeResult(String path) {
        return results.remove(path);
    }

    /**
     * The message waiting for its recognition result, or null when none is pending.
     */
    public ChatMessage getRecognizingTask(String entityId) {
        return getMessage(entityId);
    }

    public String getRecognizeResult(String entityId) {
        return getResult(entityId);
    }

    /**
     * Marks the message as waiting for its result; the recognizer is fed the message separately.
     */
    public void startRecognize(String entityId, ChatMessage message) {
        putMessage(entityId, message);
    }

    /**
     * 接收语音识别结果。
     */
    @Override
    public void onStatusChanged(String entityId, int status, String result) {
        // 识别结果返回。
        // 1）将结果写入消息实体
        // 2）将识别结果写入缓存results
        // 3）从缓存messages删除
        // 4）通知刷新
        ChatMessage message = getMessage(entityId);
        // A result for an entity that is no longer pending is dropped, but the entity is still
        // removed and a refresh still fires.
        if (message != null) {
            if (status == 0) {
                message.putExtra("recognize", result);
                putResult(entityId, result);
            } else {
                // 识别失败写入
                String br = "%!!!";
                putResult(entityId, br);
            }
        }
        // Removal and refresh happen even when the message was missing.
        removeMessage(entityId);
        listener.notifyRefresh();
    }
}
