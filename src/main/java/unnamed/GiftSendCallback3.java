/*
 * Reacts to the result of sending a gift. Success builds a gift tip from the stored value and text
 * and broadcasts it through the room manager. Code -102 is ignored, and any other failure shows a
 * short toast.
 */
package unnamed;

import android.widget.Toast;

import com.valnetec.core.CocoCoreApplication;

class GiftSendCallback3 extends ResultCallback3 {
   final VoiceRoomManager manager;
   final int giftValue;
   final String giftText;

   GiftSendCallback3(VoiceRoomManager manager, Object owner, int giftValue, String giftText) {
      super(owner);
      this.manager = manager;
      this.giftValue = giftValue;
      this.giftText = giftText;
   }

   @Override
   public void onResult(int code, String message, Object data) {
      if(code == 0) {
         // Only giftValue and giftText vary here; every other argument passed to the tip builder
         // is fixed.
         String tipJson = GiftMessageInfo.toJson(this.giftValue, 1, true, this.giftText, 40001, 0, 3);
         this.manager.sendSunflowerMessage(tipJson);
      } else if(code != -102) {
         String toastText = "赠送失败," + message + ":" + code;
         Toast.makeText(CocoCoreApplication.getAppContext(), toastText, Toast.LENGTH_SHORT).show();
      }

   }
}
