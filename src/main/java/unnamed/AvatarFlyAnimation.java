/*
 * Runs four animators together on the given view: X and Y move from start to end while both scales
 * fall from 1 to 0. A listener then takes the view out of its parent when the set ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.common.game.wolf.WolfActivity;

/**
 * Flies a player's avatar from the announcement bar to his seat, shrinking it to nothing, and
 * removes it on arrival.
 */
public class AvatarFlyAnimation {
    final WolfActivity activity;
    /**
     * Positions as {x, y}, set through View.X and View.Y, so they are in the coordinates of the
     * view's parent.
     */
    final int[] start;
    final int[] end;
    final ImageView view;

    public AvatarFlyAnimation(WolfActivity activity, int[] start, int[] end, ImageView view) {
        this.activity = activity;
        this.start = start;
        this.end = end;
        this.view = view;
    }

    public void start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.X, start[0], end[0]),
                ObjectAnimator.ofFloat(view, View.Y, start[1], end[1]),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f));
        // One duration for all four animators, so the avatar reaches the seat just as its scale
        // hits 0.
        set.setDuration(800L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The parent is checked before the cast; removing the view keeps finished avatars
                // from piling up in the layout.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
        set.start();
    }
}
