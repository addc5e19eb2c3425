/*
 * Hands the message to RoomManager.setString under key 45 on a background thread, keeping the call
 * off the UI thread; nothing is returned.
 */
package unnamed;

import android.os.AsyncTask;

class SendBulletTask extends AsyncTask<Void, Void, Void> {
   final String message;
   final GameRoom owner;

   SendBulletTask(GameRoom owner, String message) {
      this.owner = owner;
      this.message = message;
   }

   @Override
   protected Void doInBackground(Void... params) {
      RoomManager roomManager = ServiceLocator2.get(RoomManager.class);
      roomManager.setString(45, this.message);
      return null;
   }
}
