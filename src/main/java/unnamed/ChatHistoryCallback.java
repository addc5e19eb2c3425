/*
 * Handles a stranger-message response. On success it walks the data array from last to first and
 * skips the current user's own messages unless self messages are allowed. Each remaining entry is
 * parsed into a ChatMessage with conversation type 5 and passed to restoreTask. A pub confirm with
 * code 4 and the stored target type and sequence then follows, even when a JSONException cut the
 * loop short.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatHistoryCallback extends ResponseCallback<JSONObject> {
    final ChatMessageManager owner;
    final int targetType;
    final int msgSeq;

    ChatHistoryCallback(ChatMessageManager owner, int targetType, int msgSeq) {
        this.owner = owner;
        this.targetType = targetType;
        this.msgSeq = msgSeq;
    }

    @Override
    public void onResponse(BaseWxRequest<JSONObject> request, int result, String errorMsg, JSONObject response) {
        if (result == 0) {
            Logger.debug(ChatMessageManager.TAG, response.toString());
            try {
                JSONArray jsonArray = response.getJSONArray("data");
                // Reverse iteration hands the last array entry to restoreTask first.
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject arrayItem = jsonArray.getJSONObject(i);
                    // Own messages are dropped unless allowSelfMessage returns true.
                    if (arrayItem.getInt("fromid") != ServiceLocator.get(UserService.class).getUserInfo().getUserId() || ServiceLocator.get(UserService.class).allowSelfMessage()) {
                        ChatMessage eventData = this.owner.parseJsonStrangerMessage(arrayItem);
                        eventData.setConversationType(5);
                        this.owner.restoreTask(eventData);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The confirm is sent after processing, including when the JSON was malformed.
            this.owner.sendPubConfirm(this.targetType, 4, this.msgSeq);
        } else {
            Logger.error(ChatMessageManager.TAG, String.format("get unread message failed ,errorMsg is %s", errorMsg));
        }
    }
}
