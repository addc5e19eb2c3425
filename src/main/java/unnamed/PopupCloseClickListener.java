/*
 * Binds one popup fragment at construction and calls its hidePopup on each click, regardless of
 * which view received it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.ui.CustomPopupFragment;

/**
 * The popup's close button slides it away.
 */
public class PopupCloseClickListener implements View.OnClickListener {
    final CustomPopupFragment fragment;

    public PopupCloseClickListener(CustomPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hidePopup();
    }
}
