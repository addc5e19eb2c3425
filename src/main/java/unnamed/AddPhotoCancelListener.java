package unnamed;

import android.content.DialogInterface;

import com.valnetec.coco.activity.AddPhotoActivity;

/**
 * The user cancelled the upload's waiting dialog: its answer is no longer wanted.
 */
public class AddPhotoCancelListener implements DialogInterface.OnCancelListener {
    final AddPhotoActivity activity;

    public AddPhotoCancelListener(AddPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ServiceLocator.release(activity);
    }
}
