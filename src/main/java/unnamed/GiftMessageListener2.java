package unnamed;

import com.valnetec.common.room.widget.GiftMessageLayout;

/**
 * New messages reaching a gift message layout: gift messages (type 22) of its conversation (any
 * when the layout's sub type is -1) are shown.
 */
public class GiftMessageListener2 implements EventListener {
    final GiftMessageLayout layout;

    public GiftMessageListener2(GiftMessageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (!(data instanceof MessageEvent)) {
            return;
        }
        ChatMessage message = ((MessageEvent) data).message;
        int subType = GiftMessageLayout.getMessageSubType(layout);
        if (message != null && message.getMsgType() == 22 && (subType == -1 || message.getTargetId() == subType)) {
            GiftMessageLayout.showGiftMessage(layout, message);
        }
    }
}
