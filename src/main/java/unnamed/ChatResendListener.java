/*
 * Load-previous callback whose onRefresh asks TaskApi, found through ServiceLocator2, to refresh
 * its tasks.
 */
package unnamed;

import com.valnetec.coco.activity.ChatActivity;

public class ChatResendListener implements LoadPreChatListener {
    public ChatResendListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onRefresh() {
        ServiceLocator2.get(TaskApi.class).refreshTasks();
    }

    final ChatActivity activity;
}
