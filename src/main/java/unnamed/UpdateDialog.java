package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Offers the newer app version that the account service knows of: its notes, and a button that
 * opens the download address in the browser.
 */
public class UpdateDialog extends AlertDialog {

    public UpdateDialog(final Activity activity, String content) {
        super(activity);
        setTitle("发现新版本");
        setMessage(content);
        setButton(BUTTON_POSITIVE, "立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = ServiceLocator2.getService(UserManager.class).getLatestVersionUrl();
                if (!TextUtils.isEmpty(url)) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "以后再说", (DialogInterface.OnClickListener) null);
    }
}
