package unnamed;

import android.view.View;

import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.coco.voice.ui.ChatMessageTip;

/**
 * A click on the room's new-message tip hides it and opens the single chat with the sender
 * (conversation type 1; the tip shows only for those).
 */
public class ChatTipClickListener implements View.OnClickListener {
    final ChatMessageTip tip;
    final int chatType;
    final int sourceId;

    public ChatTipClickListener(ChatMessageTip tip, int chatType, int sourceId) {
        this.tip = tip;
        this.chatType = chatType;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        tip.setVisibility(View.GONE);
        if (chatType == 1) {
            SingletonChatActivity.startChatFromRoom(tip.getContext(), sourceId);
        }
    }
}
