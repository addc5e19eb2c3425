package com.zenvono.pay.activity;

import android.view.View;
import android.widget.Toast;

import com.zenvono.pay.http.DownloadListener2;
import com.zenvono.pay.utils.ActivityUtil;
import com.zenvono.pay.utils.LogUtil;

import java.io.File;

class UpdateDownloadListener implements DownloadListener2 {

    final UpdateDownloadClickListener owner;

    UpdateDownloadListener(UpdateDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {
        owner.progressBar.setProgress(progress);
        owner.statusText.setText("更新中,请稍后 。\n当前下载进度: "+progress+"%");
    }

    @Override
    public void onFinish(File file) {
        //安装文件,提示下载成功，并且拉起系统的安装过程
        owner.update.finish();
        Toast.makeText(owner.update.getContext(), "下载成功", Toast.LENGTH_SHORT).show();
        ActivityUtil.installApk(owner.update, file);
    }

    @Override
    public void onStart() {
        LogUtil.i(owner.update.getLogTag(), "下载开始");
        owner.downloadButton.setVisibility(View.GONE);//这个位置的下载按钮
        owner.skipButton.setVisibility(View.GONE);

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
}
