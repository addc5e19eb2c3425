/*
 * Confirmation handler that runs the settings fragment's cache clearing, reaching that fragment
 * through the owner field of the ConfirmDialogClickListener it was built with.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

class ClearCacheDialogListener implements View.OnClickListener {
    final ConfirmDialogClickListener owner;

    ClearCacheDialogListener(ConfirmDialogClickListener confirmListener) {
        this.owner = confirmListener;
    }

    @Override
    public void onClick(View view) {
        SystemSetMainFragment.clearCache(this.owner.owner);
    }
}
