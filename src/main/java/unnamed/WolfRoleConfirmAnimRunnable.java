/*
 * Flies the confirm dialog's background layout toward a stored card position while shrinking it to
 * nothing. WolfRoleConfirmUpdateListener applies each frame, and WolfRoleConfirmAnimEndListener
 * closes the dialog afterwards. It acts only while the dialog is added and not yet confirmed, and
 * it sets confirmed once the animator starts, so repeat runs do nothing.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import com.valnetec.common.game.wolf.WolfRoleConfirmDialogFragment;

public class WolfRoleConfirmAnimRunnable implements Runnable {
    final WolfRoleConfirmDialogFragment dialog;

    public WolfRoleConfirmAnimRunnable(WolfRoleConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.isAdded() && !WolfRoleConfirmDialogFragment.isConfirmed(this.dialog)) {
            int bgWidth = WolfRoleConfirmDialogFragment.getBgLayout(this.dialog).getWidth();
            int bgHeight = WolfRoleConfirmDialogFragment.getBgLayout(this.dialog).getHeight();
            // Without a measured layout or a recorded card position there is no target to fly to,
            // so the dialog simply closes.
            if (bgWidth == 0 || bgHeight == 0 || WolfRoleConfirmDialogFragment.getCardPositions(this.dialog)[0] == 0 || WolfRoleConfirmDialogFragment.getCardPositions(this.dialog)[1] == 0) {
                this.dialog.dismiss();
                return;
            }
            int[] location = new int[2];
            WolfRoleConfirmDialogFragment.getBgLayout(this.dialog).getLocationOnScreen(location);
            // The start Y is the layout's screen Y less the status bar height.
            location[1] = location[1] - DensityUtil.getStatusBarHeight(this.dialog.getActivity());
            // move the layout's center onto the card position while shrinking it
            int[] end = new int[]{WolfRoleConfirmDialogFragment.getCardPositions(this.dialog)[0] - ((int) (((float) bgWidth) * 0.5f)), WolfRoleConfirmDialogFragment.getCardPositions(this.dialog)[1] - ((int) (0.5f * ((float) bgHeight)))};
            ValueAnimator valueAnimator = new ValueAnimator();
            // For a 400 by 300 layout and a card at (540, 900), the end point is (340, 750). X and
            // Y animate as ints and Scale from 1 to 0 over 1000 ms, under the names the update
            // listener reads back.
            valueAnimator.setValues(new PropertyValuesHolder[]{PropertyValuesHolder.ofInt("X", new int[]{location[0], end[0]}), PropertyValuesHolder.ofInt("Y", new int[]{location[1], end[1]}), PropertyValuesHolder.ofFloat("Scale", new float[]{1.0f, 0.0f})});
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new WolfRoleConfirmUpdateListener(this));
            valueAnimator.addListener(new WolfRoleConfirmAnimEndListener(this, valueAnimator));
            valueAnimator.start();
            WolfRoleConfirmDialogFragment.setConfirmed(this.dialog, true);
        }
    }
}
