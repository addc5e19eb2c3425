package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.ChatActivity;

/**
 * Lights the send button up (blue, white text) while the chat input holds text, and greys it out
 * when the input is empty.
 */
public class ChatTextWatcher implements TextWatcher {
    final ChatActivity activity;

    public ChatTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            ChatActivity.getSendButton(activity).setBackgroundResource(R.drawable.send_bg);
            ChatActivity.getSendButton(activity).setTextColor(activity.getResources().getColor(R.color.grey));
        } else {
            ChatActivity.getSendButton(activity).setBackgroundResource(R.drawable.conversationview_send_bg_blue);
            ChatActivity.getSendButton(activity).setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}
