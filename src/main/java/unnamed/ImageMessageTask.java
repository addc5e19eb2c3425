/*
 * Loads every stored message with content_type 1 for one conversation type and target, newest
 * first by sort_id. It then hands the list to the callback the owner holds under callbackId.
 * doInBackground runs the query off the main thread, and onPostExecute does the delivery on the
 * main thread.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class ImageMessageTask extends AsyncTask<Void, Void, List<ChatMessage>>{
	final ChatMessageManager owner;
	final int conversationType;
	final int targetId;
	final int callbackId;
	
	ImageMessageTask(ChatMessageManager owner,int conversationType,int targetId,int callbackId){
		this.owner = owner;
		this.conversationType = conversationType;
		this.targetId = targetId;
		this.callbackId = callbackId;
	}
	
	protected List<ChatMessage> queryImageMessages(Void... params){
		Cursor cursor = null;
		List<ChatMessage> chatMessageList = new ArrayList<ChatMessage>();
		try {
			// A null projection returns all columns, so the getters below read fields by column
			// position and depend on the message table's column order. Unlike the paging tasks,
			// the rows stay newest first, and ext and tags are not read.
			cursor = DbManager.getAgent().getDatabase().query("message", null,
							"conversation_type = ? and target_id = ? and content_type = ? ",
							new String[] {
									Integer.toString(conversationType),
									Integer.toString(targetId),
									Integer.toString(1)
							}, 
							null, 
							null, 
							"sort_id DESC ");
			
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
					 message.setId(cursor.getString(0));
					 message.setConversationType(cursor.getInt(14));
					 message.setSortId(cursor.getLong(16));
					 message.setLocalPath(cursor.getString(17));
					 
					 chatMessageList.add(message);
				 }while (cursor.moveToNext());
				 
			}
		} catch (Exception e) {
			// Any failure is logged, and the messages gathered before it are still returned, so
			// the list is never null.
			Logger2.log(ChatMessageManager.TAG, " getImageMessageList error", e);
			
		}finally{
			if(cursor!= null){
				cursor.close();
			}
		}
		return chatMessageList;
	}
	
	protected void deliverImageMessages(List<ChatMessage> result){
		ResultCallback3 callback = owner.getCallback(callbackId);
		// If no callback is registered under callbackId when the query ends, the result is
		// dropped.
		if(callback == null){
			return;
		}
		owner.notifyResult(callback, 0, "",
						result);
	}
	
	@Override
	protected List<ChatMessage> doInBackground(Void... params) {
		return queryImageMessages(params);
	}
	
	@Override
	protected void onPostExecute(List<ChatMessage> result){
		deliverImageMessages(result);
	}
}
