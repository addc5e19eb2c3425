/*
 * Loads a lyric from local disk. getSearchText goes through the content loader to readContent,
 * which picks a file and remembers its path, and createLyricInfo parses the text as plain LRC and
 * stamps that path as the source. The two calls must run in that order for the source path to
 * match the parsed text.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public class LocalLyricSource extends BaseLyricSource<LyricInfo> {
	
	private static FilenameFilter NO_FILTER = new RejectAllFilter();
    private ValueProvider<String> contentLoader;
    private String localPath;
	private String fileName;

    /** 本地歌词查找 */
	public LocalLyricSource(String fileName) {
		this.fileName = fileName;
		this.contentLoader = new LocalContentLoader(this);
	}
	
	@Override
	public String getDisplayName() {
		return fileName;
	}

	@Override
	public String getSearchText() {
		return contentLoader.getValue();
	}

	@Override
	public LyricInfo createLyricInfo(String text) {
		LyricInfo lyric = null;
		// Empty or unparsable text yields an empty LyricInfo instead of null, which callers test
		// with hasNoRows.
		if (!TextUtils.isEmpty(text)) {
			lyric = LrcParser.parseLyric(text);
		}
		if (lyric == null) {
			lyric = new LyricInfo();
		}
		lyric.setSourceUri(localPath);
		return lyric;
	}

	final String readContent() {
		/// 本地歌词冗余查找
		String[] list = findLocalLyrics(1);
		// Only the first match is used, and the MIUI folders are searched only when the app's own
		// directories have none.
		if (list.length == 0 || list[0] == null) {
			list = LyricFinder.findMiuiLyrics(getDisplayName(), 1);
		}
		if (list.length > 0 && list[0] != null) {
			String path = list[0];
			File file = new File(path);
			// A file over 10 * 1024 = 10240 bytes is skipped without trying another candidate, so
			// a 12000-byte match makes this return null.
			if (file.exists() && file.isFile() && file.length() <= 10 * 1024) {
				localPath = path;
				StringBuilder sb = FileUtils2.readText(path, "utf-8");
				if (sb != null) {
					return sb.toString();
				}
			}
		}
		return null;
	}
	
	
}
