/*
 * Builds a camera-capture intent that asks the camera app to write a JPEG to a new timestamped
 * path in the camera temp directory. It stores that path both in a field and in preferences under
 * "last_photo_taken". After the capture, the getter returns the path once. It uses the field first
 * and falls back to the preference when the field is null. It always clears the preference, and it
 * returns null unless the file now exists.
 */
package com.valnetec.coco.manager.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.valnetec.coco.app.CocoApplication;

import java.io.File;

import unnamed.PreferenceHelper;
import unnamed.ExternalCacheManager;

public class CameraManager {

    public static final int CAPTURE_PHOTO = 0x03;
    public static final int TAKE_PHOTO = 0x0D;

    private static CameraManager mInstance;
    private Context mCtx;
    private String mCurrentPhotoPathforCamara;

    private CameraManager(Context context) {
        mCtx = context;
    }

    /**
     * This is not synchronized. The context from the first call is kept, and contexts passed on
     * later calls are ignored.
     */
    public static CameraManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CameraManager(context);
        }
        return mInstance;
    }

    public void setCurrentPhotoPathforCamara(String mCurrentPhotoPathforCamara) {
        this.mCurrentPhotoPathforCamara = mCurrentPhotoPathforCamara;
        PreferenceHelper.getInstance(CocoApplication.getContext()).putString(
                "last_photo_taken", mCurrentPhotoPathforCamara);
    }

    public String getCurrentPhotoPathforCamara() {
        String path = mCurrentPhotoPathforCamara != null ? mCurrentPhotoPathforCamara
                : PreferenceHelper.getInstance(CocoApplication.getContext())
                        .getString("last_photo_taken", (String) null);
        // Every read clears the preference but leaves the field set, so a later call on the same
        // instance still returns the field's path if the file exists.
        PreferenceHelper.getInstance(CocoApplication.getContext()).remove(
                "last_photo_taken");
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return path;
    }

    public Intent takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds plus ".jpg", appended directly to
        // cameraTempPath, so that path must end with a separator.
        String temp = String.format("%s%s.jpg", ExternalCacheManager.cameraTempPath,
                String.valueOf(System.currentTimeMillis()));
        setCurrentPhotoPathforCamara(temp);
        File photo = new File(temp);
        Uri imageUri = Uri.fromFile(photo);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", true);
        return intent;
    }

}
