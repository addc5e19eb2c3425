/*
 * Consumes every touch on its view; when a finger lifts, it calls the float view manager's onTop
 * and then onBottom, in that order.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatTouchListener implements View.OnTouchListener {
    final FloatService service;

    public FloatTouchListener(FloatService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                FloatViewManager.getInstance().onTop();
                FloatViewManager.getInstance().onBottom();
                break;
        }
        return true;
    }
}
