/*
 * After a recording finishes, sends it as an audio message with the duration truncated to an int,
 * so 3.9 becomes 3, then scrolls the list to the adapter's count.
 */
package unnamed;

import com.valnetec.coco.activity.ChatActivity;

public class ChatVoiceListener implements VoiceRecordCallback {
    public ChatVoiceListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onRecordFinished(float duration, String path) {
        ChatActivity.sendAudioMessage(activity, (int) duration, path);
        ChatActivity.getMessageList(activity).setSelectedPosition(activity.messageAdapter.getCount());
    }

    final ChatActivity activity;
}
