package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.valnetec.coco.ui.CustomPopupFragment;

/**
 * The back key slides the popup away instead of cancelling it at once.
 */
public class BackKeyListener implements DialogInterface.OnKeyListener {
    final CustomPopupFragment fragment;

    public BackKeyListener(CustomPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.hidePopup();
            return true;
        }
        return false;
    }
}
