/*
 * Click handler that passes the chat activity's current unreadCount to TaskApi.completeTask,
 * looked up through ServiceLocator2 on every click.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.ChatActivity;

public class ChatClickListener implements View.OnClickListener {
    public ChatClickListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.get(TaskApi.class).completeTask(activity.unreadCount);
    }

    final ChatActivity activity;
}
