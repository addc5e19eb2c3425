/*
 * Only hides the popup through its hidePopup; the listener holds the fragment and does nothing
 * else with the click.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.ui.CustomPopupFragment;

/**
 * The popup's confirm button slides it away.
 */
public class ConfirmClickListener implements View.OnClickListener {
    final CustomPopupFragment fragment;

    public ConfirmClickListener(CustomPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hidePopup();
    }
}
