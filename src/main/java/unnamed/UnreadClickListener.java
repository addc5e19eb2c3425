/*
 * Click handler for the unread banner that passes the chat view's current unreadCount to
 * TaskApi.completeTask.
 */
package unnamed;

import android.view.View;

class UnreadClickListener implements View.OnClickListener {
    final ChatViewController chatView;

    UnreadClickListener(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public void onClick(View view) {
        ServiceLocator2.get(TaskApi.class).completeTask(chatView.unreadCount);
    }
}
