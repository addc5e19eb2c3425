/*
 * Delivers a fetched room-list page to the callback registered under the entry callback's id,
 * putting the hot room at the front on success.
 */
package unnamed;

import java.util.List;
import java.util.Map;

class RoomListMergeCallback extends ResultCallback3 {
   final RoomEnterCallback enterCallback;
   final VoiceRoomInfo hotRoom;

   RoomListMergeCallback(RoomEnterCallback enterCallback, Object owner, VoiceRoomInfo hotRoom) {
      super(owner);
      this.enterCallback = enterCallback;
      this.hotRoom = hotRoom;
   }

   @Override
   public void onResult(int code, String message, Object data) {
      this.mergeRoomList(code, message, (Map)data);
   }

   @SuppressWarnings("unchecked")
    public void mergeRoomList(int code, String message, Map data) {
        // The callback is looked up again because it may have been dropped during the fetch; if it
        // is gone, nothing is delivered.
        ResultCallback3 callback = this.enterCallback.manager.getCallback(this.enterCallback.callbackId);
        if (callback != null) {
            if (code == 0) {
                List list = MessageUtil.getList(data, "roomlist");
                // Prepending happens only for an unfiltered request (params null) that returned a
                // roomlist.
                if (list != null && this.hotRoom != null && this.enterCallback.params == null) {
                    list.add(0, this.hotRoom);
                    data.put("roomlist", list);
                }
            }
            this.enterCallback.manager.notifyResult(callback, code, message, data);
        }
    }
}
