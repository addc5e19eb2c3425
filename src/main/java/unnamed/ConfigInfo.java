/*
 * Mutable record for one configured entry: display fields (icon, name, desc), package name,
 * version, url, token and three int fields. Setters store values as given, with no checks, so any
 * field may still be null or 0 when it is read.
 */
package unnamed;

public class ConfigInfo {
    private String icon;
    private String name;
    private String desc;
    private String packageName;
    private String version;
    /**
     * level, state and id default to 0, so an unset value reads the same as an explicit 0.
     */
    private int level;
    private String url;
    private int state;
    private int id;
    private String token;

    public void setState(int state) {
        this.state = state;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getState() {
        return state;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
