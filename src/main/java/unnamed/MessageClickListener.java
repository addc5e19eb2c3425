/*
 * Handles taps on the failure icon that bindSendState installs. Type-8 messages go to
 * MainApi.applyTaskNote with the room id when room settings exist. Other messages go to
 * TaskApi.updateTask, and type-27 messages are also added as a task through
 * ChatMessageBinder.dispatchMessage.
 */
package unnamed;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {

    final ChatMessage message;

    MessageClickListener(ChatMessage message) {
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (message.getConversationType() == 8) {
            VoiceRoomInfo room = ServiceLocator2.getService(MainApi.class).getSettings();
            if (room != null) {
                MainApi mainApi = ServiceLocator2.getService(MainApi.class);
                mainApi.applyTaskNote(message, room.getRid());
            }
        } else {
            TaskApi taskApi = ServiceLocator2.getService(TaskApi.class);
            taskApi.updateTask(message);
        }
        if (message.getMsgType() == 27) {
            ChatMessageBinder.dispatchMessage(message);
        }
    }
}
