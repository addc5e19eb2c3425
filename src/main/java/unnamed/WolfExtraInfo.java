package unnamed;

/**
 * Rank user entry carrying an extra count and display text.
 */
public class WolfExtraInfo extends RankUser {

    private int count;
    private String text;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private String title;

    /** The row's title (the wishing pool shows the first row's as its subtitle); null if none. */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
