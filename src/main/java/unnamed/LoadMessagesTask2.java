/*
 * Loads voice team messages from the local database on a background thread and hands them to the
 * owning VoiceTeamMessageManager. It reads the newest rows, up to ten more than the owner
 * currently holds, and turns each row into a ChatMessage2. It passes the list, oldest first, to
 * updateMessages, which stores it and posts a list-update event. When the table has no rows, it
 * posts the owner's current snapshot with flag 1 instead.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LoadMessagesTask2 extends AsyncTask<Void, Void, Void> {
    final VoiceTeamMessageManager owner;

    LoadMessagesTask2(VoiceTeamMessageManager voiceTeamMessageManager) {
        this.owner = voiceTeamMessageManager;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // With no database agent or no open database, the task returns without posting any event.
        if (DbManager.getAgent() == null) {
            return null;
        }
        Database db = DbManager.getAgent().getAgent();
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            List messages = new ArrayList();
            // The limit grows with what the owner already holds, so each load fetches ten more
            // rows than before. For example, 20 held messages load up to the 30 newest rows by
            // date.
            cursor = db.query("voice_team_message", null, null, null, null, null, "date DESC LIMIT " + (this.owner.messages.size() + 10));
            // With no rows, the owner's list is left unchanged, but an update event with flag 1
            // and the current snapshot is still posted.
            if (cursor == null || !cursor.moveToFirst()) {
                EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_VOICE_TEAM_MESSAGE_LIST_UPDATE", new VoiceTeamMessageListEvent(1, this.owner.snapshotMessages()));
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
            do {
                // Columns are read by position 0 to 10, so this depends on the table's column
                // order, not on column names.
                int uid = cursor.getInt(0);
                String tid = cursor.getString(1);
                String titl = cursor.getString(2);
                String date = cursor.getString(3);
                String msg = cursor.getString(4);
                int type = cursor.getInt(5);
                String url = cursor.getString(6);
                int rid = cursor.getInt(7);
                String rname = cursor.getString(8);
                String rurl = cursor.getString(9);
                String ext = cursor.getString(10);
                ChatMessage2 m = new ChatMessage2();
                // Column 7 fills the user id, while column 0 becomes the message id.
                m.setUserId(rid);
                m.setUserName(rname);
                m.setUserAvatarUrl(rurl);
                m.setTeamId(tid);
                m.setTeamTitle(titl);
                m.setTeamAvatarUrl(url);
                m.setContent(msg);
                m.setMsgType(type);
                m.setDate(date);
                m.setExt(ext);
                m.setMessageId(uid);
                messages.add(m);
            } while (cursor.moveToNext());
            // The query returned the newest rows first; reversing gives the owner oldest-first
            // order.
            Collections.reverse(messages);
            this.owner.updateMessages(messages);
            if (cursor == null) {
                return null;
            }
            cursor.close();
            return null;
        } catch (Exception e) {
            // Any query or read error is logged and the cursor is closed. No update event is
            // posted on this path.
            Logger2.error(this.owner.tag, " queryNextPageMessage  error", e);
            if (cursor == null) {
                return null;
            }
            cursor.close();
            return null;
        } catch (Throwable th) {
            // Throwables that are not Exceptions still close the cursor and are then rethrown.
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }
}
