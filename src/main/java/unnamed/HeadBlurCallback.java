/*
 * Sets a head view's blur image from a load result, falling back to the view's default blur
 * resource when the result code is nonzero.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.valnetec.common.rooms.head.RoomHeadView;

public class HeadBlurCallback implements ResultCallbackBase<Drawable> {

    final RoomHeadView headView;

    public HeadBlurCallback(RoomHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onResult(int code, String message, Drawable drawable) {
        // Only code 0 counts as success; BlurImageTask sends -1 for a null drawable, which lands
        // in the fallback.
        if (code == 0) {
            this.headView.getBlurView().setImageDrawable(drawable);
        } else {
            this.headView.getBlurView().setImageResource(this.headView.getDefaultBlurResource());
        }

    }
}
