/*
 * Watches touches on the root layout and, when a finger lifts outside the expanded panel,
 * schedules a hide step 100 ms later. Every touch is consumed.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatRootTouchListener implements View.OnTouchListener {
    final FloatService service;

    public FloatRootTouchListener(FloatService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect leftRect = new Rect();
                FloatService.getExpandedPanel(service).getGlobalVisibleRect(leftRect);
                // Lifting inside the panel does nothing, so taps on its own content never close
                // it.
                if (!leftRect.contains(x, y)) {
                    Logger2.debug("FloatService", "rootViewTouchListener onTouch");
                    // The hide task runs on the service handler after the delay, not inside this
                    // touch callback.
                    FloatService.getHandler(service).postDelayed(new FloatRootHideTask(this), 100);
                }
                break;
        }
        return true;
    }

}
