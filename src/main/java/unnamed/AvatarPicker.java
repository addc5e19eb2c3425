/*
 * show builds a two-item list dialog on the activity's underlying Activity, and open only calls
 * show. Index 0 starts the camera and any other index opens the album chooser. For the camera, the
 * target path is kept in CameraHelper before the intent starts, because the camera app writes the
 * photo to the EXTRA_OUTPUT file rather than handing the image back.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.photo.ImageChooserActivity;

import java.io.File;

/**
 * Asks where a new avatar comes from: a camera photo (request 13, its file kept by CameraHelper)
 * or one picture of the album (ImageChooserActivity, request 1000). The screen's
 * onActivityResult takes it from there.
 */
public class AvatarPicker {
    public static final int REQUEST_CAMERA = 13;

    public static void show(final BaseActivity activity) {
        new AlertDialog.Builder(activity.getActivity())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto(activity);
                        } else {
                            ImageChooserActivity.launch(activity, "single", false);
                        }
                    }
                })
                .show();
    }

    public static void open(BaseActivity activity) {
        show(activity);
    }

    /**
     * Scales dp by the display density, e.g. 10 dp at density 3.0 gives 30 px.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private static void takePhoto(BaseActivity activity) {
        // Each photo is named after the current time in milliseconds, under the camera temp
        // directory.
        String path = ExternalCacheManager.cameraTempPath + System.currentTimeMillis() + ".jpg";
        // Stored before launching, so the result handler can find the file; it stays set even if
        // no camera app opens.
        CameraHelper.getInstance().setTargetPath(path);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Uri.fromFile gives a file URI that the camera app writes the photo to.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (android.content.ActivityNotFoundException e) {
            ToastDialogUtil.showToast("没有可用的相机");
        }
    }
}
