package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.coco.ui.SliderPanel;

/**
 * Slides the screen's content out to the right with its shadow fading, and closes the screen
 * without a window animation once the content has left.
 */
public class SlideOutListener implements ValueAnimator.AnimatorUpdateListener {
    final SliderPanel panel;

    public SlideOutListener(SliderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int x = (Integer) animation.getAnimatedValue();
        int width = SliderPanel.getScreenWidth(panel);
        SliderPanel.getContentView(panel).setTranslationX(x);
        if (SliderPanel.getShadowView(panel) != null) {
            SliderPanel.getShadowView(panel).setAlpha(0.8f - x * 0.8f / width);
        }
        if (x >= width) {
            SliderPanel.getActivity(panel).finish();
            SliderPanel.getActivity(panel).overridePendingTransition(0, 0);
        }
    }
}
