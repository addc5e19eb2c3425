/*
 * Reports a HttpUtil download into the update screen. onStart hides the download and skip buttons
 * and adds the progress bar and status text to the container. onProgress updates both views.
 * onFinish installs the file only when its package name and signatures match the running app;
 * otherwise it goes through onError, which closes the screen with a failure toast.
 */
package com.zenvono.pay.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.zenvono.pay.http.DownloadListener2;
import com.zenvono.pay.utils.ActivityUtil;
import com.zenvono.pay.utils.LogUtil;

import java.io.File;
import java.util.Arrays;

class UpdateDownloadListener implements DownloadListener2 {

    final UpdateDownloadClickListener owner;

    UpdateDownloadListener(UpdateDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {
        // progress is used as a percentage in the text; for example, 42 shows the message ending
        // in "42%".
        owner.progressBar.setProgress(progress);
        owner.statusText.setText("更新中,请稍后 。\n当前下载进度: "+progress+"%");
    }

    @Override
    public void onFinish(File file) {
        //安装文件,提示下载成功，并且拉起系统的安装过程
        if (!isSignedLikeSelf(file)) {
            onError();
            return;
        }
        // The install below still gets owner.update as its context, because finish only schedules
        // the activity to close.
        owner.update.finish();
        Toast.makeText(owner.update.getContext(), "下载成功", Toast.LENGTH_SHORT).show();
        ActivityUtil.installApk(owner.update, file);
    }

    @Override
    public void onStart() {
        LogUtil.i(owner.update.getLogTag(), "下载开始");
        owner.downloadButton.setVisibility(View.GONE);//这个位置的下载按钮
        owner.skipButton.setVisibility(View.GONE);

        // addView throws IllegalStateException for a view that already has a parent, so onStart
        // can run only once per set of views.
        owner.container.addView(owner.progressBar);
        owner.container.addView(owner.statusText);
        if (!owner.container.isShown()) {
            owner.container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        owner.update.finish();
        Toast.makeText(owner.update.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
    }

    private boolean isSignedLikeSelf(File file) {
        Context context = owner.update.getContext();
        PackageManager pm = context.getPackageManager();
        try {
            // Reads the signatures of the downloaded archive and of the installed app, so that the
            // two can be compared.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays entry by entry and in order. A missing
            // archive, or a null or empty signature list, fails the check, as does a different
            // package name.
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && self.packageName.equals(archive.packageName)
                    && Arrays.equals(archive.signatures, self.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If looking up the app's own package fails, that counts as a mismatch and the file is
            // not installed.
            return false;
        }
    }
}
