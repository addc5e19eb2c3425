/*
 * Focus-change callback bound to a chat activity; onFocusChanged ignores its argument and takes no
 * action.
 */
package unnamed;

import com.valnetec.coco.activity.ChatActivity;

public class ChatEmptyStateListener implements OnFocusChangeCallback {

    public ChatEmptyStateListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onFocusChanged(boolean stateChanged) {
    }

    final ChatActivity activity;
}
