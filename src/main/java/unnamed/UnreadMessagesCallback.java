/*
 * Handles unread group messages for the group targetId. On success each data entry, from last to
 * first, is skipped when sent by the current user unless self messages are allowed. The rest are
 * paired with their sender's ContactInfo from the users object and parsed as group messages with
 * conversation type 2. Type 19 messages go to handleGroupEvent and the others to restoreTask. A
 * JSONException ends the loop and is only printed, and a nonzero result is only logged.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UnreadMessagesCallback extends ResponseCallback<JSONObject> {
    final ChatMessageManager owner;
    final String targetId;

    UnreadMessagesCallback(ChatMessageManager owner, String targetId) {
        this.owner = owner;
        this.targetId = targetId;
    }

    @Override
    public void onResponse(BaseWxRequest<JSONObject> request, int result, String errorMsg, JSONObject response) {
        if (result == 0) {
            try {
                JSONArray jsonArray = response.getJSONArray("data");
                JSONObject userArray = JsonUtils.getObject(response, "users");
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject arrayItem = jsonArray.getJSONObject(i);
                    int fromID = arrayItem.getInt("fromid");
                    if (fromID != ServiceLocator2.get(UserService.class).getUserInfo().getUserId() || ServiceLocator2.get(UserService.class).allowSelfMessage()) {
                        // Sender ids are string keys in users; for example, fromid 7 reads
                        // users["7"].
                        JSONObject userObject = JsonUtils.getObject(userArray, "" + fromID);
                        ContactInfo user = new ContactInfo();
                        ContactInfo.parseJSON(userObject, user);
                        ChatMessage eventData = this.owner.parseJsonGroupMessage(arrayItem, user);
                        eventData.setConversationType(2);
                        // targetId must parse as an int; a non-numeric id throws
                        // NumberFormatException, which escapes the JSONException catch.
                        eventData.setTargetId(Integer.valueOf(this.targetId).intValue());
                        // Type 19 messages are handled as group events rather than restored.
                        if (eventData.getMsgType() == 19) {
                            this.owner.handleGroupEvent(eventData);
                        } else {
                            this.owner.restoreTask(eventData);
                        }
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
