package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.ApkForceUpdateDialog;

/**
 * "Later": the prompt closes; when the update is forced the screen behind it closes too, since the
 * old version may not be used.
 */
public class ApkForceUpdateLaterListener implements View.OnClickListener {
    final ApkForceUpdateDialog dialog;

    public ApkForceUpdateLaterListener(ApkForceUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean forced = ServiceLocator2.get(UserManager.class).needForceUpdate();
        if (forced && dialog.getActivity() != null) {
            dialog.getActivity().finish();
        }
        dialog.dismissAllowingStateLoss();
    }
}
