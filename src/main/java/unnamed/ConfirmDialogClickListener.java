/*
 * Shows a confirmation dialog from the settings screen. The dialog is handed a
 * ClearCacheDialogListener built around this object, which is how it reaches the settings fragment
 * through owner.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class ConfirmDialogClickListener implements View.OnClickListener {

    final SystemSetMainFragment owner;

    public ConfirmDialogClickListener(SystemSetMainFragment that) {
        owner = that;
    }

    /** The clear-cache row: asks first; ClearCacheDialogListener clears once confirmed. */
    @Override
    public void onClick(final View v) {
        // Title and message are passed as escaped string literals, not string resources.
        ToastDialogUtil.showActionDialog(owner.getActivity(), "\u6e05\u9664\u7f13\u5b58",
                "\u786e\u5b9a\u8981\u6e05\u9664\u7f13\u5b58\u5417\uff1f",
                new ClearCacheDialogListener(this));
    }

}
