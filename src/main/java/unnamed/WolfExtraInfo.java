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
}
