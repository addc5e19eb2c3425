/*
 * Counts unread invitation messages on a background thread across three lists fetched from the
 * manager, then stores the total back on it.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.List;

class UnreadCountTask extends AsyncTask<Void, Void, Void> {
   final SystemMessageManager manager;

   UnreadCountTask(SystemMessageManager manager) {
      this.manager = manager;
   }

   @SuppressWarnings("unchecked")
   @Override
   protected Void doInBackground(Void ... params) {
      List cartItems = this.manager.getCartItems();
      List cartTotal = this.manager.getCartTotal();
      List savedCart = this.manager.getSavedCart();
      // An entry is unread unless its has_read field equals the literal "has_read"; a null field
      // counts as unread. All three loops apply this test, so lists holding 2, 0 and 3 unread
      // entries store 5.
      int unread = 0;

      for(InvitedMessageInfo info : (List<InvitedMessageInfo>)cartItems) {
         if(info.getHas_read() == null || !info.getHas_read().equals("has_read")) {
            ++unread;
         }
      }

      for(InvitedMessageInfo info : (List<InvitedMessageInfo>)cartTotal) {
         if(info.getHas_read() != null && info.getHas_read().equals("has_read")) {
            continue;
         }
         ++unread;
      }

      for(InvitedMessageInfo info : (List<InvitedMessageInfo>)savedCart) {
         if(info.getHas_read() != null && info.getHas_read().equals("has_read")) {
            continue;
         }
         ++unread;
      }

      this.manager.setUnreadCount(unread);
      return null;
   }
}
