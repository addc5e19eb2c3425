package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the popup's panel, outside its rows, slides the popup away; the touch goes on to
 * other handlers.
 */
public class PopupTouchListener implements View.OnTouchListener {
    final com.valnetec.coco.ui.CustomPopupFragment fragment;

    public PopupTouchListener(com.valnetec.coco.ui.CustomPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hidePopup();
        return false;
    }
}
