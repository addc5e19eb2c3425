/*
 * Collects MP3 tracks in two ways. It either queries the platform MediaStore for audio/mpeg rows,
 * optionally filtered, or walks common music folders under each storage root and builds tracks
 * from the files. MediaStore tracks carry every queried column. Tracks from fromFile, which
 * MusicListDao also uses, carry only path, name, size and play time. It also launches the system
 * picker for MP3 files. All methods are static; the only state is the debug switch and the fixed
 * column map.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MediaStore Audio 获取音乐
 */
public class MusicScanner {

    /**
     * 是否显示log
     */
    public static boolean debug = false;

    /**
     * Insertion order matters. keySet() becomes the query projection in this order, and the values
     * are the cursor column numbers that parseCursor reads. A new column must be appended with the
     * next number, 11.
     */
    private final static Map<String, Integer> columnIndexMap = new LinkedHashMap<>();

    static {
        columnIndexMap.put(MediaStore.Audio.Media._ID, 0);
        //唯一ID Long
        columnIndexMap.put(MediaStore.Audio.Media.DATA, 1);
        //文件完整路径，包含文件名 String
        columnIndexMap.put(MediaStore.Audio.Media.DISPLAY_NAME, 2);
        //文件名.mp3 String
        columnIndexMap.put(MediaStore.Audio.Media.SIZE, 3);
        //文件大小 Long
        columnIndexMap.put(MediaStore.Audio.Media.MIME_TYPE, 4);
        //MIME_TYPE  String
        columnIndexMap.put(MediaStore.Audio.Media.DATE_ADDED, 5);
        //添加日期 Long
        columnIndexMap.put(MediaStore.Audio.Media.DATE_MODIFIED, 6);
        //最后修改日期 Long
        columnIndexMap.put(MediaStore.Audio.Media.TITLE, 7);
        //Media的歌曲名称，无后缀 String
        columnIndexMap.put(MediaStore.Audio.Media.DURATION, 8);
        //播放长度 一般是MP3的播放时长 Long
        columnIndexMap.put(MediaStore.Audio.Media.ARTIST, 9);
        // 艺术家 String
        columnIndexMap.put(MediaStore.Audio.Media.ALBUM, 10);
        // 专辑 String
    }

    /**
     * Paths relative to a storage root, each ending in a slash so getMusicDirs can append them
     * directly. Several are download folders of common music apps.
     */
    private static final String[] MUSIC_DIRS = {
            "Music/",
            "MyMusic/",
            "音乐/",
            "我的音乐/",
            "kgmusic/download/",
            "KuwoMusic/music/",
            "netease/cloudmusic/Music/",
            "qqmusic/song/",
            "DUOMI/music/",
            "MIUI/music/mp3/",
            "ttpod/song/"
    };

    /**
     * <p>
     * get music from MediaStore.
     * </p>
     */
    public static ArrayList<MusicTrack> queryMusic(final MusicFilter<MusicTrack> musicFilter, String sortOrder) {
        // Only rows whose MIME type is audio/mpeg match. A null or empty sortOrder falls back to
        // newest-modified first.
        String selection = MediaStore.Audio.Media.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{"audio/mpeg"};
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";
        }
        return queryMusicWithSelection(musicFilter, selection, selectionArgs, sortOrder);
    }

    public static ArrayList<MusicTrack> queryMusicWithSelection(final MusicFilter<MusicTrack> filter, String selection, String[] selectionArgs, String sortOrder) {
        long startTime = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // A query that throws is only logged. The null cursor then yields an empty list, the
            // same as no matches.
            cursor = CocoCoreApplication.getAppContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columnIndexMap.keySet().toArray(new String[columnIndexMap.size()]), selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            Log.e("MediaAudioDao", "getContentResolver().query MediaStore.Audio.Media.EXTERNAL_CONTENT_URI queryMusic Exception:e = " + e);
        }
        ArrayList<MusicTrack> musicFileList;
        if (cursor == null) {
            musicFileList = new ArrayList<>(0);
        } else {
            musicFileList = parseCursor(cursor, filter);
            Log.d("MediaAudioDao", "列表大小：" + musicFileList.size() + ",查询歌曲耗时：" + (System.currentTimeMillis() - startTime));
        }
        return musicFileList;
    }

    /**
     * Keeps a row only if its path is non-empty and FileUtils2 finds the file available. It then
     * applies the filter, where null accepts everything. An exception partway returns the tracks
     * parsed so far. The finally block closes the cursor on every path, including an empty result.
     */
    private static ArrayList<MusicTrack> parseCursor(Cursor cursor, final MusicFilter<MusicTrack> musicFilter) {
        ArrayList<MusicTrack> musicFileList = new ArrayList<>();
        if (cursor == null) {
            return musicFileList;
        }
        try {
            if (!cursor.moveToFirst()) {
                return musicFileList;
            }
            do {
                final String path = cursor.getString(columnIndexMap.get(MediaStore.Audio.Media.DATA));
                if (!TextUtils.isEmpty(path) && FileUtils2.isFileAvailable(path)) {
                    MusicTrack musicFile = new MusicTrack();
                    musicFile.setFileId(cursor.getLong(columnIndexMap.get(MediaStore.Audio.Media._ID)));
                    musicFile.setPath(path);
                    musicFile.setSuffix(FileUtils2.getSuffix(musicFile.getPath()));
                    // The display name is MediaStore's file name with its extension stripped, the
                    // same form fromFile produces.
                    musicFile.setDisplayName(FileUtils2.getFileBaseName(cursor.getString(columnIndexMap.get(MediaStore.Audio.Media.DISPLAY_NAME))));
                    musicFile.setFileSize(cursor.getLong(columnIndexMap.get(MediaStore.Audio.Media.SIZE)));
                    musicFile.setMimeType(cursor.getString(columnIndexMap.get(MediaStore.Audio.Media.MIME_TYPE)));
                    musicFile.setAddedDate(cursor.getLong(columnIndexMap.get(MediaStore.Audio.Media.DATE_ADDED)));
                    musicFile.setModifiedDate(cursor.getLong(columnIndexMap.get(MediaStore.Audio.Media.DATE_MODIFIED)));
                    musicFile.setSongName(cursor.getString(columnIndexMap.get(MediaStore.Audio.Media.TITLE)));
                    musicFile.setDuration(cursor.getLong(columnIndexMap.get(MediaStore.Audio.Media.DURATION)));
                    musicFile.setArtist(cursor.getString(columnIndexMap.get(MediaStore.Audio.Media.ARTIST)));
                    musicFile.setAlbumName(cursor.getString(columnIndexMap.get(MediaStore.Audio.Media.ALBUM)));
                    if (musicFilter == null || musicFilter.accept(musicFile)) {
                        musicFileList.add(musicFile);
                    }
                }
            } while (cursor.moveToNext());
            logList(musicFileList);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MediaAudioDao", "cursor解析失败！Exception = " + e.toString());
        } finally {
            cursor.close();
        }
        return musicFileList;
    }

    /**
     * 打开文件选择器
     */
    public static boolean openFilePicker(Activity activity, int requestCode) {
        // Returns true once a picker activity is started; the chosen files arrive in the
        // activity's result callback under requestCode. KITKAT and later use ACTION_OPEN_DOCUMENT
        // with multiple selection, older versions ACTION_GET_CONTENT. When no activity handles the
        // intent, a toast asks the user to install a file manager and the method returns false.
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3"));
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                activity.startActivityForResult(intent, requestCode);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3"));
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "请安装文件管理软件", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Returns null for an empty path or a file that is missing or unreadable, and fills only path,
     * name (the file's, without its extension, as lyric files are named), size and play time.
     */
    public static MusicTrack fromFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && file.canRead()) {
                MusicTrack musicFile = new MusicTrack();
                musicFile.setPath(filePath);
                musicFile.setDisplayName(FileUtils2.getFileBaseName(filePath));
                musicFile.setFileSize(file.length());
                musicFile.setDuration(readDuration(filePath));
                return musicFile;
            }
        }
        return null;
    }

    /** The play time in ms, as the platform's media retriever reads it from the file; 0 when it can't. */
    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // extractMetadata may return null or text. Null or non-numeric text makes parseLong
            // throw NumberFormatException, a RuntimeException, so the result is 0. The same
            // happens when setDataSource rejects the path.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release() is declared to throw IOException, so it needs its own catch. It runs on
            // both the success and the failure path.
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing held
            }
        }
    }

    private static void logList(List<MusicTrack> list) {
        if (debug) {
            for (int index = 0; index < list.size(); ++index) {
                Log.d("MediaAudioDao", index + "：" + list.get(index).toString());
            }
        }
    }

    /**
     * 获取各存储根目录下的常见音乐目录
     */
    public static String[] getMusicDirs() {
        // Without mounted primary external storage, this returns an empty array. Otherwise each
        // existing root contributes all eleven folder paths, whether or not those folders exist;
        // two roots give 22 paths. scanMusicFiles checks each one.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File[] sdRoots = ExternalCacheManager.getStorageRoots();
            ArrayList<String> dirs = new ArrayList<>();
            for (File sdRoot : sdRoots) {
                if (sdRoot != null) {
                    if (sdRoot.exists()) {
                        String sdRootPath = sdRoot.getAbsolutePath() + File.separator;
                        for (int i = 0; i < MUSIC_DIRS.length; ++i) {
                            dirs.add(sdRootPath + MUSIC_DIRS[i]);
                        }
                    }
                }
            }
            return dirs.toArray(new String[dirs.size()]);
        }
        return new String[]{};
    }

    public static ArrayList<MusicTrack> scanMusicFiles() {
        ArrayList<MusicTrack> musicList = new ArrayList<>();
        String[] list = getMusicDirs();
        if (list != null && list.length > 0) {
            for (String dirPath : list) {
                if (!TextUtils.isEmpty(dirPath)) {
                    File dir = new File(dirPath);
                    if (dir.exists() && dir.isDirectory()) {
                        String extension = ".mp3";
                        // Only names ending in .mp3 are kept. Each match goes through fromFile,
                        // which drops files that vanished or cannot be read.
                        ArrayList<File> mp3FileList = FileUtils2.listFiles(dir, new SuffixFileFilter(extension), null);
                        for (File mp3File : mp3FileList) {
                            MusicTrack musicFile = fromFile(mp3File.getAbsolutePath());
                            if (musicFile != null) {
                                musicList.add(musicFile);
                            }
                        }
                    }
                }
            }
        }
        logList(musicList);
        return musicList;
    }

}
