/*
 * Holds one parsed lyric: its tag values, a timing offset and total, the timed rows, and where it
 * came from. Sources fill it, LyricTask adds the name, path and id, and toLrcString writes it back
 * as LRC text, as fillLyricPaths does when it saves a found lyric.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public class LyricInfo {
	
	/** 标题 */
	private String displayName;
	
	/** 歌手名称 */
	private String artist;
	
	/** 歌曲名称 */
	private String songName;
	
	/** 专辑 */
	private String albumName;
	
	/** 制作人 */
	private String author;
	
	/** 偏移量 */
	private long offset;
	
	/** 歌曲总长度 */
	private long total;

	/* 行信息 */
	private ArrayList<LyricRowInfo> rows = new ArrayList<LyricRowInfo>();
    
    /** 歌词文件所在路径 */
    private String filePath;
    
    /** 歌词来源 */
    private String sourceUri;
    
    /**
     * Slot number from BaseLyricSource: 0 for the main directory, 1 and up for cache files.
     */
    private int lyricId;
    
    private String hash;
	private String sign;

	/**
	 * True for the empty instance that sources return when nothing could be read or parsed.
	 */
	public boolean hasNoRows() {
		return this.rows.size() == 0;
	}

	public String getSourceUri() {
		return sourceUri;
	}

	public void setSourceUri(String sourceUri) {
		this.sourceUri = sourceUri;
	}

	public void setLyricId(int lyricId) {
		this.lyricId = lyricId;
	}

	public void setFilePath(String path) {
		this.filePath = path;
	}

	public String getDisplayName() {
		// An empty name is replaced by a fixed placeholder title, which is also stored in the
		// field.
		if (TextUtils.isEmpty(displayName)) {
			displayName = "未知歌曲";
		}
		return displayName;
	}

	public void setDisplayName(String name) {
		this.displayName = name;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public void setSongName(String name) {
		this.songName = name;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public ArrayList<LyricRowInfo> getRows() {
		// Returns the live list, so changes made by the caller change this lyric.
		return rows;
	}

	public void setRows(ArrayList<LyricRowInfo> list) {
		rows = list;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality looks only at filePath, so two lyrics from the same file are equal whatever
		// their rows.
		return obj == this
				|| ((obj instanceof LyricInfo) && filePath
						.equals(((LyricInfo) obj).filePath));
	}

	@Override
	public String toString() {
		return "LyricInfo{sourceUri='" + sourceUri + '\''
				+ ", lyricId=" + lyricId + ", filePath='" + filePath + '\''
				+ ", displayName='" + displayName + '\'' + ", artistName='"
				+ artist + '\'' + ", songName='"
				+ songName + '\'' + ", albumName='" + albumName + '\''
				+ ", author='" + author + '\'' + ", offset="
				+ offset + ", rowInfoList=" + rows + ", hash='" + hash + '\''
				+ ", sign='" + sign + '\'' + ", total=" + total + '}';
	}
	
	/**
	 * 转化为对应的歌词格式内容
	 * @return LRC格式（标准通用）歌词文本
	 */
	public String toLrcString() {
		// Only non-null tags (ar, ti, by, al, sign) are written, but offset and total always are.
		// displayName, filePath and hash are never written.
		StringBuilder builder = new StringBuilder();
		// 标签
		if (artist != null) {
			builder.append(String.format("[%s:%s]", "ar", artist));
			builder.append("\n");
		}
		if (songName != null) {
			builder.append(String.format("[%s:%s]", "ti", songName));
			builder.append("\n");
		}
		if (author != null) {
			builder.append(String.format("[%s:%s]", "by", author));
			builder.append("\n");
		}
		if (albumName != null) {
			builder.append(String.format("[%s:%s]", "al", albumName));
			builder.append("\n");
		}
		if (sign != null) {
			builder.append(String.format("[%s:%s]", "sign", sign));
			builder.append("\n");
		}
		// With artist "A", offset 0, total 0 and no other tags, the header is
		// "[ar:A]\n[offset:0]\n[total:0]\n".
		builder.append(String.format("[%s:%s]", "offset", offset));
		builder.append("\n");
		builder.append(String.format("[%s:%s]", "total", total));
		builder.append("\n");

		// 歌词行
		for (int i = 0; i < rows.size(); i++) {
			LyricRowInfo it = rows.get(i);
			builder.append(LrcParser.formatTimeTag(it.getStartTime()));
			builder.append(it.getLrcText());
			// Rows are joined by newlines with none after the last, so an empty row list ends
			// right after the total line.
			if (i < rows.size() - 1) {
				builder.append("\n");
			}
		}
		return builder.toString();
	}
}
