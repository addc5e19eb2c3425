/*
 * Holds one game entry for display. Its fields are id, title, icon, points, rank, total, three
 * floats named ratio, weight and scale, a url, a link and a list of RewardItem. It only stores
 * values through its accessors and computes nothing itself.
 */
package unnamed;

import java.util.List;

public class WolfGameInfo {

    private int id;
    /**
     * title is a CharSequence rather than a String, so styled text such as a Spannable can be
     * stored as is.
     */
    private CharSequence title;
    private String icon;
    private int points;
    private int rank;
    private int total;
    private float ratio;
    private float weight;
    private float scale;
    private String url;
    private String link;
    /**
     * items keeps the exact list reference passed to setItems and is null until then. getItems
     * returns that same reference, so a caller's changes to the list show through.
     */
    private List<RewardItem> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<RewardItem> getItems() {
        return items;
    }

    public void setItems(List<RewardItem> items) {
        this.items = items;
    }
}
