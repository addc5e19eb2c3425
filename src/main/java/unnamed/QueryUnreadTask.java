/*
 * Loads the newest pageSize + 2 messages stored for the owner's target id, across every
 * conversation type. It replaces the static chatMessageList with them, oldest first, then posts a
 * type 5 list event carrying a copy with a history divider inserted. Unlike QueryNextPageTask, it
 * does not go through the database's execute; it takes the list lock only for the swap.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class QueryUnreadTask extends AsyncTask<Void, Void, Void> {
	final ChatMessageManager owner;
	final int pageSize;
	QueryUnreadTask(ChatMessageManager owner,int pageSize){
		this.owner = owner;
		this.pageSize = pageSize;
	}

    @Override
    protected Void doInBackground(Void... params) {
        return queryUnreadMessages(params);
    }
    
	protected Void queryUnreadMessages(Void... params){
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
			// Ordering by date, then sort_id, both descending, keeps the newest rows; with
			// pageSize 10 the limit is 12.
			cursor = database.query("message", null, 
					"target_id = ? " , 
					new String[]{Integer.toString(owner.targetId)}, 
					null, 
					null, 
					"date DESC,sort_id DESC LIMIT " + (pageSize+2));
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
				 
				 Collections.reverse(chatMessageList);
				 // The clear and refill happen under the list's lock, so other holders of that
				 // lock see either the old list or the complete new one.
				 synchronized (ChatMessageManager.chatMessageList) {
					 ChatMessageManager.chatMessageList.clear();
					 ChatMessageManager.chatMessageList.addAll(chatMessageList);
				 }
			}
			
			// If no rows matched, the list is not cleared, and the event carries the messages
			// already held.
			List<ChatMessage> result = owner.copyChatList();
			
			// Divider goes at index 2, or at the end of the list when it holds fewer than two
			// messages.
			ChatMessage chatMessage = owner.buildHistoryDivider();
			// With 12 loaded messages, the divider follows the two oldest, making 13 entries.
			result.add(Math.min(2, result.size()), chatMessage);
			EventManager.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", new MessageListEvent(5, result));
			} catch (Exception e) {
					// A failure before the post means no event is sent for this load.
					Logger2.log(ChatMessageManager.TAG, " queryUnreadMessage error", e);
			}finally{
						
			if(cursor!= null){
				cursor.close();
			}
		}
		return null;
	}

}
