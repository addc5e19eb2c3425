package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

/**
 * Opens the system picker for audio files; the pick comes back to the activity with the given
 * request code.
 */
public class MusicPicker {

    public static void pick(FragmentActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
