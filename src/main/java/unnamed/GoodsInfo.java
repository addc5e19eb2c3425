/*
 * Holds one family shop item as a plain bean, where each field has only a getter and a setter, so
 * it keeps whatever values the caller or parser sets.
 */
package unnamed;

/**
 * A family shop item: id, name, icon, the level needed, how often it was bought and its guard rank.
 */
public class GoodsInfo {
    /**
     * Fields stay 0 or null until set, and no setter checks ranges or nulls.
     */
    private int id;
    private String name;
    private String iconUrl;
    private int level;
    private int score;
    private int rank;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
