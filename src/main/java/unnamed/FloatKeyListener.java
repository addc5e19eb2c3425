/*
 * Handles the Back key on the float view by posting the service's setup step when the key is
 * released.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatKeyListener implements View.OnKeyListener {
    final FloatService service;

    public FloatKeyListener(FloatService service) {
        this.service = service;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back is consumed only on ACTION_UP; its down event and all other keys return false and
        // pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            FloatService.postSetupOf(service);
        } else {
            ret = false;
        }
        return ret;
    }
}
