/*
 * Per-frame update for the pendant change popup: as the animated integer grows, the popup fades
 * and rises above its start point.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.rooms.head.BullRoomHeadView;

public class BullPendantAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final int left;
    final int top;
    final BullRoomHeadView view;

    public BullPendantAnimUpdater(BullRoomHeadView view, int left, int top) {
        this.view = view;
        this.left = left;
        this.top = top;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int curr = ((Integer) animation.getAnimatedValue()).intValue();
        // Alpha is (200 - curr) / 200: curr 0 gives 1, curr 50 gives 0.75, curr 200 gives 0.
        BullRoomHeadView.getChangePopup(this.view).getContentView().setAlpha(((float) (200 - curr)) * 1.0f / 200.0f);
        // The popup keeps its size and x, and its y is top minus curr, so curr 50 lifts it 50 px.
        BullRoomHeadView.getChangePopup(this.view).update(this.view.getPendantLayout(), this.left, this.top - curr, BullRoomHeadView.getChangePopup(this.view).getWidth(), BullRoomHeadView.getChangePopup(this.view).getHeight());
    }
}
