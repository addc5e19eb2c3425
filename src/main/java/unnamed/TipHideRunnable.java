package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.InputDialogFragment;

/**
 * Hides the coco input dialog's tip again, unless the dialog is gone by then.
 */
public class TipHideRunnable implements Runnable {
    final InputDialogFragment fragment;

    public TipHideRunnable(InputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!InputDialogFragment.isDestroyed(fragment) && InputDialogFragment.getTipView(fragment) != null) {
            InputDialogFragment.getTipView(fragment).setVisibility(View.INVISIBLE);
        }
    }
}
