/*
 * Consumes every touch on its view by always returning true, so the touch goes no further and
 * triggers nothing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatConsumeTouchListener implements View.OnTouchListener {

    final FloatService service;

    public FloatConsumeTouchListener(FloatService service) {
        this.service = service;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
