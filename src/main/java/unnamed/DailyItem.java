package unnamed;

/**
 * A daily reward item of the wolf game: name, count, icon and how many days it lasts.
 */
public class DailyItem {
    private String name;
    private int num;
    private String icon;
    private int life;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getLife() {
        return life;
    }

    public void setLife(int life) {
        this.life = life;
    }
}
