/*
 * Base for seat decorations. It holds a non-null drawable, the layer flag given to DrawableTile,
 * and the shared SeatDecorConfig that subclasses use to lay themselves out.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class SeatDecorDrawable extends DrawableTile {

    private final SeatDecorConfig config;

    public SeatDecorDrawable(Drawable drawable, int flag, SeatDecorConfig config) {
        super(flag, drawable);
        this.config = config;
        // A null drawable throws, so subclasses can call methods on getDrawable2() without checks.
        if (drawable == null) {
            throw new NullPointerException("this mDrawable can\'t null");
        }
    }

    /** The seat layer flag this drawable sits on (DrawableTile's resId). */
    public final int getFlag() {
        return getResId();
    }

    public final Drawable getDrawable() {
        return getDrawable2();
    }

    public final SeatDecorConfig getConfig() {
        return this.config;
    }
}
