/*
 * Mutable holder for a numeric code, a title, a description and a list of ItemEntry; getItems
 * returns the stored list itself, which is null until setItems is called.
 */
package unnamed;

import java.util.ArrayList;

public class ProfileInfo {
    private int code;
    private String title;
    private String description;
    private ArrayList<ItemEntry> items;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<ItemEntry> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemEntry> items) {
        this.items = items;
    }
}
