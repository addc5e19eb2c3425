/*
 * Combines the local and Kugou-file sources for one name: the local lyric wins unless it parses to
 * no rows, in which case the other source's result is returned.
 */
package unnamed;

public class CombinedLyricSource extends BaseLyricSource<LyricInfo> {
	
	private String keyword;
	private OnlineLyricSource onlineSource;
	private LocalLyricSource localSource;

	public CombinedLyricSource(String fileName) {
		keyword = fileName;
		localSource = new LocalLyricSource(fileName);
		onlineSource = new OnlineLyricSource(fileName);
	}

	@Override
	public String getDisplayName() {
		return keyword;
	}

	@Override
	public String getSearchText() {
		return null;
	}

	/**
	 * The text argument is ignored, and getSearchText returns null anyway. Each inner source reads
	 * and parses its own text here, so all file access happens on the calling thread.
	 */
	@Override
	public LyricInfo createLyricInfo(String text) {
		String localContent = localSource.getSearchText();
		LyricInfo localLyric = localSource.createLyricInfo(localContent);
		if (localLyric.hasNoRows()) {
			String onlineContent = onlineSource.getSearchText();
			return onlineSource.createLyricInfo(onlineContent);
		}
		return localLyric;
	}

}
