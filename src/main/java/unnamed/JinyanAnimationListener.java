/*
 * When the show animation ends, rebuilds the image view's Fresco controller for the same URI with
 * auto-play turned on, so an animated image starts playing only from that moment.
 */
package unnamed;

import android.view.animation.Animation;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valnetec.coco.skill.SkillJinyanFragment;

/**
 * The coco "muted" dialog finished popping up: its animation (loaded paused) starts playing.
 */
public class JinyanAnimationListener implements Animation.AnimationListener {
    final SkillJinyanFragment fragment;

    public JinyanAnimationListener(SkillJinyanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Logger2.log("SkillJinyanFragment", "onAnimationStart");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        SimpleDraweeView view = SkillJinyanFragment.imageView(fragment);
        DraweeController current = view == null ? null : view.getController();
        // No view, no controller or no URI leaves the view as it is.
        if (current != null && current.getUri() != null) {
            // Passing the current controller as the old one lets Fresco reuse it rather than build
            // everything anew.
            view.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(current.getUri())
                    .setAutoPlayAnimations(true)
                    .setOldController(current)
                    .build());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
