/*
 * Loads one more page of history for the owner's current conversation. It rereads the newest
 * messages, up to the current list size plus 20, and replaces the owner's list with them oldest
 * first. doInBackground runs the work through the database's execute while holding the lock on the
 * static chatMessageList. This way, the size read for the limit and the list swap do not
 * interleave with restoreTask's changes.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class QueryNextPageTask extends AsyncTask<Void, Void, Void> {
	
	final ChatMessageManager owner;
	QueryNextPageTask(ChatMessageManager owner){
		this.owner = owner;
	}

    @Override
    protected Void doInBackground(final Void... params) {
        // With no agent or database, nothing is loaded and no event is posted.
        if (DbManager.getAgent() == null || DbManager.getAgent().getDatabase() == null) {
            return null;
        }
        // On the database's thread, after the inserts queued there before it (ChatMessageManager.restoreTask
        // queues a message's insert), and under the list's lock, as restoreTask stores a message.
        DbManager.getAgent().getDatabase().execute(new DbInitializer() {
            @Override
            public void init(SQLiteDatabase db) {
                synchronized (ChatMessageManager.chatMessageList) {
                    queryNextPageMessages(params);
                }
            }
        });
        return null;
    }
	
	/**
	 * Actual get nextpage message work. This can be run in a background thread if called
	 * from doInBackground.
	 */
	protected Void queryNextPageMessages(Void... params){
		if(DbManager.getAgent() == null){
			return null;
		}
		Database database = DbManager.getAgent().getDatabase();
		if(database == null){
			return null;
		}
		
		Cursor cursor = null;
		try {
			List<ChatMessage> chatMessageList = new ArrayList<ChatMessage>();
			// Each page rereads from the newest row instead of using an offset: with 40 messages
			// loaded, the limit is 60, which returns the 40 already shown plus 20 older ones.
			cursor = database.query("message", null, 
					"target_id = ? and conversation_type = ? " , 
					new String[]{Integer.toString(owner.targetId),Integer.toString(owner.conversationType)}, 
					null, 
					null, 
					"sort_id DESC LIMIT " + (ChatMessageManager.chatMessageList.size() + 20));
			
			if(cursor != null && cursor.moveToFirst()){
				 do{
					 ChatMessage message = new ChatMessage();
					 message.setUserId(cursor.getInt(9));
					 message.setUserName(cursor.getString(10));
					 message.setTargetId(cursor.getInt(1));
					 message.setTargetName(cursor.getString(2));
					 message.setAvatarUrl(cursor.getString(11));
					 message.setSendStatus(cursor.getInt(12));
					 message.setContent(cursor.getString(4));
					 message.setMsgType(cursor.getInt(5));
					 message.setDate(cursor.getString(3));
					 message.setDescription(cursor.getString(7));
					 message.setHasRead(cursor.getInt(8));
					 message.setComMsg(cursor.getInt(13) == 1);
					 message.setPath(cursor.getString(6));
					 message.setLocalPath(cursor.getString(17));
					 message.setId(cursor.getString(0));
					 message.setConversationType(cursor.getInt(14));
					 message.setExt(cursor.getString(15));
					 message.setSortId(cursor.getLong(16));
					 message.setTags(cursor.getString(18));
					 chatMessageList.add(message);
				 }while (cursor.moveToNext());
				 
				 // Rows arrive newest first; reversing puts the oldest at index 0, the order
				 // setChatList is given.
				 Collections.reverse(chatMessageList);
				 
				 owner.setChatList(chatMessageList);
			 }else{
	        	 // When no rows match, the list is not replaced; instead, a copy of the current
	        	 // list is posted with list event type 1.
	        	 EventManager.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", new MessageListEvent(1, owner.copyChatList()));
	         }
			
				
			} catch (Exception e) {
					// Exceptions are logged, and the list stays as it was unless setChatList had
					// already run.
					Logger2.log(ChatMessageManager.TAG, " queryNextPageMessage error", e);
			}finally{
						
			if(cursor!= null){
				cursor.close();
			}
		}
		return null;
	}

}
