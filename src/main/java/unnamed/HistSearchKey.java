/*
 * A search history entry: the keyword, the group or friend id it came from, and when it was made,
 * all as strings. equals ignores time, so the same keyword searched again from the same source
 * matches the earlier entry.
 */
package unnamed;

public class HistSearchKey {
    /**关键字*/
    private String key;
    /**关键字来源群id或者是好友id*/
    private String source;
    /**时间*/
    private String time;
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "HistSearchKey{" +
                "mKey=" + key +
                ",mSource=" + source +
                ",mTime=" + time +
                "}";
    }

    /**
     * Needs a non-null key and source on this object, and a HistSearchKey argument.
     */
    @Override
    public boolean equals(Object o) {
        return this.key.equals(((HistSearchKey)o).getKey())&&this.source.equals(((HistSearchKey)o).getSource());
    }
}
