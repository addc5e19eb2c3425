package unnamed;

/**
 * A collected (favourite) topic, as the "my collections" list shows it.
 */
public class CollectionItem {
    public int topicId;
    public int teamId;
    public String title;
    public String teamName;
    public long collectTime;
}
