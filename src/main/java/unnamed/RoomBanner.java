/*
 * Mutable record for a banner: name, integer type, icon, url, description, id and time, all
 * strings except type. Each field has a getter and setter, and no value is checked.
 */
package unnamed;

public class RoomBanner {

    private String name;
    private int type;
    private String icon;
    private String url;
    private String desc;
    /**
     * id and time are kept as strings, so any parsing into numbers or dates is left to the caller.
     */
    private String id;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
