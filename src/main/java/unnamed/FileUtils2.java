/*
 * Static helpers over java.io.File that take string paths or File objects and turn empty paths,
 * missing files and IOExceptions into a false, "" or null result, logging IO failures under the
 * class tag. The name helpers all build on getFileName. The copy helpers end in writeToFile, and
 * writeText uses createFile. listFiles recurses through the subfolders its filter accepts. The
 * class holds no state.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * File helpers for lyrics, music, images and caches. Failures are logged and reported as false or
 * null; nothing here throws.
 */
public final class FileUtils2 {
    /**
     * Tag for every Logger2.error call in this class.
     */
    private static final String TAG = "FileUtils2";

    /**
     * Private, so the class is used only through its static methods.
     */
    private FileUtils2() {
    }

    public static boolean exists(String path) {
        // TextUtils.isEmpty accepts null, so a null or empty path gives false before any File is
        // made.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean dirExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    /**
     * A readable, non-empty file.
     */
    public static boolean isFileAvailable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A directory, an unreadable file or a zero-length file all give false.
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    public static boolean mkdirs(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        // An existing folder gives true without calling mkdirs; otherwise the result is whether
        // mkdirs made it.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates the file, with its parent folders, when it is missing.
     */
    public static boolean createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Any existing path, even a directory, counts as success and is left as it is.
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the folders cannot be made, createNewFile
            // throws and the method logs and returns false.
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            Logger2.error(TAG, "createFile %s failed", path, e);
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        // File.delete removes only files and empty folders; anything else gives false.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    /**
     * The name after the last '/', query and all ("" for null).
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // Only '/' counts as a separator, so "a/b.mp3?x=1" gives "b.mp3?x=1", and a path without a
        // slash comes back whole.
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * The file name without its extension.
     */
    public static String getFileBaseName(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot, so ".nomedia" stays whole while "song.lrc" gives "song".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The extension in lower case, without the dot and without any url query ("" when none).
     */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        // The query is cut first, so "/a/b.MP3?v=2" yields "mp3"; a name ending in a dot, such as
        // "a.", gives "".
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase() : "";
    }

    /**
     * Same result as getFileExtension.
     */
    public static String getExtension(String path) {
        return getFileExtension(path);
    }

    /**
     * Same result as getFileExtension.
     */
    public static String getSuffix(String path) {
        return getFileExtension(path);
    }

    /**
     * The whole file in the charset, or null when it cannot be read.
     */
    public static StringBuilder readText(String path, String charset) {
        BufferedReader reader = null;
        try {
            // A missing file and an unsupported charset both land in the catch, as their
            // exceptions are IOExceptions.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), charset));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with a single '\n' and no trailing one, so "\r\n" endings and a
                // final line break are not kept.
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
            return sb;
        } catch (IOException e) {
            Logger2.error(TAG, "readText %s failed", path, e);
            return null;
        } finally {
            IoUtil.closeQuietly(reader);
        }
    }

    /**
     * Writes the text as UTF-8, replacing the file.
     */
    public static boolean writeText(String path, String text) {
        if (TextUtils.isEmpty(path) || text == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // The createFile result is ignored: FileOutputStream creates or truncates the file
            // itself and throws if it cannot.
            createFile(path);
            out = new FileOutputStream(path);
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            Logger2.error(TAG, "writeText %s failed", path, e);
            return false;
        } finally {
            IoUtil.closeQuietly(out);
        }
    }

    /**
     * Same result as writeText.
     */
    public static boolean writeFile(String path, String text) {
        return writeText(path, text);
    }

    public static boolean copyFile(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        return copyFile(new File(from), new File(to));
    }

    public static boolean copyFile(File from, File to) {
        // Only a regular source file is copied; a missing source or a folder gives false.
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(from);
            // writeToFile logs and reports its own write failures; this catch covers opening the
            // source.
            return writeToFile(to, in);
        } catch (IOException e) {
            Logger2.error(TAG, "copyFile %s failed", from, e);
            return false;
        } finally {
            IoUtil.closeQuietly(in);
        }
    }

    /**
     * Copies the stream into the file (the stream is left open).
     */
    public static boolean writeToFile(File file, InputStream in) {
        if (file == null || in == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Copies in 8192-byte chunks until read returns -1; a 20000-byte stream takes writes
            // of 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Logger2.error(TAG, "writeToFile %s failed", file, e);
            return false;
        } finally {
            IoUtil.closeQuietly(out);
        }
    }

    /**
     * The files of dir that fileFilter accepts (all files when it is null), and those of the
     * subfolders that dirFilter accepts, searched the same way (no subfolders when it is null).
     * Never null.
     */
    public static ArrayList<File> listFiles(File dir, FileFilter fileFilter, FileFilter dirFilter) {
        ArrayList<File> result = new ArrayList<File>();
        // A null dir, a plain file or an unreadable folder makes listFiles yield null, and the
        // empty list is returned.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return result;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subfolder the filter rejects is skipped whole, with none of its files
                // included.
                if (dirFilter != null && dirFilter.accept(child)) {
                    result.addAll(listFiles(child, fileFilter, dirFilter));
                }
            } else if (fileFilter == null || fileFilter.accept(child)) {
                result.add(child);
            }
        }
        return result;
    }
}
