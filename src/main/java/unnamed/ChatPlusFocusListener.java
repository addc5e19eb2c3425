/*
 * On a true state the chat input loses focus, the buttons are reset and the voice button shows
 * icon_keyboard; on false the input regains focus and the voice button shows chat_voice_icon.
 */
package unnamed;

import com.valnetec.coco.R;

import com.valnetec.coco.activity.ChatActivity;

public class ChatPlusFocusListener implements OnStateChangeListener {
    public ChatPlusFocusListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onStateChanged(boolean stateChanged) {
        if (stateChanged) {
            activity.inputEdit.clearFocus();
            ChatActivity.resetButtons(activity);
            ChatActivity.getVoiceButton(activity).setImageResource(R.drawable.icon_keyboard);
        } else {
            activity.inputEdit.requestFocus();
            ChatActivity.getVoiceButton(activity).setImageResource(R.drawable.chat_voice_icon);
        }
    }

    final ChatActivity activity;
}
