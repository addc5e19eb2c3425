/*
 * Forwards chat message events to a gift frame layout, but only while that layout already has
 * effects registered. Only messages with type 22 in conversation type 8 are passed to
 * `onNewMessage`. All other messages are dropped.
 */
package unnamed;

import com.valnetec.common.gift.special.GiftFrameLayout;

public class GiftFrameEventListener implements EventListener {
    final GiftFrameLayout frame;

    public GiftFrameEventListener(GiftFrameLayout giftFrameLayout) {
        this.frame = giftFrameLayout;
    }

    public void onEvent(String type, Object data) {
        // The event data is cast to `MessageEvent` without a check, so any other payload throws
        // `ClassCastException`.
        onGiftEvent(type, (MessageEvent) data);
    }

    public void onGiftEvent(String type, MessageEvent messageEvent) {
        // While the effect map is empty, every message is ignored, even one that matches the type
        // filter.
        if (GiftFrameLayout.getEffectMap(this.frame).size() > 0) {
            ChatMessage chatMessage = messageEvent.message;
            if (chatMessage.getMsgType() == 22 && chatMessage.getConversationType() == 8) {
                GiftFrameLayout.onNewMessage(this.frame, chatMessage);
            }
        }
    }
}
