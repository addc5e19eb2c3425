/*
 * Static lookups that turn a song name into lyric file paths across the app's lyric and cache
 * directories, the MIUI lyric folders and the Kugou lyric folders on each storage root.
 * fillLyricPaths chains them for a track list: the app's own copy first, then a MIUI file copied
 * into the app directory, then a decoded Kugou file saved as LRC.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LyricFinder {
	
	private static final List<String> MIUI_LYRIC_DIRS = Arrays.asList(new String[]{"MIUI/music/lyric/"});

    /**
     * Searches each storage root in order and returns the first hit, or null when nothing matches.
     */
    public static String findKugouLyric(String title) {
		File[] storageRoots = ExternalCacheManager.getStorageRoots();
		int length = storageRoots.length;
		int i = 0;
		String lyricPath = null;
		while (true) {
			if (i < length) {
				String kugouHome = storageRoots[i].getAbsolutePath()
						+ File.separator + "Kugou/lyrics/";
				// On each root, an exact title.krc match wins over the loose scan of that same
				// root.
				File krcFile = new File(kugouHome + title + ".krc");
				if (krcFile.exists()
						&& krcFile.isFile()) {
					lyricPath = krcFile.getAbsolutePath();
					return lyricPath;
				}
				
				File lyricHomeDir = new File(kugouHome);
				if (lyricHomeDir.exists() && lyricHomeDir.isDirectory()) {
					File[] globalLyricsList = lyricHomeDir.listFiles();
					for (int j = 0; globalLyricsList != null
							&& j < globalLyricsList.length; j++) {
						String filename = globalLyricsList[j].getName();
						// The loose scan accepts any file whose name contains the title, whatever
						// its extension, in listFiles order. For example, the title "Song" also
						// matches "Song Live.krc".
						if (!TextUtils.isEmpty(filename) && filename.contains(title)) {
							return globalLyricsList[j].getAbsolutePath();
						}
					}
				}
				i++;
			} else {
				break;
			}
		}
		return lyricPath;
	}

    public static String[] findLocalLyrics(String displayName, int maxCount) {
        int count = 1;
        // A count below 1 is raised to 1 so that at least one path can be returned.
        if (maxCount < 1) {
            maxCount = 1;
        }

        List<String> files = new ArrayList<String>(maxCount);

		// The main-directory file counts toward maxCount, so with maxCount 1 and that file present
		// no cache slot is checked. The result may be empty but never holds null entries.
		String file = LyricLoader.getLyricDir() + displayName + ".lrc";
		if (FileUtils2.exists(file)) {
			files.add(file);
		}
		while (count <= LyricLoader.MAX_LYRIC_FILES
				&& files.size() < maxCount) {
			file = LyricLoader.getCacheDir() + displayName + "_" + count
					+ ".lrc";
			if (FileUtils2.exists(file)) {
				files.add(file);
			}
			count++;
		}

        return files.toArray(new String[files.size()]);
    }

    public static String[] findMiuiLyrics(String displayName, int maxCount) {
        if (maxCount < 1) {
            maxCount = 1;
        }

        List<String> files = new ArrayList<String>(maxCount);

		// Every root is still visited after the limit is reached, but the inner loop stops adding.
		for (File root : ExternalCacheManager.getStorageRoots()) {
			int index = 0;
			while (true) {
				if (index < MIUI_LYRIC_DIRS.size()
						&& files.size() < maxCount) {
					String file = root.getAbsolutePath() + File.separator
							+ MIUI_LYRIC_DIRS.get(index) + displayName + ".lrc";
					if (FileUtils2.exists(file)) {
						files.add(file);
					}
					index++;
				} else {
					break;
				}
			}
		}
        return files.toArray(new String[files.size()]);
    }

    public static void fillLyricPaths(List<MusicTrack> list) {
		if (list != null && !list.isEmpty()) {
			for (MusicTrack entity : list) {
				// Only tracks whose stored lyric path no longer exists are processed; tracks
				// without a media path keep their old value.
				if (!FileUtils2.exists(entity.getLyricPath())) {
					String path = entity.getPath();
					if (!TextUtils.isEmpty(path)) {
						// The old path is cleared first, so a track ends with null when every
						// lookup fails.
						entity.setLyricPath(null);
						String baseName = FileUtils2.getFileBaseName(path);
						String[] lyricPaths = findLocalLyrics(baseName, 1);
						if (lyricPaths.length > 0
								&& lyricPaths[0] != null) { // 本地缓存
							entity.setLyricPath(lyricPaths[0]);
							continue;
						} else {
							lyricPaths = findMiuiLyrics(baseName,
									1);
							if (lyricPaths.length > 0
									&& lyricPaths[0] != null) {
								String sourceLyricPath = lyricPaths[0];
								String lyricPath = LyricLoader.getLyricDir()
										+ baseName + ".lrc";
								// A MIUI file is copied into the main lyric directory so the track
								// points at the app's own copy. A copy that fails or throws falls
								// through to the Kugou lookup.
								try {
									boolean copyOk = FileUtils2.copyFile(
											sourceLyricPath, lyricPath);
									if (copyOk) {
										entity.setLyricPath(lyricPath);
										continue;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						OnlineLyricSource onlineSource = new OnlineLyricSource(
								baseName);
						LyricInfo lyricInfo = onlineSource
								.createLyricInfo(onlineSource.getSearchText());
						// An empty source URI means no Kugou file was found, and a parse with no
						// rows is not saved either.
						if (!TextUtils.isEmpty(lyricInfo.getSourceUri())
								&& !lyricInfo.hasNoRows()) {
							// The parsed lyric is written back as standard LRC to name.lrc in the
							// main directory.
							String lyricContent = lyricInfo.toLrcString();
							String lyricPath = LyricLoader.getLyricDir()
									+ baseName + ".lrc";
							try {
								boolean saveOk = FileUtils2.writeText(
										lyricPath, lyricContent);
								if (saveOk) {
									entity.setLyricPath(lyricPath);
								}
							} catch (Exception e3) {
								e3.printStackTrace();
							}
						}
					}
				}
			}
		}
	}
}
