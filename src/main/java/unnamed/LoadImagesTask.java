/*
 * The scan runs in doInBackground and passes its list to onPostExecute on the main thread, where
 * the fragment receives it. Rows come newest first and each folder is listed only the first time
 * it appears, so a folder's cover is its newest image. A folder's count comes from listing its
 * files through the fragment's image filter, not from the query.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Scans the device's images (MediaStore, newest first) in the background and groups them by folder;
 * afterwards the chooser lists the folders and shows the one with the most images. The loading
 * dialog shown before the scan is dismissed in any case.
 */
public class LoadImagesTask extends AsyncTask<Void, Void, List<ImageFolder>> {
	private static final String TAG = "LoadImagesTask";
	final ChooseImgFragment fragment;

	public LoadImagesTask(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected List<ImageFolder> doInBackground(Void... params) {
		List<ImageFolder> folders = new ArrayList<ImageFolder>();
		// A detached fragment has no activity to query with, so an empty list is returned.
		if (fragment.getActivity() == null) {
			return folders;
		}
		Set<String> dirs = new HashSet<String>();
		Cursor cursor = null;
		try {
			ContentResolver resolver = fragment.getActivity().getContentResolver();
			cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Images.Media.DATA},
					MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
					new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				File parent = path == null ? null : new File(path).getParentFile();
				// add returns false for a folder already seen, so later images of that folder are
				// skipped.
				if (parent == null || !dirs.add(parent.getAbsolutePath())) {
					continue;
				}
				String[] names = parent.list(ChooseImgFragment.getImageFilter(fragment));
				// A folder whose listing fails or matches no images is left out.
				if (names == null || names.length == 0) {
					continue;
				}
				ImageFolder folder = new ImageFolder();
				folder.setDir(parent.getAbsolutePath());
				folder.setFirstImagePath(path);
				folder.setCount(names.length);
				folders.add(folder);
			}
		} catch (Exception e) {
			// A failure is only logged, and the folders found before it are still returned.
			Logger2.error(TAG, "scan images failed", e);
		} finally {
			// Closing the cursor in finally frees it whether the scan ends normally or fails.
			if (cursor != null) {
				cursor.close();
			}
		}
		return folders;
	}

	@Override
	protected void onPostExecute(List<ImageFolder> folders) {
		ToastDialogUtil.dismissLoading();
		ChooseImgFragment.onFoldersLoaded(fragment, folders);
	}
}
