package unnamed;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import com.valnetec.common.game.wolf.WolfRobRoleDialogFragment;

/**
 * Hides the layout at the end of the animation; it keeps the layout's space, since it is made
 * INVISIBLE.
 */
public class WolfRobHideAnimListener extends WolfRobAnimatorListener {
    final WolfRobRoleDialogFragment dialog;
    final LinearLayout layout;

    public WolfRobHideAnimListener(WolfRobRoleDialogFragment dialog, LinearLayout linearLayout) {
        super(dialog);
        this.dialog = dialog;
        this.layout = linearLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.layout.setVisibility(View.INVISIBLE);
    }
}
