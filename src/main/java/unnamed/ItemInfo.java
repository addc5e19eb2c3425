/*
 * Holds one item's title, count, description and link. The setters store values as given, and only
 * count and link have getters.
 */
package unnamed;

public class ItemInfo {
    String title;
    int count;
    String desc;
    String link;

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
