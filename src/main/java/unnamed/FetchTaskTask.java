/*
 * Runs one query off the main thread and hands the result back on it. doInBackground reads the
 * matching rows of the "message" table into ChatMessage objects. onPostExecute looks up the
 * callback that ChatMessageManager keeps for the request id and passes it the list with code 0.
 * The list is never null: a missing database or a query error gives an empty or partial list, not
 * an error code.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the image messages (content type 1) of one conversation from the message table, newest
 * first, and hands them to the callback registered under the request id.
 */
class FetchTaskTask extends AsyncTask<Void, Void, List<ChatMessage>> {

    final ChatMessageManager owner;
    private final int conversationType;
    private final int targetId;
    private final int requestId;

    FetchTaskTask(ChatMessageManager owner, int conversationType, int targetId, int requestId) {
        this.owner = owner;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.requestId = requestId;
    }

    @Override
    protected List<ChatMessage> doInBackground(Void... params) {
        List<ChatMessage> messages = new ArrayList<ChatMessage>();
        // Without a database agent or database the empty list is returned, and onPostExecute still
        // delivers it as a success.
        Database database = DbManager.getAgent() != null ? DbManager.getAgent().getDatabase() : null;
        if (database == null) {
            return messages;
        }
        Cursor cursor = null;
        try {
            // The ids are bound as string selection args; "sort_id DESC" puts the row with the
            // highest sort id first.
            cursor = database.query("message", null,
                    "target_id = ? and conversation_type = ? and content_type = ? ",
                    new String[]{Integer.toString(targetId), Integer.toString(conversationType), "1"},
                    null, null, "sort_id DESC");
            // moveToFirst before the do-while keeps an empty cursor from being read; the list then
            // stays empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Same column positions as QueryNextPageTask.
                    ChatMessage message = new ChatMessage();
                    message.setId(cursor.getString(0));
                    message.setTargetId(cursor.getInt(1));
                    message.setDate(cursor.getString(3));
                    message.setContent(cursor.getString(4));
                    message.setMsgType(cursor.getInt(5));
                    message.setPath(cursor.getString(6));
                    message.setConversationType(cursor.getInt(14));
                    message.setLocalPath(cursor.getString(17));
                    messages.add(message);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Rows read before the error stay in the list, and the finally block closes the cursor
            // either way.
            Logger2.log(ChatMessageManager.TAG, " fetch image messages error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    @Override
    protected void onPostExecute(List<ChatMessage> messages) {
        owner.notifyResult(owner.getCallback(requestId), 0, null, messages);
    }
}
