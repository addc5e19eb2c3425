/*
 * Streams a URL into a temporary file on an AsyncTask background thread, then renames that file to
 * the target. The listener gets onStart before the work begins and whole-percent progress while
 * bytes arrive. Afterwards it gets onFinish with the target file or onError; all of these run
 * through AsyncTask's main-thread hooks.
 */
package com.zenvono.pay.http;

import android.os.AsyncTask;

import com.zenvono.pay.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
    final String url;
    final File tempFile;
    final File targetFile;
    final DownloadListener2 listener;

    DownloadTask(String url, File tempFile, File targetFile, DownloadListener2 listener) {
        this.url = url;
        this.tempFile = tempFile;
        this.targetFile = targetFile;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        InputStream is = null;
        FileOutputStream os = null;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            is = httpURLConnection.getInputStream();
            // getContentLength gives -1 when the server sends no length. In that case progress
            // stays 0 and no progress update is published.
            long total = httpURLConnection.getContentLength();
            long read = 0;
            os = new FileOutputStream(tempFile);
            byte[] buffer = new byte[8 * 1024];
            int progress = 0, pre = 0, len = -1;
            while (-1 != (len = is.read(buffer))) {
                os.write(buffer, 0, len);
                read += len;
                // The percent is computed in long arithmetic. With a total of 200000 bytes, one
                // 8192-byte chunk gives 819200/200000 = 4. A value is published only when it
                // differs from the last one.
                progress = total > 0 ? (int) (read * 100 / total) : 0;
                if (progress != pre) {
                    publishProgress(progress);
                    LogUtil.i("HttpUtil", "下载进度：" + progress);
                    pre = progress;
                }
            }
            // An unknown length counts as complete once the stream ends. With a known length, a
            // stream that stops before 100 percent returns false, and the temp file stays in
            // place.
            if (total <= 0 || progress >= 100) {
                LogUtil.i("HttpUtil", "重新命名");
                tempFile.renameTo(targetFile);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            tempFile.delete();//如果下载失败，则删除文件
            LogUtil.i("HttpUtil", "下载失败删除临时文件");
        } finally {
            try {
                if (null != os)
                    os.close();
                if (null != is)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            listener.onFinish(targetFile);
        } else {
            listener.onError();
        }
    }
}
