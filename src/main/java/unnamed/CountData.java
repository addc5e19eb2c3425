package unnamed;

/**
 * A user's level info: level, the cost of the next level, honor and charm.
 */
public class CountData {
    private int uid;
    private int level;
    private int lvlupCost;
    private int honor;
    private int charm;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLvlupCost() {
        return lvlupCost;
    }

    public void setLvlupCost(int lvlupCost) {
        this.lvlupCost = lvlupCost;
    }

    public int getHonor() {
        return honor;
    }

    public void setHonor(int honor) {
        this.honor = honor;
    }

    public int getCharm() {
        return charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    /**
     * The count shown beside the charm icon: the charm.
     */
    public int getCount() {
        return charm;
    }
}
