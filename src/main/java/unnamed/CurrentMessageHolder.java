package unnamed;

import android.text.TextUtils;

public final class CurrentMessageHolder {
    private ChatMessage message = null;

    public ChatMessage getMessage() {
        return message;
    }

    public void setMessage(ChatMessage chatMessage) {
        this.message = chatMessage;
    }

    /**
     * False when nothing is held or the id is null or empty, so an empty id never matches.
     */
    public boolean matchesMessageId(String id) {
        if (message == null || TextUtils.isEmpty(id)) return false;
        return id.equals(message.getId());
    }
}
