package unnamed;

import com.valnetec.coco.ui.GiftMessageLayout;

/**
 * A room message came in: the gift bubbles show it when it is a gift.
 */
public class GiftLayoutMessageListener implements EventListener {
    final GiftMessageLayout layout;

    public GiftLayoutMessageListener(GiftMessageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (data instanceof RoomMessage && ((RoomMessage) data).getType() == 22) {
            GiftMessageLayout.showMessageFor(layout, (RoomMessage) data);
        }
    }
}
