/*
 * Delayed step posted by ChatScrollTouchListener2; it selects the list position equal to the
 * adapter's item count, reaching the activity through that listener.
 */
package unnamed;

import com.valnetec.coco.activity.ChatActivity;

class ChatScrollToBottomTask implements Runnable {
    ChatScrollToBottomTask(ChatScrollTouchListener2 listener) {
        owner = listener;
    }

    @Override
    public void run() {
        ChatActivity.getMessageList(owner.activity).setSelectedPosition(owner.activity.messageAdapter.getCount());
    }

    final ChatScrollTouchListener2 owner;
}
