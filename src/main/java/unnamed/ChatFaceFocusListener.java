/*
 * On a true state the chat input loses focus, the buttons are reset and the plus button shows
 * redwaterplus; on false the plain plus icon returns and the input regains focus.
 */
package unnamed;

import com.valnetec.coco.R;

import com.valnetec.coco.activity.ChatActivity;

public class ChatFaceFocusListener implements OnStateChangeListener {
    public ChatFaceFocusListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onStateChanged(boolean stateChanged) {
        if (stateChanged) {
            activity.inputEdit.clearFocus();
            ChatActivity.resetButtons(activity);
            ChatActivity.getPlusButton(activity).setImageResource(R.drawable.redwaterplus);
        } else {
            ChatActivity.getPlusButton(activity).setImageResource(R.drawable.plus);
            activity.inputEdit.requestFocus();
        }
    }

    final ChatActivity activity;
}
