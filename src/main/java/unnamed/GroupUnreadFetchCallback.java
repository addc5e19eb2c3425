package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * HTTP callback for group unread messages; type selects how they are handled and flag is passed on
 * to refreshUnread.
 */
class GroupUnreadFetchCallback extends ResponseCallback<JSONObject> {
   final SystemMessageManager manager;
   final int type;
   final int flag;

   GroupUnreadFetchCallback(SystemMessageManager manager, int type, int flag) {
      this.manager = manager;
      this.type = type;
      this.flag = flag;
   }

   @Override
   public void onResponse(BaseWxRequest<JSONObject> request, int code, String message, JSONObject data) {
      // On a nonzero code, or when "data" is not a list, nothing is stored or refreshed.
      if(code == 0) {
         Logger2.verbose("SystemMessageManager", "onGetGroupUnreadMsg from http str = " + data);
         List list = JsonUtils.toList(JsonUtils.getArray(data, "data"));
         if(list != null) {
            this.manager.handleUnreadMessages(this.type, list);
            // Runs only after handleUnreadMessages, so the refresh counts the new messages.
            this.manager.confirmVersion(this.flag);
         }
      }

   }
}
