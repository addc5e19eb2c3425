/*
 * Applies each frame of the confirm animator to the background layout. It sets the position from
 * the int values X and Y, and the same Scale on both axes so the layout shrinks evenly.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.game.wolf.WolfRoleConfirmDialogFragment;

class WolfRoleConfirmUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WolfRoleConfirmAnimRunnable runnable;

    WolfRoleConfirmUpdateListener(WolfRoleConfirmAnimRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The names and boxed types must match the holders built in WolfRoleConfirmAnimRunnable,
        // with ofInt for X and Y and ofFloat for Scale, or these casts fail.
        int x = ((Integer) animation.getAnimatedValue("X")).intValue();
        int y = ((Integer) animation.getAnimatedValue("Y")).intValue();
        float scale = ((Float) animation.getAnimatedValue("Scale")).floatValue();
        WolfRoleConfirmDialogFragment.getBgLayout(this.runnable.dialog).setX((float) x);
        WolfRoleConfirmDialogFragment.getBgLayout(this.runnable.dialog).setY((float) y);
        WolfRoleConfirmDialogFragment.getBgLayout(this.runnable.dialog).setScaleX(scale);
        WolfRoleConfirmDialogFragment.getBgLayout(this.runnable.dialog).setScaleY(scale);
    }
}
