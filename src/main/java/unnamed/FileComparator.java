/*
 * Orders files by lastModified, newest first, with null entries after every file.
 */
package unnamed;

import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

import java.io.File;
import java.util.Comparator;

/**
 * Newest files first (by modification time); nulls last.
 */
public class FileComparator implements Comparator<File> {
    final ChooseImgFragment fragment;

    public FileComparator(ChooseImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(File lhs, File rhs) {
        if (lhs == null || rhs == null) {
            // Two nulls compare equal; a null lhs gives 1 so it sorts after rhs, and a null rhs
            // gives -1.
            return lhs == rhs ? 0 : (lhs == null ? 1 : -1);
        }
        long l = lhs.lastModified();
        long r = rhs.lastModified();
        // Comparing instead of subtracting keeps the long difference from being cut to an int;
        // times 200 and 100 give -1, so the 200 file comes first.
        return l == r ? 0 : (l > r ? -1 : 1);
    }
}
