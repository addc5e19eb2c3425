/*
 * Background task for when the account database opens: it pushes the friend, recommended and
 * suggestion lists into the owner, reloads the blacklist from the blackList table and then
 * subscribes to user info.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class DbOpenLoadTask extends AsyncTask<Void, Void, Void> {

  final ContactManager owner;
  final List friendList;
  final List recentList;
  final List suggestionList;

  DbOpenLoadTask(ContactManager owner, List friendList, List recentList, List suggestionList) {
    this.owner = owner;
    this.friendList = friendList;
    this.recentList = recentList;
    this.suggestionList = suggestionList;
  }

  @Override
  protected Void doInBackground(Void... params) {
    Logger2.verbose(owner.tag, "onDbOpen background start");
    owner.replaceFriends(friendList);
    owner.replaceRecommended(recentList);
    // Suggestions are applied with list type 2 only when a list was given.
    if (suggestionList != null) {
      owner.applyContactList(suggestionList, 2);
    }

    Cursor cursor = null;
    try {
      cursor = DbManager.getAgent().getAccountDb().query("blackList", null, null, null, null, null, null);
      // An empty table leaves the owner's current blacklist as it was; columns are read by
      // position, uid at 0 and time at 1.
      if ( cursor != null && cursor.moveToFirst()) {
        List<UidTimeRecord> blacklist = new ArrayList<>();
        do {
          UidTimeRecord record = new UidTimeRecord();
          record.setUid(cursor.getInt(0));
          record.setTime(cursor.getString(1));
          blacklist.add(record);
        } while (cursor.moveToNext());
        owner.replaceBlackList(blacklist);
      }
      // Inside the try, so a failed query or row read skips the subscription as well.
      owner.subscribeUserInfo();
      Logger2.verbose(owner.tag, "onDbOpen background stop");
    } catch (Exception e) {
      Logger2.verbose(owner.tag, " onDbOpen load blackList error", e);
    }finally {
      if(cursor!=null) cursor.close();
    }

    return null;
  }
}
