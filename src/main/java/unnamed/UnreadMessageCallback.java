/*
 * Turns a server reply of unread one-to-one messages into stored messages. Each entry in "data" is
 * paired with its sender from the "users" object, keyed by the entry's fromid as a string (-1 when
 * absent). Each entry is then parsed by owner.parseJsonFriendMessage, given conversation type 1
 * and passed to restoreTask.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UnreadMessageCallback extends ResponseCallback<JSONObject>{
	final ChatMessageManager owner;
	final int clientVersion;
	UnreadMessageCallback(ChatMessageManager owner,int clientVersion){
		this.owner = owner;
		this.clientVersion = clientVersion;
	}

	@Override
	public void onResponse(BaseWxRequest<JSONObject> request, int resultCode, String msg, JSONObject resultData) {
		
		if(resultCode == 0){
			Logger2.log(ChatMessageManager.TAG, resultData.toString());
			
			try {
				JSONArray dataArray = resultData.getJSONArray("data");
				
				JSONObject userDicts = JsonUtils.getJSONObject(resultData,"users");
				// The array is walked from its last element to its first, so restoreTask receives
				// entries in reverse array order.
				for(int i = dataArray.length()-1;i >= 0;i--){
					JSONObject dataDict = dataArray.getJSONObject(i);
					JSONObject userDict = JsonUtils.getJSONObject(userDicts,""+JsonUtils.getValue(dataDict, "fromid", -1).intValue());
					ContactInfo contactInfo = new ContactInfo();
					ContactInfo.parseJSON(userDict, contactInfo);
					ChatMessage chatMessage = owner.parseJsonFriendMessage(dataDict, contactInfo);
					chatMessage.setConversationType(1);
					// An entry whose version is at or below the client's is marked read: with
					// clientVersion 7, version 7 gives 1 and version 8 gives 0.
					if(dataDict.getInt("version") <= clientVersion){
						chatMessage.setHasRead(1);
					}else {
						chatMessage.setHasRead(0);
					}
					owner.restoreTask(chatMessage);
				}
				
				
			}catch(JSONException e){
				// A JSONException, such as a missing "data" or "version", ends the loop, and
				// messages already restored stay.
				e.printStackTrace();
			}
			
		}else{
			Logger2.d(ChatMessageManager.TAG, String.format("get unread message failed ,errorMsg is %s", msg));
		}
	}

}
