package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.coco.ui.SliderPanel;

/**
 * Moves the screen's content back to its place after a swipe too short to close it.
 */
public class SlideBackListener implements ValueAnimator.AnimatorUpdateListener {
    final SliderPanel panel;

    public SlideBackListener(SliderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int x = (Integer) animation.getAnimatedValue();
        SliderPanel.getContentView(panel).setTranslationX(x);
        if (SliderPanel.getShadowView(panel) != null) {
            SliderPanel.getShadowView(panel).setAlpha(0.8f - x * 0.8f / SliderPanel.getScreenWidth(panel));
        }
    }
}
