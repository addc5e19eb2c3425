package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.room.widget.MusicPanel;

/**
 * Turns the music panel's disc to the animator's angle while a song plays.
 */
public class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MusicPanel panel;

    public RotateUpdateListener(MusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        MusicPanel.getAnimationView(panel).setRotation((Float) animation.getAnimatedValue());
    }
}
