/*
 * Saves the avatar bitmap for registration as a new JPEG in the image temp directory off the main
 * thread, then starts registration on the main thread. The background step loads the cached bitmap
 * for the source path, writes it at quality 80, records the new path on the fragment and clears
 * its avatar URL. The post-execute step then reads the nickname, gender and stored image path from
 * the fragment and calls register. That path reflects the save only if the write succeeded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.valnetec.coco.fragment.register.RegisterStep3Fragment;

import java.io.File;
import java.io.FileOutputStream;

public class SaveAuthHeaderTask extends AsyncTask<Void, Void, Void> {
    final RegisterStep3Fragment fragment;
    /**
     * Path handed to the cached-bitmap lookup.
     */
    final String sourcePath;

    public SaveAuthHeaderTask(RegisterStep3Fragment fragment, String p_src) {
        this.fragment = fragment;
        this.sourcePath = p_src;
    }

    @Override // android.os.AsyncTask
    protected Void doInBackground(Void... voids) {
        return saveBitmap(voids);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Void v) {
        onSaveFinished(v);
    }

    protected Void saveBitmap(Void... params) {
        Bitmap bitmap = ImageLoadHelper.getCachedBitmap(this.sourcePath);
        // The millisecond timestamp gives each save its own name, in the form
        // auth_header_<millis>.jpg under the temp path.
        String path = ExternalCacheManager.cutImageTempPath + "auth_header_" + System.currentTimeMillis() + ".jpg";
        File file = new File(path);
        Logger2.debug("test", "saveMyBitmap mImgPath = " + path);
        // Any file already at that exact path is deleted before writing.
        if (file.exists()) file.delete();
        // With no bitmap loaded nothing is written and the fragment's stored image path stays as
        // it was, yet registration still runs afterwards.
        if (bitmap != null) {
            FileOutputStream fis = null;
            try {
                try {
                    if (!file.exists()) file.createNewFile();
                    fis = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fis);
                    fis.flush();
                    // The new path and the null avatar URL are set only after compress and flush
                    // return without throwing. A failed write leaves both unchanged.
                    this.fragment.setCroppedImagePath(path);
                    this.fragment.setAvatarUrl(null);
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    // Write errors are logged and swallowed, so onPostExecute still calls register
                    // with the previously stored path.
                    Logger2.error("RegisterStep3Fragment", "保存头像bitmap时失败", e2);
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Throwable th) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A Throwable that is not an Exception closes the stream and is rethrown, ending
                // the background step.
                throw th;
            }
        }
        return null;
    }

    protected void onSaveFinished(Void result) {
        super.onPostExecute(result);
        // Runs on the main thread after the save finishes. The nickname is trimmed before it is
        // sent.
        this.fragment.register(this.fragment.getNickNameEdit().getText().toString().trim(), this.fragment.getGender(), this.fragment.getCroppedImagePath());
    }
}
