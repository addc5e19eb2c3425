/*
 * Handles stranger messages through the ServiceLocator2 user lookup. On success, entries are
 * walked from last to first, and the current user's own messages are skipped unless self messages
 * are allowed. The remaining entries become type-5 ChatMessages passed to restoreTask. A pub
 * confirm with code 3 and the stored target type and sequence then follows, even if a
 * JSONException cut the loop short. Failure codes are only logged.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RoamingMessagesCallback extends ResponseCallback<JSONObject> {
    final ChatMessageManager owner;
    final int targetType;
    final int msgSeq;

    RoamingMessagesCallback(ChatMessageManager owner, int targetType, int msgSeq) {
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
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject arrayItem = jsonArray.getJSONObject(i);
                    // Own messages are dropped unless allowSelfMessage returns true.
                    if (arrayItem.getInt("fromid") != ServiceLocator2.get(UserService.class).getUserInfo().getUserId() || ServiceLocator2.get(UserService.class).allowSelfMessage()) {
                        ChatMessage eventData = this.owner.parseJsonStrangerMessage(arrayItem);
                        eventData.setConversationType(5);
                        this.owner.restoreTask(eventData);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The confirm is sent after processing, including when the JSON was malformed.
            this.owner.sendPubConfirm(this.targetType, 3, this.msgSeq);
        } else {
            Logger.error(ChatMessageManager.TAG, String.format("get unread message failed ,errorMsg is %s", errorMsg));
        }
    }
}
