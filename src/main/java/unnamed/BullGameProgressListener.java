/*
 * Event listener that feeds pool progress from GiftInfo2 events into the result fragment's wish
 * icon.
 */
package unnamed;

import com.valnetec.common.room.dialog.BullGameResultFragment;

/**
 * 奖池进度更新
 *
 */
public class BullGameProgressListener implements EventListener {
    final BullGameResultFragment fragment;

    public BullGameProgressListener(BullGameResultFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public void onEvent(String key, Object value) {
        GiftInfo2 gift = (GiftInfo2) value;
        updateProgress(key, gift);
    }

    public void updateProgress(String s, GiftInfo2 o) {
        // Updates only while the result view is shown and the payload has a positive pool size, so
        // a null payload or a zero pool never reaches updateWishIcon.
        if(BullGameResultFragment.getResultView(fragment).isShown() && o != null && o.getPoolSize() > 0) {
            BullGameResultFragment.updateWishIcon(fragment, o.getCurrSize(), o.getPoolSize());
        }
    }
}
