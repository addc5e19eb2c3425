/*
 * One-shot layout listener that records the right card's on-screen position into a fresh
 * two-element array stored on the dialog.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.valnetec.common.game.wolf.WolfRobRoleDialogFragment;

public class WolfRobRoleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WolfRobRoleDialogFragment dialog;

    public WolfRobRoleLayoutListener(WolfRobRoleDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        WolfRobRoleDialogFragment.setCardPositions(this.dialog, new int[2]);
        WolfRobRoleDialogFragment.getRightCardLayout(this.dialog).getLocationOnScreen(WolfRobRoleDialogFragment.getCardPositions(this.dialog));
        // Removed after the first call so later layout passes do not repeat the lookup.
        WolfRobRoleDialogFragment.getRightCardLayout(this.dialog).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
