/*
 * Plain holder for one skill: its id, name, level, icon and effect image addresses, and the item
 * and amount it consumes. Fields start at Java defaults, so unset numbers read 0 and unset strings
 * read null.
 */
package unnamed;

public final class SimpleSkillInfo {
    /**
     * 技能id
     */
    private int id;
    /**
     * 技能名称
     */
    private String name;
    /**
     * 技能效果图
     */
    private String effectUrl;
    /**
     * 技能等级
     */
    private int level;
    /**
     * 技能icon
     */
    private String iconUrl;
    /**
     * 消耗道具的id
     */
    private int consumeItemId;
    /**
     * 消耗道具的名字
     */
    private String consumeItemName;
    /**
     * 消耗道具的数量
     */
    private int consumeItemNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEffectUrl() {
        return effectUrl;
    }

    public void setEffectUrl(String effectUrl) {
        this.effectUrl = effectUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getConsumeItemId() {
        return consumeItemId;
    }

    public void setConsumeItemId(int consumeItemId) {
        this.consumeItemId = consumeItemId;
    }

    /**
     * The name has no getter. It is read only by getConsumeItemText and toString.
     */
    public void setConsumeItemName(String consumeItemName) {
        this.consumeItemName = consumeItemName;
    }

    public int getConsumeItemNum() {
        return consumeItemNum;
    }

    public void setConsumeItemNum(int consumeItemNum) {
        this.consumeItemNum = consumeItemNum;
    }

    /**
     * Puts the count first, then the name, with no separator: 3 and "Gem" give "3Gem". A name that
     * was never set appears as "null" after the count.
     */
    public String getConsumeItemText() {
        return consumeItemNum + consumeItemName;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order and wraps the string fields in single quotes.
        return "SimpleSkillInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", effectUrl='" + effectUrl + '\'' +
                ", level=" + level +
                ", iconUrl='" + iconUrl + '\'' +
                ", consumeItemId=" + consumeItemId +
                ", consumeItemName='" + consumeItemName + '\'' +
                ", consumeItemNum=" + consumeItemNum +
                '}';
    }
}
