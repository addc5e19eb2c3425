package unnamed;

import com.valnetec.coco.voice.ui.ChatMessageTip;

/**
 * Hands each new chat message (MessageEvent.TYPE_ON_NEW_MESSAGE) to the room's message tip.
 */
public class ChatTipMessageListener implements EventListener<MessageEvent> {
    final ChatMessageTip tip;

    public ChatTipMessageListener(ChatMessageTip tip) {
        this.tip = tip;
    }

    @Override
    public void onEvent(String type, MessageEvent event) {
        if (event != null && event.message != null) {
            ChatMessageTip.handleNewMessage(tip, event.message);
        }
    }
}
