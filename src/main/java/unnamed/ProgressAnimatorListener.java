package unnamed;

import android.animation.Animator;

import com.valnetec.common.room.widget.EnergyBarLayout;

/**
 * When one fill of the energy bar ends: while the bar is still below the target level it fills
 * the next level from full, otherwise the next queued step plays.
 */
public class ProgressAnimatorListener extends AnimatorEndAdapter {
    final EnergyBarLayout layout;
    final int targetLevel;
    final int length;
    final int curEnergy;

    public ProgressAnimatorListener(EnergyBarLayout layout, int targetLevel, int length, int curEnergy) {
        this.layout = layout;
        this.targetLevel = targetLevel;
        this.length = length;
        this.curEnergy = curEnergy;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (layout.animating) {
            // The bar counts the energy still missing, so a new level starts from full; the
            // progress bar clamps the value to the new level's length.
            EnergyBarLayout.stepProgress(layout, Integer.MAX_VALUE, curEnergy, targetLevel);
        } else {
            EnergyBarLayout.finishItem(layout);
        }
    }
}
