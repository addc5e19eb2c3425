package unnamed;

/**
 * One saved search: the key typed, where it was searched ("VT" voice teams) and when (epoch ms as
 * text). Two items with the same key and source are the same search.
 */
public class SearchHistoryItem {
    private String key;
    private String source;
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
    public boolean equals(Object o) {
        if (!(o instanceof SearchHistoryItem)) {
            return false;
        }
        SearchHistoryItem other = (SearchHistoryItem) o;
        return key != null && key.equals(other.key) && (source == null ? other.source == null : source.equals(other.source));
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
