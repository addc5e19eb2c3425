/*
 * Click handler that moves the message list selection to the adapter's item count, the same
 * scroll-to-bottom step the voice and touch listeners use.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.ChatActivity;

public class ChatScrollDownClickListener implements View.OnClickListener {
    public ChatScrollDownClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.getMessageList(activity).setSelectedPosition(activity.messageAdapter.getCount());
    }

    final ChatActivity activity;
}
