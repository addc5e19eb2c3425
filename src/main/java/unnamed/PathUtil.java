package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;

/**
 * External storage helpers of the device-security client: whether it can be used, and the text
 * of a file stored under it.
 */
public final class PathUtil {
    private PathUtil() {
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The content of the file at relativePath under external storage, or "" when there is none. */
    public static String resolvePath(String relativePath) {
        if (!isExternalStorageAvailable()) {
            return "";
        }
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        if (!file.isFile()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return new String(StreamUtils.readBytes(in), "UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }
}
