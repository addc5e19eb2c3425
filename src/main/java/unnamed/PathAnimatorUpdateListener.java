/*
 * Moves a floating image along a path. On each animation frame, PathMeasure maps the animated
 * distance to a point, which becomes the view's translation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

import com.valnetec.common.room.VoiceRoomActivity;

public class PathAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VoiceRoomActivity activity;
    final float[] pos;
    final PathMeasure pathMeasure;
    final ImageView virtualView;

    public PathAnimatorUpdateListener(VoiceRoomActivity activity, PathMeasure pathMeasure, float[] pos, ImageView virtualView) {
        this.activity = activity;
        this.pathMeasure = pathMeasure;
        this.pos = pos;
        this.virtualView = virtualView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float distance along the path; getPosTan clamps it to
        // between 0 and the path length.
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        // pos is reused every frame and needs at least two slots; null skips the tangent.
        this.pathMeasure.getPosTan(value, this.pos, null);
        this.virtualView.setTranslationX(this.pos[0]);
        this.virtualView.setTranslationY(this.pos[1]);
    }
}
