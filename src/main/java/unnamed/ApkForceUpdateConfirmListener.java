package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.ApkDownloadDialog;
import com.valnetec.coco.ui.dialog.ApkForceUpdateDialog;

/**
 * "Update now": the new version starts downloading and its progress dialog shows; a forced update
 * keeps this prompt open below it.
 */
public class ApkForceUpdateConfirmListener implements View.OnClickListener {
    final ApkForceUpdateDialog dialog;

    public ApkForceUpdateConfirmListener(ApkForceUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserManager userManager = ServiceLocator2.get(UserManager.class);
        if (!userManager.isApkDownloading()) {
            userManager.downloadApkIfWifi(false);
        }
        boolean forced = ApkForceUpdateDialog.setKeepOpen(dialog, userManager.needForceUpdate());
        if (dialog.getActivity() != null) {
            ApkDownloadDialog.showDownloadDialog(dialog.getActivity());
        }
        if (!forced) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
