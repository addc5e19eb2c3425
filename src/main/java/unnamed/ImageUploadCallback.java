/*
 * Completes an image upload for the message with id msgId, held in ChatMessageManager's static
 * uploadingMessages map. On success, the returned remote path is stored and the message is sent by
 * its conversation type. A failure or an empty path sets send status 3. Either way, the entry
 * leaves the map and the owner's task item is removed.
 */
package unnamed;

import android.text.TextUtils;

class ImageUploadCallback extends ResponseCallback<String>{
	final ChatMessageManager owner;
	final String msgId;
	
	ImageUploadCallback(ChatMessageManager owner,String msgId){
		this.owner = owner;
		this.msgId = msgId;
	}

	@Override
	public void onResponse(BaseWxRequest<String> request, int resultCode, String msg, String result) {
		if(resultCode == 0){
			Logger2.info(ChatMessageManager.TAG, "\u5b8c\u6210\u8be5\u6d88\u606f\u7684\u56fe\u7247\u4e0a\u4f20");
						
			ChatMessage chatMessage = ChatMessageManager.uploadingMessages.remove(msgId);
			if(chatMessage != null){
				if(TextUtils.isEmpty(result)){
					chatMessage.setSendStatus(3);
				}else{
					chatMessage.setPath(result);
					// Only types 1, 2 and 5 are sent, through the friend, group and public
					// senders. Any other type keeps its new path but is not sent.
					if(chatMessage.getConversationType() == 1){
						owner.sendFriendMessage(chatMessage.getTargetId(), chatMessage, null);
					}else if(chatMessage.getConversationType() == 2){
						owner.sendGroupMessageRpc(chatMessage.getTargetId(), chatMessage, null);
					}else if(chatMessage.getConversationType() == 5){
						owner.sendPublicMessage(chatMessage.getTargetId(), chatMessage, null);
					}
				}
				owner.removeTaskItem(chatMessage);
			}
		}else{
			Logger2.d(ChatMessageManager.TAG, String.format("\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25\uff0cmsgID = %s,\u539f\u56e0 %d:%s", 
					msgId,resultCode, msg));
			
			ChatMessage chatMessage = ChatMessageManager.uploadingMessages.remove(msgId);
			if(chatMessage != null){
				chatMessage.setSendStatus(3);
				owner.removeTaskItem(chatMessage);
			}
		}
	}

}
