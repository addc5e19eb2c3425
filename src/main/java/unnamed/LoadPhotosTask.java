/*
 * Reads image file paths from the media store on a background thread and adds them to the picker.
 * doInBackground filters each path through the picker's isImageFile. onPostExecute then runs on
 * the main thread, appends the result to photoPaths and tells the adapter to redraw.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's images (newest first, jpg/jpeg/png only) off the main thread and shows them
 * in the picker.
 */
class LoadPhotosTask extends AsyncTask<Void, Void, List<String>> {
    final PhotoPickerView picker;

    LoadPhotosTask(PhotoPickerView picker) {
        this.picker = picker;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        List<String> paths = new ArrayList<String>();
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, so column 0 below is the file path. Rows come
            // sorted by DATE_MODIFIED, newest first.
            cursor = picker.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // The query may return a null cursor, which yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && picker.isImageFile(path)) {
                    paths.add(path);
                }
            }
        } catch (Exception e) {
            // On any failure the paths read so far are still returned.
            Logger2.error("PhotoPickerView", "load photos failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    @Override
    protected void onPostExecute(List<String> paths) {
        // Paths are appended to whatever photoPaths already holds, not swapped in.
        picker.photoPaths.addAll(paths);
        picker.adapter.notifyDataSetChanged();
    }
}
