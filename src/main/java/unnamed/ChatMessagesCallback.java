/*
 * Handles a friend-message response. On success it reads the data array and the users object,
 * which is keyed by sender id as a string. Entries are walked from last to first; messages from
 * the current user are skipped unless self messages are allowed. Each remaining message is paired
 * with a ContactInfo parsed from its sender's entry, parsed as a friend message with conversation
 * type 1, and passed to restoreTask. A JSONException ends the loop and is only printed.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatMessagesCallback extends ResponseCallback<JSONObject> {
    final ChatMessageManager owner;

    ChatMessagesCallback(ChatMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseWxRequest<JSONObject> request, int result, String errorMsg, JSONObject response) {
        if (result == 0) {
            Logger.debug(ChatMessageManager.TAG, response.toString());
            try {
                JSONArray jsonArray = response.getJSONArray("data");
                JSONObject userArray = JsonUtils.getObject(response, "users");
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject arrayItem = jsonArray.getJSONObject(i);
                    int fromID = arrayItem.getInt("fromid");
                    if (fromID != ServiceLocator.get(UserService.class).getUserInfo().getUserId() || ServiceLocator.get(UserService.class).allowSelfMessage()) {
                        // Sender ids are looked up as string keys; for example, fromid 42 reads
                        // users["42"].
                        JSONObject userObject = JsonUtils.getObject(userArray, "" + fromID);
                        ContactInfo user = new ContactInfo();
                        ContactInfo.parseJSON(userObject, user);
                        ChatMessage eventData = this.owner.parseJsonFriendMessage(arrayItem, user);
                        eventData.setConversationType(1);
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
