/*
 * Callbacks through which DownloadTask reports start, percent progress, the finished file or an
 * error.
 */
package com.zenvono.pay.http;

import java.io.File;

/**
 * 下载监听，回调下载状态和进度
 */

public interface DownloadListener2 {

    void onStart();

    void onProgress(int progress);

    void onFinish(File file);

    /**
     * 文件下载失败或者状态码不满足200的时候回调
     */
    void onError();
}
