/*
 * Works out the app's storage folders once, creates them, and then builds file paths from them.
 * init must run first: it fills the public static path fields. Photos and music go under a CoCo
 * folder on external storage. All caches go under the external cache directory, or the internal
 * cache directory when there is none. The path helpers only join those fields with names, so
 * calling them before init gives strings that begin with "null". The size helpers and clearCaches
 * walk the folders init created, and getMimeType maps a few image extensions by their suffix.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Every member is static, so these path fields are shared by the whole process, and only init
 * writes them.
 */
public class ExternalCacheManager
{

    /**
     * Public storage root ending in a separator, such as <storage root>/CoCo/, or null when
     * external storage is not mounted; in that case the joins in init produce relative paths that
     * begin with "null".
     */
    public static String externalBasePath;

    /**
     * Base for every cache subfolder; after init it always ends with a separator, whether it came
     * from getExternalCacheBase or from the internal cache directory.
     */
    public static String cachePath;

    /**
     * Parent of cutImageTempPath and cameraTempPath, so init must create it before them.
     */
    public static String imageCachePath;

    /**
     * Folder where buildCacheFilePath places every name it builds; clearCaches empties it.
     */
    public static String cutImageTempPath;

    public static String cameraTempPath;

    public static String voiceRecordPath;

    public static String loggerPath;

    /**
     * Emptied by clearCaches together with the header image, apk, camera and cut-image folders.
     */
    public static String crashLogPath;

    public static String htmlPath;

    /**
     * Holds coco_<version>.apk files, named the same way by all three apk helpers.
     */
    public static String apkDownloadPath;

    public static String headerImagePath;

    public static String messageImageCachePath;

    public static String photosPath;

    public static String musicsPath;

    /**
     * Lives under musicsPath, so init creates it only after the Musics folder.
     */
    public static String lyricsPath;

    /**
     * Also nested in musicsPath, beside lyricsPath.
     */
    public static String tempLyricsPath;

    public static String webpCachePath;

    /**
     * Order matters here, because mkdir creates one level only: a parent such as musicsPath or
     * imageCachePath is made before its children. The result of each mkdir is ignored, so a field
     * is set even when its folder could not be created.
     */
    public static void init(Context context)
    {
        /**
         * 1.检测外部存储是否存在
         */
        externalBasePath = getPublicStorageDir(context);
        Logger2.debug("ExternalCacheManager", "当前公共存储路径:" + externalBasePath);
        // 程序私有照片保存路径
        photosPath = externalBasePath + "Photos" + File.separator;
        Logger2.debug("ExternalCacheManager", "当前保存图片路径:" + photosPath);
        File dir = new File(photosPath);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        // 程序私有音乐保存路径
        musicsPath = externalBasePath + "Musics" + File.separator;
        Logger2.debug("ExternalCacheManager", "当前音乐保存路径：" + musicsPath);
        dir = new File(musicsPath);
        if (!dir.exists())
        {
            dir.mkdir();
        }

        // 程序私有歌词保存路径
        lyricsPath = musicsPath + "Lyrics" + File.separator;
        Logger2.debug("ExternalCacheManager", "当前保存歌词路径：" + lyricsPath);
        dir = new File(lyricsPath);
        if (!dir.exists())
        {
            dir.mkdir();
        }

        // 程序私有临时歌词保存路径
        tempLyricsPath = musicsPath + "TempLyrics" + File.separator;
        Logger2.debug("ExternalCacheManager", "当前保存歌词临时路径：" + tempLyricsPath);
        dir = new File(tempLyricsPath);
        if (!dir.exists())
        {
            dir.mkdir();
        }

        // 缓存基路径
        cachePath = getExternalCacheBase(context);

        // A null or empty result means no external cache is available; adding a separator to
        // getCacheDir keeps the trailing-separator rule that every join below relies on.
        if (TextUtils.isEmpty(cachePath))
        {
            // 2.如果获取不到，则使用内部缓存
            cachePath = context.getCacheDir() + File.separator;
        }

        Logger2.debug("ExternalCacheManager", "当前缓存基路径:" + cachePath);
        Logger2.debug("ExternalCacheManager", "getExternalCacheDir=" + context.getExternalCacheDir());
        Logger2.debug("ExternalCacheManager", "getCacheDir=" + context.getCacheDir());

        imageCachePath = cachePath + "CoCoImgCache" + File.separator;
        // 判断是否存在
        dir = new File(imageCachePath);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        Logger2.debug("ExternalCacheManager", "当前图片处理基路径:" + imageCachePath);

        cutImageTempPath = imageCachePath + "CuttedImgTemp" + File.separator;
        dir = new File(cutImageTempPath);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        Logger2.debug("ExternalCacheManager", "当前剪切图片基路径:" + cutImageTempPath);

        cameraTempPath = imageCachePath + "CameraImgTemp" + File.separator;
        // 判断是否存在
        dir = new File(cameraTempPath);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        Logger2.debug("ExternalCacheManager", "当前相机照片处理基路径:" + cameraTempPath);

        htmlPath = cachePath + "Html" + File.separator;
        dir = new File(htmlPath);
        if (!dir.exists())
        {
            dir.mkdir();
        }

        voiceRecordPath = cachePath + "VoiceRecorder" + File.separator;
        // 判断语音录制文件是否存在
        dir = new File(voiceRecordPath);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        Logger2.debug("ExternalCacheManager", "当前语音文件基路径:" + voiceRecordPath);

        loggerPath = cachePath + "Logger" + File.separator;
        // 日志文件夹
        dir = new File(loggerPath);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        Logger2.debug("ExternalCacheManager", "当前日志基路径:" + loggerPath);

        // crash 日志
        crashLogPath = cachePath + "CrashLogger" + File.separator;
        dir = new File(crashLogPath);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        Logger2.debug("ExternalCacheManager", "当前crash 日志处理基路径:" + crashLogPath);

        // Apk Download Path
        apkDownloadPath = cachePath + "CoCoApk" + File.separator;
        dir = new File(apkDownloadPath);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        Logger2.debug("ExternalCacheManager", "当前下载 apk的基路径:" + apkDownloadPath);

        headerImagePath = cachePath + "HeaderImg" + File.separator;
        dir = new File(headerImagePath);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        Logger2.debug("ExternalCacheManager", "当前头像处理基路径:" + headerImagePath);

        // messageImage Cache Path
        messageImageCachePath = cachePath + "MessageImgCache" + File.separator;
        dir = new File(messageImageCachePath);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        Logger2.debug("ExternalCacheManager", "当前消息图片缓存路径:" + messageImageCachePath);

        // WebpCachePath
        webpCachePath = cachePath + "WebpCache" + File.separator;
        dir = new File(webpCachePath);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        Logger2.debug("ExternalCacheManager", "当前webp图片缓存路径:" + webpCachePath);

    }

    /**
     * 在剪切图片临时目录下建立带时间戳的缓存文件路径
     * 
     * @param url
     * @param filenameUniqued
     * @return
     */
    public static String buildCacheFilePath(String url, boolean filenameUniqued)
    {
        String filepath = "";
        url = getFileName(url);

        // Unique mode drops the base name and keeps only the text after the last dot: b.png at
        // time 1234 gives cutImageTempPath plus 1234_1234.png, with both stamps read one after the
        // other.
        if (filenameUniqued)
        {
            long time = System.currentTimeMillis();
            long time2 = System.currentTimeMillis();

            String[] rands = url.split("\\.");

            // A name without a dot splits into one element, the whole name, which then serves as
            // the extension: readme gives 1234_1234.readme.
            if (rands.length >= 1)
            {
                String extension = rands[rands.length - 1];
                filepath = cutImageTempPath + time + "_" + time2 + "." + extension;
            }
            else
            {
                filepath = cutImageTempPath + time + "_" + time2 + "_" + url;
            }

        }
        else
        {
            /**
             * 重名名策略
             */
            long time = System.currentTimeMillis();
            // The name is kept behind a single timestamp, so b.png gives 1234_b.png.
            filepath = cutImageTempPath + time + "_" + url;
        }
        return filepath;
    }

    /**
     * A plain join; filename should not start with a separator, since voiceRecordPath already ends
     * with one.
     */
    public static String getVoiceRecordFilePath(String filename)
    {
        return voiceRecordPath + filename;
    }

    public static String getHtmlFilePath(String url)
    {
        // url is appended as it is, so any slashes in it become nested folders under htmlPath.
        return htmlPath + url;
    }

    public static String getHtmlIndexPath(String url)
    {
        // url is treated as a folder: page gives htmlPath/page/index.html.
        return getHtmlFilePath(url) + File.separator + "index.html";
    }

    /**
     * Returns the text after the last separator. Null or empty input gives an empty string, and
     * input with no separator comes back unchanged.
     */
    public static String getFileName(String filepath)
    {
        String nameString = "";
        if (TextUtils.isEmpty(filepath))
        {
            filepath = nameString;
        }
        else
        {
            // 分割字串
            String[] filePaths = filepath.split(File.separator);
            // split drops trailing empty strings, so a/b/ gives b; a lone separator splits into an
            // empty array and is returned as it is.
            if (filePaths.length > 0)
            {
                filepath = filePaths[filePaths.length - 1];
            }
        }
        return filepath;
    }

    public static boolean isApkDownloaded(String version)
    {
        // Uses the same name as getApkSavePath, so a file saved for version 2.1 is found here as
        // apkDownloadPath plus coco_2.1.apk.
        String fileName = apkDownloadPath + "coco_" + version + ".apk";
        Logger2.debug("ExternalCacheManager", "当前最新版本App文件名:" + fileName);
        return new File(fileName).exists();
    }

    public static String getApkFilePath(String version)
    {
        // This builds the same path as getApkSavePath; the two differ only in their log text.
        String fileName = apkDownloadPath + "coco_" + version + ".apk";
        Logger2.debug("ExternalCacheManager", "当前下载的apk文件路径:" + fileName);
        return fileName;
    }

    public static String getApkSavePath(String version)
    {
        String fileName = apkDownloadPath + "coco_" + version + ".apk";
        Logger2.debug("ExternalCacheManager", "当前Apk下载保存的路径:" + fileName);
        return fileName;
    }

    /**
     * Returns the public data storage directory that the coco application
     * should use to store photos,musics,lyrics. This is the directory "CoCo"
     * located at the root of the external storage, or null if the external
     * storage is not mounted.
     * 
     * @return directory used for application public data storage.
     */
    public static String getPublicStorageDir(Context context)
    {
        String dir = null;
        // 判断外部存储是否存在
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
            // 获取外部存储根路径
            File[] roots = getStorageRoots();
            // getStorageRoots holds at most the primary storage, and only if it is writable; when
            // the array is empty, the primary directory is still used by its path.
            dir = roots.length > 0 ? roots[0].getAbsolutePath()
                    : Environment.getExternalStorageDirectory().getAbsolutePath();
            // 获取当前应用程序公共路径
            dir = dir + File.separator + "CoCo" + File.separator;
            File cachePath = new File(dir);
            if (!cachePath.exists())
            {
                // Creates only the CoCo folder itself; init then makes Photos and Musics inside
                // it.
                cachePath.mkdir();
            }
            Logger2.debug("ExternalCacheManager", "公共存储路径,路径:" + dir);
        }
        else
        {
            // 外部存储不可用，返回null
            Logger2.warn("ExternalCacheManager", "公共存储路径不存在.");
        }

        return dir;
    }

    /**
     * Returns an array of the storage roots. It holds the primary external
     * storage if it exists and is writable, otherwise it is empty.
     * 
     * @return the external storage roots.
     */
    public static File[] getStorageRoots()
    {
        File[] roots;

        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
            // Only the primary directory can be added, so the result has zero or one entries.
            ArrayList<File> list = new ArrayList<File>(2);

            File root = Environment.getExternalStorageDirectory();
            if (root != null && root.exists() && root.canWrite())
            {
                list.add(root);
            }

            roots = list.toArray(new File[list.size()]);
        }
        else
        {
            roots = new File[] {};
        }
        return roots;
    }

    public static String getExternalCacheBase(Context context)
    {
        String externalCacheDir = null;

        // Tries the app's own external cache first. If the context returns none but storage is
        // mounted, it falls back to the CoCo folder at the storage root, the same folder
        // getPublicStorageDir uses, so the caches then sit beside Photos and Musics.
        File dir = context.getExternalCacheDir();
        if (dir != null)
        {
            externalCacheDir = dir.getAbsolutePath() + File.separator;
            Logger2.debug("ExternalCacheManager", "存在primary external  Storage,路径:" + externalCacheDir);
        }
        else
        {
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
            {
                externalCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "CoCo" + File.separator;
                Logger2.debug("ExternalCacheManager", "存在secondary external Storage,路径:" + externalCacheDir);
            }
            else
            {
                Logger2.debug("ExternalCacheManager", "不存在外部缓存,需要使用内容缓存");
            }

        }

        // Null here makes init fall back to the internal cache directory.
        return externalCacheDir;
    }

    /**
     * 递归计算目录大小
     * 
     * @param dir
     * @return
     */
    public static long getDirSize(File dir)
    {
        // Sums file lengths recursively, and for each subdirectory also adds the length reported
        // for the directory entry itself. A null argument or a non-directory gives 0.
        long size = 0;
        if (dir != null && dir.isDirectory())
        {
            File[] files = dir.listFiles();
            for (File file : files)
            {
                if (file.isFile())
                {
                    size += file.length();
                }
                else if (file.isDirectory())
                {
                    size += file.length();
                    size += getDirSize(file);
                }
            }
        }
        return size;
    }

    public static String formatSizeMb(long size)
    {
        DecimalFormat format = new DecimalFormat("0.00");
        // Divides by 1024*1024. Anything under 0.09 MB, roughly 94372 bytes, prints as 0MB;
        // otherwise two decimals are shown, so 1572864 bytes gives 1.50MB.
        double result = size / (1024.0 * 1024.0);
        if (result < 0.09)
        {
            return "0MB";
        }

        return format.format(result) + "MB";
    }

    // 递归删除文件
    private static void deleteRecursively(File dir)
    {
        if (dir != null)
        {
            if (dir.exists() && dir.isDirectory())
            {
                File[] files = dir.listFiles();
                for (File file : files)
                {
                    if (file.isDirectory())
                    {
                        // Children are emptied first because File.delete removes a directory only
                        // when it is empty. The top directory itself is kept, so init's folders
                        // remain for later writes.
                        deleteRecursively(file);
                    }
                    file.delete();
                }
            }
        }
    }

    // 清除缓存 - 删除1)headimage文件，2）apk文件，3）crash日志文件，4）相机及剪切图片临时文件
    public static void clearCaches(Context context)
    {
        // Depends on init having set these fields. Only these five folders are emptied; photos,
        // music, logs, voice, HTML, message and webp caches are kept.
        deleteRecursively(new File(headerImagePath));
        deleteRecursively(new File(apkDownloadPath));
        deleteRecursively(new File(crashLogPath));
        deleteRecursively(new File(cameraTempPath));
        deleteRecursively(new File(cutImageTempPath));
    }

    public static String getMimeType(String fileUrl)
    {
        String type = null;
        // The extension is the text after the last dot anywhere in the string, compared without
        // regard to case. photo.JPG gives image/jpeg, while no dot or any other extension gives
        // null. fileUrl must not be null.
        int fileNameIndex = fileUrl.lastIndexOf('.');
        String fileNameExt = null;
        if (fileNameIndex >= 0)
        {
            fileNameExt = fileUrl.substring(fileNameIndex + 1);
        }
        if (fileNameExt == null)
        {
            return type;
        }
        if (fileNameExt.equalsIgnoreCase("jpg") || fileNameExt.equalsIgnoreCase("jpeg"))
        {
            type = "image/jpeg";
        }
        else if (fileNameExt.equalsIgnoreCase("png"))
        {
            type = "image/png";
        }
        else if (fileNameExt.equalsIgnoreCase("bmp"))
        {
            type = "image/bmp";
        }
        else if (fileNameExt.equalsIgnoreCase("gif"))
        {
            type = "image/gif";
        }
        return type;
    }
}
