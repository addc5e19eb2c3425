package unnamed;

/**
 * A viewed topic of the browsing history.
 */
public class HistoryItem {
    private final int id;
    public final int topicId;
    public final int teamId;
    public final String title;
    public final long viewTime;

    public HistoryItem(int id, int topicId, int teamId, String title, long viewTime) {
        this.id = id;
        this.topicId = topicId;
        this.teamId = teamId;
        this.title = title;
        this.viewTime = viewTime;
    }

    /** The history entry's own id, the paging cursor. */
    public int getId() {
        return id;
    }
}
