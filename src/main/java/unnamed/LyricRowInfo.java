/*
 * One parsed lyric line with a start time, a duration and text, ordered by start time through
 * compareTo. The parsers fill it through the setters, and the tracker reads it through TimedRow.
 */
package unnamed;

/**
 * 描述: 代表解析后的一行歌词
 * 实现 TimedRow 接口，内部字段包括：
 * - startMillis：行开始时间（毫秒）
 * - durationMillis：该行持续时间（毫秒）
 * - lrcText：歌词文本
 * - translateText：翻译歌词（可能为 null）
 */
public class LyricRowInfo implements TimedRow {
    private long startMillis;
    private long durationMillis;
    private String lrcText;
    private String translateText;

    @Override
    public int compareTo(Object o) {
        // Expects another LyricRowInfo and casts it; the sign of the start-time difference decides
        // the order.
        return this.compareStartMillis((LyricRowInfo) o);
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    @Override
    public long getStartTime() {
        return this.startMillis;
    }

    @Override
    public long getDuration() {
        return this.durationMillis;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public String getLrcText() {
        // A null text is replaced by an empty string on first read, so callers never get null from
        // this getter.
        if (this.lrcText == null) {
            this.lrcText = "";
        }
        return this.lrcText;
    }

    public void setLrcText(String lrcStr) {
        this.lrcText = lrcStr;
    }



    @Override
    public String toString() {
        return "LyricRowInfo{" +
                "startMillis=" + startMillis +
                ", duration=" + durationMillis +
                ", lrcText='" + lrcText + '\'' +
                ", translateText='" + translateText + '\'' +
                '}';
    }

    public int compareStartMillis(LyricRowInfo line) {
        return (int) (this.startMillis - line.getStartTime());
    }

}
