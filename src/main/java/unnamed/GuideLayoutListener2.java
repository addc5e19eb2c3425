/*
 * Waits for the first global layout of a TextView and reads its measured width and height. It then
 * schedules a GuideShowRunnable with that size to run later. The listener removes itself and takes
 * the view out of its parent right afterwards, so the measuring happens only once.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.fragment.RoomMainFragment;

public class GuideLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final RoomMainFragment fragment;
    final TextView targetView;
    final RoomInfo item;
    final ViewGroup parentView;

    public GuideLayoutListener2(RoomMainFragment fragment, TextView textView, RoomInfo roomInfo, ViewGroup viewGroup) {
        this.fragment = fragment;
        this.targetView = textView;
        this.item = roomInfo;
        this.parentView = viewGroup;
    }

    @Override
    public void onGlobalLayout() {
        int width = this.targetView.getMeasuredWidth();
        int height = this.targetView.getMeasuredHeight();
        // The 2000 ms delay means the guide appears two seconds after layout, and only if the
        // fragment is still visible then.
        CocoApplication.getInstance().postDelayed(new GuideShowRunnable(this, width, height), 2000);
        this.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.parentView.removeView(this.targetView);
    }
}
