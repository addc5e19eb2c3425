/*
 * Base for gift animations that, as the animation starts, rotates a view by an angle taken from
 * the bearing between the values returned by getFromColors and getToColors.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * 狼人杀送礼
 * 基类
 */
public abstract class BaseWolfGiftAnimation
        extends ColorCycleAnimatable {

    private final View view;

    public BaseWolfGiftAnimation(View view, int[] fromXY, int[] endXY) {
        super(fromXY, endXY);
        this.view = view;
        // Both arrays need at least two entries, x then y, because the log reads indexes 0 and 1.
        Logger2.log("BaseWolfGiftAnimation",
                String.format("startXY[%s,%s],endXY[%s,%s]", fromXY[0],
                        fromXY[1], endXY[0], endXY[1]));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The angle is the bearing minus 180, so a bearing of 270 gives 90 degrees. A result of
        // exactly 0 leaves the view's current rotation as it is.
        float deg = (float) BearingUtils.bearing(getFromColors(),
                getToColors()) - 180;
        if (deg != 0) {
            view.setRotation(deg);
        }

    }
}
