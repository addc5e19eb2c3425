/*
 * The three orders PlayQueue2 uses to pick the next and previous tracks; each label is written
 * into its log lines.
 */
package unnamed;

public enum PlayMode {
	/**
	 * 顺序播放
	 */
	ORDER("顺序播放"),
	/**
	 * 单曲循环
	 */
	SINGLE("单曲循环"),
	/**
	 * 随机播放
	 */
	RANDOM("随机播放");
	
	private final String label;
	
	PlayMode(String label){
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
}
