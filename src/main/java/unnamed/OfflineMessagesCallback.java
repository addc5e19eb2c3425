/*
 * Handles a group-message response for the group targetId. On success it walks the data array from
 * last to first and pairs each entry with its sender's ContactInfo. Each entry is parsed as a
 * group message with conversation type 2 and marked read when its version is at or below
 * localVersion. Messages of type 19 go to handleGroupEvent and all others to restoreTask. Messages
 * sent by the current user are not filtered out here.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OfflineMessagesCallback extends ResponseCallback<JSONObject> {
    final ChatMessageManager owner;
    final String targetId;
    final int localVersion;

    OfflineMessagesCallback(ChatMessageManager owner, String targetId, int localVersion) {
        this.owner = owner;
        this.targetId = targetId;
        this.localVersion = localVersion;
    }

    @Override
    public void onResponse(BaseWxRequest<JSONObject> request, int result, String errorMsg, JSONObject response) {
        if (result == 0) {
            Logger.debug(ChatMessageManager.TAG, response.toString());
            try {
                JSONArray array = JsonUtils.getArray(response, "data");
                JSONObject userArray = JsonUtils.getObject(response, "users");
                for (int i = array.length() - 1; i >= 0; i--) {
                    JSONObject arrayItem = array.getJSONObject(i);
                    // A missing fromid falls back to -1, so the lookup then reads users["-1"].
                    JSONObject userObject = JsonUtils.getObject(userArray, "" + JsonUtils.getInteger(arrayItem, "fromid", -1).intValue());
                    ContactInfo user = new ContactInfo();
                    ContactInfo.parseJSON(userObject, user);
                    ChatMessage eventData = this.owner.parseJsonGroupMessage(arrayItem, user);
                    eventData.setConversationType(2);
                    // targetId must be a decimal integer string; otherwise Integer.valueOf throws
                    // NumberFormatException, which the JSONException catch does not handle.
                    eventData.setTargetId(Integer.valueOf(this.targetId).intValue());
                    // For example, with localVersion 10, versions 9 and 10 are marked read and
                    // version 11 unread.
                    if (arrayItem.getInt("version") <= this.localVersion) {
                        eventData.setHasRead(1);
                    } else {
                        eventData.setHasRead(0);
                    }
                    // Type 19 messages are routed as group events instead of being restored.
                    if (eventData.getMsgType() == 19) {
                        this.owner.handleGroupEvent(eventData);
                    } else {
                        this.owner.restoreTask(eventData);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.error(ChatMessageManager.TAG, String.format("get unread message failed ,errorMsg is %s", errorMsg));
        }
    }
}
