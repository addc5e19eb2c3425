/*
 * Finishes audio downloads tracked in the owner's downloadingMessages map. A zero result code
 * takes the entry keyed by the returned file path, stores that path as the message's local path
 * and removes its task item; any other code logs the error and drops the entry keyed by the
 * request's content.
 */
package unnamed;

class AudioDownloadCallback extends ResponseCallback<String> {
	final ChatMessageManager owner;
	AudioDownloadCallback(ChatMessageManager owner){
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseWxRequest request, int resultCode, String msg,
			String filepath) {
		if(resultCode == 0){
			ChatMessage chatMessage = owner.downloadingMessages.remove(filepath);
			if(chatMessage != null){
				chatMessage.setLocalPath(filepath);
				owner.removeTaskItem(chatMessage);
			}
		}else{
			Logger2.e(ChatMessageManager.TAG, "Download Audio File error:%d:%s",resultCode, msg);
			
			String targetUrl = ((StaticContentHandler)request).content;
            if (targetUrl != null) {
                ChatMessage chatMessage = owner.downloadingMessages.remove(targetUrl);
            }
		}
	}

}
