/*
 * Mutable holder for a group's name, description, integer level and key string, read and set
 * through plain accessors with no checks and no defaults beyond null and 0.
 */
package unnamed;

public class GroupInfo2 {

    private String name;
    private String desc;
    private int level;
    private String key;

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }


}
