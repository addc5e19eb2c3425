/*
 * Saves the image at a URL into the photos folder off the main thread, then reports the outcome.
 * The background step copies the image loader's disk-cache file if one exists; otherwise it
 * downloads the image when the network is up, publishing progress 1 so the UI shows a loading
 * dialog. The post step dismisses that dialog, shows a success or failure toast, and asks the
 * media scanner to index a saved file. Both UI steps do nothing once the activity is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.valnetec.common.CommonApplication;
import com.valnetec.common.photo.SlidableImageActivity;

import java.io.File;
import java.io.InputStream;

public class SaveImageTask extends AsyncTask<Void, Integer, File> {
    final Activity activity;
    /**
     * Context for the loading dialog: the SlidableImageActivity's getContext() in one constructor,
     * and the activity itself in the other.
     */
    final Context context;
    final String imageUrl;

    public SaveImageTask(SlidableImageActivity source, String imageUrl) {
        super();
        this.activity = source;
        this.context = source.getContext();
        this.imageUrl = imageUrl;
    }

    /** For the first-generation image viewer (com.valnetec.coco.activity.SlidableImageActivity). */
    public SaveImageTask(Activity source, String imageUrl) {
        super();
        this.activity = source;
        this.context = source;
        this.imageUrl = imageUrl;
    }

    @Override
    protected File doInBackground(Void... params) {
        return this.saveImage(params);
    }

    @Override
    protected void onPostExecute(File result) {
        this.showSaveResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        this.showSavingProgress(values);
    }

    protected File saveImage(Void[] params) {
        try {
            Logger2.info(SlidableImageActivity.getTag(), "保存图片开始，imageUrl = " + imageUrl);

            File extDir = new File(ExternalCacheManager.photosPath);
            if (!extDir.exists()) {
                extDir.mkdir();
            }

            // If the folder is still not a directory, both sources are skipped and the task
            // returns null.
            if (extDir.exists() && extDir.isDirectory()) {
                // 首先尝试从缓存中获取
                File srcFile = ImageLoadHelper.getDiskCacheFile(imageUrl);
                String fileName = FileUtils2.getFileName(this.imageUrl);
                // The output name comes from the URL, so saving the same URL again targets the
                // same file.
                File outFile = new File(extDir.getPath(), fileName);
                Logger2.info(SlidableImageActivity.getTag(), "保存图片，缓存文件的路径：" + (srcFile == null ? "null" : srcFile.getAbsolutePath()));
                if (srcFile != null && srcFile.exists()) {
                    FileUtils2.copyFile(srcFile, outFile);
                    return outFile;
                }

                Logger2.warn(SlidableImageActivity.getTag(), "保存图片，本地缓存不存在，从网络加载");

                // 然后尝试从网络上获取
                if (NetworkConfig.isNetworkAvailable(CommonApplication.getAppContext())) {
                    // Progress 1 is the only value that showSavingProgress acts on.
                    publishProgress(1);
                    InputStream is = HttpUtils.openStream(imageUrl, 5000);
                    // A null stream or a failed write falls through to null, and so does having no
                    // network.
                    if (is != null && FileUtils2.writeToFile(outFile, is)) {
                        return outFile;
                    }
                }

            }
        } catch (Exception e) {
            // Any exception while saving is logged and becomes a null result, which the UI reports
            // as a failure.
            e.printStackTrace();
            Logger2.error("SlidableImageFragment", String.format("save img Exception [%s]", e));
        }

        return null;

    }

    protected void showSavingProgress(Integer... values) {
        int progress = values[0].intValue();
        if (progress == 1 && !this.activity.isDestroyed())
            ToastDialogUtil.showLoading(context);
    }

    protected void showSaveResult(File file) {
        // The base onPostExecute is called here because this class's onPostExecute only delegates
        // to this method.
        super.onPostExecute(file);
        if (!this.activity.isDestroyed()) {
            ToastDialogUtil.dismissLoading();
            if (file != null && file.exists()) {
                ToastDialogUtil.showToast("图片已保存到手机");
                // The broadcast asks the media scanner to register the new file so other apps can
                // find it.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                activity.sendBroadcast(intent);
            } else {
                ToastDialogUtil.showToast("图片保存失败");
            }

        }
    }
}
