package unnamed;

import com.valnetec.common.ui.widget.BullGiftNumberAnimRelativeLayout;

/**
 * A gift changed the vow pool: the amount it added floats up over the layout.
 */
public class VowPoolListener implements EventListener<GiftInfo2> {
    final BullGiftNumberAnimRelativeLayout layout;

    public VowPoolListener(BullGiftNumberAnimRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(String type, final GiftInfo2 info) {
        if (info == null) {
            return;
        }
        layout.post(new Runnable() {
            @Override
            public void run() {
                layout.addNumber(info.getChangedValue());
            }
        });
    }
}
