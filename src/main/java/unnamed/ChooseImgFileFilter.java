package unnamed;

import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lets through the image files (jpg, png, jpeg) of a folder.
 */
public class ChooseImgFileFilter implements FilenameFilter {
    final ChooseImgFragment fragment;

    public ChooseImgFileFilter(ChooseImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return ChooseImgFragment.isImageFile(fragment, filename);
    }
}
