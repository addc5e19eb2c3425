/*
 * Reads a Kugou .krc lyric from storage. getSearchText finds and decodes the file and records its
 * path, and createLyricInfo parses the text with the enhanced parser and stamps that path as the
 * source.
 */
package unnamed;

import android.text.TextUtils;

public class OnlineLyricSource extends BaseLyricSource<LyricInfo> {
	
	private String keyword;
	private String tempPath;
	
	public OnlineLyricSource(String fileName) {
		keyword = fileName;
	}
	
	@Override
	public String getDisplayName() {
		return keyword;
	}

	@Override
	public String getSearchText() {
		String path = LyricFinder.findKugouLyric(keyword);
		// Stored even when null, so a failed search leaves a null source URI, which fillLyricPaths
		// treats as not found.
		tempPath = path;
		if (FileUtils2.exists(path)) {
			String text;
			try {
				text = LyricDecoder.decodeFile(path);
				if (!TextUtils.isEmpty(text))
					return text;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public LyricInfo createLyricInfo(String text) {
		LyricInfo lyric = null;
		if (!TextUtils.isEmpty(text)) {
			lyric = LrcParser.parseEnhancedLyric(text);
		}
		if (lyric == null) {
			lyric = new LyricInfo();
		}
		lyric.setSourceUri(tempPath);
		return lyric;
	}

}
