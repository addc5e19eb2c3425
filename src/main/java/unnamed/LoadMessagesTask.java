/*
 * Reloads group messages from the local database on a background thread. It reads newest rows
 * first, reverses them into oldest-first order and gives them to the owner. Each run asks for ten
 * more rows than the owner already holds, so the window grows with the held count.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LoadMessagesTask extends AsyncTask<Void, Void, Void> {

    final GroupManager owner;


    LoadMessagesTask(GroupManager manager) {
        owner = manager;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Database db;
        // When no database agent is available, nothing is loaded and no event is posted.
        if ((DbManager.getAgent() != null) && ((db = DbManager.getAgent().getAgent()) != null)) {
            List<GroupMessage> messages = new ArrayList<>();

            Cursor cursor = null;

            try{
                // The limit is the number of messages already held plus ten more rows.
                cursor = db.query("group_message", null, null, null, null, null, "date DESC LIMIT " + (owner.getMessages().size() + 10));

                // Columns are read by position: 0 id, 1 group uid, 2 group name, 3 date, 4
                // content, 5 type and 6 ext. The table's column order must match this.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        GroupMessage groupMessage = new GroupMessage();
                        groupMessage.setId(cursor.getString(0));
                        groupMessage.setGroupUid(cursor.getInt(1));
                        groupMessage.setGroupName(cursor.getString(2));
                        groupMessage.setContent(cursor.getString(4));
                        groupMessage.setDate(cursor.getString(3));
                        groupMessage.setMsgType(cursor.getInt(5));
                        groupMessage.setExt(cursor.getString(6));
                        messages.add(groupMessage);
                    } while (cursor.moveToNext());
                    Collections.reverse(messages);
                    owner.updateMessages(messages);
                } else {
                    EventManager.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_MESSAGE_LIST_UPDATE", new GroupMessageListEvent(1, owner.getMessages()));
                }
            }catch (Exception e ){
                Logger2.debug(owner.tag, " queryNextPageMessage error", e);
            }finally {
                if(cursor != null){
                    cursor.close();
                }
            }
        }
        return null;
    }

}
