/*
 * Stops voice playback in the chat activity on any event it receives, logging first; the event
 * name and data are ignored.
 */
package unnamed;

import com.valnetec.coco.activity.ChatActivity;

public class ChatVoiceStopListener implements EventListener {

    public ChatVoiceStopListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onEvent(String name, Object data) {
        Logger2.log("ChatActivity", "stop playing voice message");
        ChatActivity.stopAudio(activity);
    }

    final ChatActivity activity;
}
