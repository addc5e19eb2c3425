/*
 * Maps progress to sin(degrees × input). The default 180 rises from 0 to 1 at input 0.5 and falls
 * back to 0 at input 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class SineInterpolator implements Interpolator {

    public static final SineInterpolator DEFAULT = new SineInterpolator();

    private final int degrees;

    public SineInterpolator() {
        this(180);
    }

    public SineInterpolator(int degrees) {
        this.degrees = degrees;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.toRadians(degrees * input));
    }
}
