/*
 * Copies an invite code to the clipboard as plain text and then calls ToastDialogUtil.showToast;
 * InviteJsBridge builds one per code and hands it to the application instance's post method.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

class CopyInviteCodeRunnable implements Runnable{

    final InviteJsBridge bridge;
    final String code;

    CopyInviteCodeRunnable(final InviteJsBridge bridge, String code) {
        super();
        this.bridge = bridge;
        this.code = code;
    }

    public void run() {
        ClipboardManager cm = (ClipboardManager) bridge.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("data", code);
        cm.setPrimaryClip(clipData);
        ToastDialogUtil.showToast("已复制");
    }

}
