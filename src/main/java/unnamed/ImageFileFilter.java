/*
 * Filename filter that accepts a file only when ChooseImgFragment.isImageFile accepts its name for
 * this fragment. The directory argument is ignored.
 */
package unnamed;

import com.valnetec.common.photo.ChooseImgFragment;

import java.io.File;
import java.io.FilenameFilter;

public class ImageFileFilter implements FilenameFilter {
	final ChooseImgFragment fragment;

	public ImageFileFilter(ChooseImgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return ChooseImgFragment.isImageFile(fragment, filename);
	}
}
