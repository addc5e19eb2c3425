/*
 * Handles a tap in the folder list by reading the fragment's folders through ChooseImgFragment's
 * static accessors. It then records the picked folder, highlights its row, rescans that folder's
 * directory and dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.photo.ChooseImgFragment;

import java.io.File;
import java.util.List;

/**
 * A folder picked in the folder list fills the grid with its images and closes the list.
 */
public class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseImgFragment fragment;

	public FolderItemClickListener(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<ImageFolder> folders = ChooseImgFragment.getFolders(fragment);
		// Taps are ignored while the list is not loaded or the position lies outside it, so
		// folders.get cannot throw.
		if (folders == null || position < 0 || position >= folders.size()) {
			return;
		}
		ImageFolder folder = folders.get(position);
		ChooseImgFragment.setSelectedFolder(fragment, folder);
		ChooseImgFragment.getFolderAdapter(fragment).setSelectedIndex(position);
		ChooseImgFragment.scanFolder(fragment, new File(folder.getDir()));
		ChooseImgFragment.getFolderPopup(fragment).dismiss();
	}
}
