/*
 * Saves a registering user's avatar as a JPEG in the background, then starts registration on the
 * UI thread. doInBackground loads the cached bitmap for imagePath and writes it to a new temp
 * file. Only after the write does it point the activity's avatar cut path at that file and clear
 * its avatar URL. onPostExecute then reads the nickname and gender from the activity and calls
 * registerWithAuth with whatever cut path is stored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.valnetec.coco.activity.RegisterUserInfoActivity;

import java.io.File;
import java.io.FileOutputStream;

public class SaveAvatarTask extends AsyncTask<Void, Void, Void> {
    final RegisterUserInfoActivity activity;
    final String imagePath;

    public SaveAvatarTask(RegisterUserInfoActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Bitmap bitmap = ImageLoadHelper.getCachedBitmap(imagePath);
        // The millisecond timestamp gives every save a new name, such as auth_header_<millis>.jpg
        // in the cut-image temp directory.
        String mImgPath = ExternalCacheManager.cutImageTempPath + "auth_header_"+ System.currentTimeMillis() +".jpg";
        File mImgFile = new File(mImgPath);
        Logger2.debug("test", "saveMyBitmap mImgPath = " + mImgPath);

        if(mImgFile.exists()){
            mImgFile.delete();
        }

        // With no bitmap loaded, nothing is written and the stored paths stay as they were.
        // Registration still runs afterwards.
        if(bitmap==null){
            return null;
        }

        FileOutputStream mFileOutputStream = null;
        try {
            if (!mImgFile.exists()) {
                mImgFile.createNewFile();
            }
            mFileOutputStream = new FileOutputStream(mImgFile);
            // The image is written at JPEG quality 80. If any step throws, the exception is logged
            // and the stored paths stay unchanged, but registration still follows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, mFileOutputStream);
            mFileOutputStream.flush();
            RegisterUserInfoActivity.setAvatarCutPath(activity, mImgPath);
            RegisterUserInfoActivity.setAvatarUrl(activity, null);
        } catch (Exception e) {
            Logger2.debug("RegisterUserInfoActivity", "保存头像bitmap时失败", e);
        } finally {
            if (mFileOutputStream != null) {
                try {
                    mFileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onSaveFinished(aVoid);
    }

    protected void onSaveFinished(Void aVoid) {
        super.onPostExecute(aVoid);
        // Registration is skipped if the activity is gone by the time the save finishes.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        final String nickName = RegisterUserInfoActivity.getNickNameInput(activity).getText().toString().trim();
        final int gender = RegisterUserInfoActivity.getGender(activity);
        activity.registerWithAuth(nickName, gender, RegisterUserInfoActivity.getAvatarCutPath(activity), "");
    }
}
