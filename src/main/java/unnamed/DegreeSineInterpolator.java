/*
 * Maps progress to sin(degrees × input). With the default 360, input 0.25 gives 1, 0.5 gives 0,
 * and 0.75 gives -1.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * 正弦插值, 默认完整周期
 */
public class DegreeSineInterpolator implements Interpolator {

    private final int degrees;

    public DegreeSineInterpolator() {
        this(360);
    }

    public DegreeSineInterpolator(int degrees) {
        this.degrees = degrees;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.toRadians(degrees * input));
    }
}
