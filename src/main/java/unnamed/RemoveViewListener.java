package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valnetec.coco.skill.SkillEffectLayout;

/** A skill effect reached the left: it shrinks away (300 ms) and is removed from the layout. */
public class RemoveViewListener extends AnimatorEndAdapter {
    /** How long the shrink (SkillEffectLayout.scaleOut) takes. */
    public static final long SCALE_OUT_MS = 300;
    final SkillEffectLayout layout;
    final FrameLayout view;

    public RemoveViewListener(SkillEffectLayout layout, FrameLayout view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SkillEffectLayout.scaleOut(layout, view);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        }, SCALE_OUT_MS);
    }
}
