package unnamed;

import com.valnetec.common.photo.ChooseImgFragment;

import java.io.File;
import java.util.Comparator;

/**
 * Orders a folder's image files by name, last first: camera shots are named by their time, so the
 * newest come first.
 */
public class FolderNameComparator implements Comparator<File> {
	final ChooseImgFragment fragment;

	public FolderNameComparator(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(File lhs, File rhs) {
		if (lhs == null || rhs == null) {
			return lhs == rhs ? 0 : (lhs == null ? 1 : -1);
		}
		return rhs.getName().compareTo(lhs.getName());
	}
}
