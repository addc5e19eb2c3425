package unnamed;

import com.valnetec.common.ui.widget.ChatMessageTip;

/**
 * A new chat message arrived (MessageEvent.TYPE_ON_NEW_MESSAGE): the tip bar shows it, on the main
 * thread.
 */
public class MessageEventListener implements EventListener<MessageEvent> {
    final ChatMessageTip tip;

    public MessageEventListener(ChatMessageTip tip) {
        this.tip = tip;
    }

    @Override
    public void onEvent(String type, final MessageEvent event) {
        if (event == null || event.message == null) {
            return;
        }
        tip.post(new Runnable() {
            @Override
            public void run() {
                ChatMessageTip.handleMessage(tip, event.message);
            }
        });
    }
}
