/*
 * Handles the reply to a voice-room URL request. A JSON result of 0 posts url and option to the
 * shared voice handler, but only while the static status is 0 or 1. A failure retries once for the
 * still-current room; otherwise status 1 moves to 3.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import org.json.JSONObject;

class VoiceRoomUrlCallback extends ResponseCallback<String> {
   final VoiceRoomManager manager;
   final boolean retryOnFail;
   final String roomId;
   final String urlParam;

   VoiceRoomUrlCallback(VoiceRoomManager manager, boolean retryOnFail, String roomId, String urlParam) {
      this.manager = manager;
      this.retryOnFail = retryOnFail;
      this.roomId = roomId;
      this.urlParam = urlParam;
   }

   @Override
   public void onResponse(BaseWxRequest request, int code, String message, String data) {
      if(code == 0 && data != null) {
         JSONObject json = JsonUtils.parseObject(data);
         // The transport code is replaced by the JSON result, default -1, so the final status
         // check follows the server's verdict.
         code = JsonUtils.getValue(json, "result", Integer.valueOf(-1));
         String reason = JsonUtils.getString(json, "reason");
         if(code == 0) {
            Logger2.verbose("VoiceRoomManager", "doGetVoiceRoomUrl ok, data= " + data + " sStatus = " + VoiceRoomManager.sStatus);
            if(VoiceRoomManager.sStatus.intValue() != 1 && VoiceRoomManager.sStatus.intValue() != 0) {
               Logger2.debug("VoiceRoomManager", "doGetVoiceRoomUrl ok,but sStatus != STATUS_CONNECTING");
            } else {
               String url = JsonUtils.getString(json, "url");
               String option = JsonUtils.getString(json, "option");
               Message msg = Message.obtain();
               msg.what = 0;
               Bundle bundle = new Bundle();
               bundle.putString("url", url);
               bundle.putString("option", option);
               msg.setData(bundle);
               VoiceRoomManager.voiceHandler.sendMessage(msg);
            }
         } else {
            Logger2.error("VoiceRoomManager", "doGetVoiceRoomUrl failed, result=%d, reason=%s", new Object[]{Integer.valueOf(code), reason});
            // In this branch a retry also needs json to be null, so a parsed reply with a nonzero
            // result is never retried.
            if(this.retryOnFail && (VoiceRoomManager.sStatus.intValue() == 1 || VoiceRoomManager.sStatus.intValue() == 0) && json == null && this.roomId != null && this.roomId.equals(this.manager.roomInfo.getRid())) {
               // retryOnFail is passed as false, so one request retries at most once; returning
               // skips the status change below.
               this.manager.requestRoomUrl(this.urlParam, this.roomId, false);
               return;
            }
         }
      } else {
         Logger2.error("VoiceRoomManager", "doGetVoiceRoomUrl failed, result=%d, reason=%s", new Object[]{Integer.valueOf(code), message});
         if(this.retryOnFail && (VoiceRoomManager.sStatus.intValue() == 1 || VoiceRoomManager.sStatus.intValue() == 0) && this.roomId != null && this.roomId.equals(this.manager.roomInfo.getRid())) {
            this.manager.requestRoomUrl(this.urlParam, this.roomId, false);
            return;
         }
      }

      // Example: result 5 with status 1 and no retry sets status 3; with status 0, the status is
      // left unchanged.
      if(code != 0 && VoiceRoomManager.sStatus.intValue() == 1) {
         VoiceRoomManager.setStatus(3);
      }

   }
}
