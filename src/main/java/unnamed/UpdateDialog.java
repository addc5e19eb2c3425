package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Offers the newer app version that the account service knows of: its notes, and a button that
 * starts its download (the settings screen shows its progress).
 */
public class UpdateDialog extends AlertDialog {

    public UpdateDialog(final Activity activity, String content) {
        super(activity);
        setTitle("发现新版本");
        setMessage(content);
        setButton(BUTTON_POSITIVE, "立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserManager users = ServiceLocator2.getService(UserManager.class);
                if (!users.isApkDownloading()) {
                    users.downloadApkIfWifi(false);
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "以后再说", (DialogInterface.OnClickListener) null);
    }
}
