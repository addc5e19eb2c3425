package unnamed;

import android.animation.AnimatorListenerAdapter;

import com.valnetec.common.game.wolf.WolfRobRoleDialogFragment;

/**
 * Base of the card animations of the rob-role dialog; subclasses act on the animation's end.
 */
public class WolfRobAnimatorListener extends AnimatorListenerAdapter {
    final WolfRobRoleDialogFragment owner;

    public WolfRobAnimatorListener(WolfRobRoleDialogFragment owner) {
        this.owner = owner;
    }
}
