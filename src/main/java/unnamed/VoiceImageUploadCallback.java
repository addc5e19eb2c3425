/*
 * Continues sending a chat message once its image upload answers. The message is taken out of the
 * shared pending map by id. It is then re-sent with the uploaded path, or marked with send status
 * 3 and the list refreshed.
 */
package unnamed;

import android.text.TextUtils;

class VoiceImageUploadCallback extends ResponseCallback<String> {
   final VoiceRoomManager manager;
   final String messageId;

   VoiceImageUploadCallback(VoiceRoomManager manager, String messageId) {
      this.manager = manager;
      this.messageId = messageId;
   }

   @Override
   public void onResponse(BaseWxRequest<String> request, int code, String message, String data) {
      if(code == 0) {
         Logger2.debug("VoiceRoomManager", "完成该消息的图片上传");
         // Removing rather than reading handles each message once; if the entry is missing, the
         // reply is ignored.
         ChatMessage chatMessage = VoiceRoomManager.pendingMessages.remove(this.messageId);
         if(chatMessage != null) {
            // An empty path is treated like a failed upload even though the code was 0.
            if(TextUtils.isEmpty(data)) {
               chatMessage.setSendStatus(3);
               this.manager.notifyMessageListUpdated();
            } else {
               chatMessage.setPath(data);
               this.manager.sendRoomMessage(chatMessage);
            }
         }
      } else {
         Logger2.warn("VoiceRoomManager", String.format("上传文件失败，msgID = %s,原因 %d:%s", new Object[]{this.messageId, Integer.valueOf(code), message}));
         ChatMessage failedMessage = VoiceRoomManager.pendingMessages.remove(this.messageId);
         if(failedMessage != null) {
            failedMessage.setSendStatus(3);
            this.manager.notifyMessageListUpdated();
         }
      }

   }
}
