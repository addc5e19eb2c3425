/*
 * Handles the two buttons of AFShare's share dialog by comparing the clicked view with the stored
 * button references. Cancel only closes the dialog. Confirm closes it, copies share.shareText to
 * the clipboard and opens the target app with the stored title and link. A click from any other
 * view does nothing.
 */
package com.zenvono.pay.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.zenvono.pay.utils.ActivityUtil;

class ShareDialogClickListener implements View.OnClickListener {

    final AFShare share;

    final Button cancelButton;
    final AlertDialog dialog;
    final Button confirmButton;
    final String title;
    final String link;

    ShareDialogClickListener(AFShare share, Button cancelButton, AlertDialog dialog, Button confirmButton, String title, String link) {
        this.share = share;
        this.cancelButton = cancelButton;
        this.dialog = dialog;
        this.confirmButton = confirmButton;
        this.title = title;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton){
            dialog.cancel();
        } else if (v == confirmButton) {
            dialog.cancel();
            //复制分享文本
            ActivityUtil.copyText(share.shareText, share);

            // The copied text is whatever ShareUrlCallback last stored in share.shareText.
            share.openApp(title, link);
        }
    }
}
