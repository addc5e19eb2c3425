/*
 * Holds the shared state of an animated vector drawable: the vector drawable itself plus a list of
 * animators, each mapped to the name of the target it drives. The copy constructor builds an
 * independent duplicate by rebuilding the child drawable from its own constant state, then cloning
 * each animator and binding each clone to the same-named target inside the new drawable. Both
 * newDrawable overloads throw, so this state cannot create drawables itself.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;

/**
 * Constant state holding a vector drawable and the animators bound to its named targets.
 */
class AnimatedVectorState extends Drawable.ConstantState {

    int changingConfigurations;
    CompatVectorDrawable drawable;
    /**
     * In the copy constructor each animator added here is also put as a key in animatorTargets,
     * mapping it to its target name.
     */
    ArrayList<Animator> animators;
    ArrayMap<Animator, String> animatorTargets;

    /**
     * With a null copy every field keeps its default, so drawable and animators stay null.
     */
    public AnimatedVectorState(Context context, AnimatedVectorState copy, Drawable.Callback callback, Resources resources) {
        if (copy != null) {
            changingConfigurations = copy.changingConfigurations;
            if (copy.drawable != null) {
                Drawable.ConstantState urlState = copy.drawable.getConstantState();
                // Passing resources lets the new child resolve against them; with null resources
                // the no-argument factory is used instead.
                if (resources != null) {
                    drawable = (CompatVectorDrawable) urlState.newDrawable(resources);
                } else {
                    drawable = (CompatVectorDrawable) urlState.newDrawable();
                }
                // Mutate the copied child drawable so it does not share state with the source.
                drawable = (CompatVectorDrawable) drawable.mutate();
                drawable.setCallback(callback);
                // Bounds come from the source drawable so the copy starts at the same size and
                // position.
                drawable.setBounds(copy.drawable.getBounds());
                drawable.setCacheEnabled(false);
            }
            if (copy.animators != null) {
                final int numAnimators = copy.animators.size();
                animators = new ArrayList<Animator>(numAnimators);
                animatorTargets = new ArrayMap<Animator, String>(numAnimators);
                for (int i = 0; i < numAnimators; i++) {
                    Animator anim = copy.animators.get(i);
                    // Each animator is cloned and its target looked up by name, so the clone
                    // animates the matching element of the new drawable rather than the source's.
                    Animator clone = anim.clone();
                    String targetName = copy.animatorTargets.get(anim);
                    clone.setTarget(drawable.findTarget(targetName));
                    animators.add(clone);
                    animatorTargets.put(clone, targetName);
                }
            }
        }
    }

    @Override
    public Drawable newDrawable() {
        throw new IllegalStateException("No constant state support for SDK < 23.");
    }

    @Override
    public Drawable newDrawable(Resources res) {
        throw new IllegalStateException("No constant state support for SDK < 23.");
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }


}
