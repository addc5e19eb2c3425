package unnamed;

/**
 * A family's level (family.family_lv_info). The level screen reads the values under its own
 * names: exp/maxExp are the contribution gathered toward the next level and what it needs,
 * familyCount the family's contribution, memberCount the user's own, bonus the daily blessings and
 * rank the daily upkeep.
 */
public class FamilyLevelInfo {
    private String icon;
    private int maintainCost;
    private int prayCount;
    private int contribution;
    private int levelUpNeed;
    private int currentLv;
    private int myContribution;
    private int curContribution;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setMaintainCost(int maintainCost) {
        this.maintainCost = maintainCost;
    }

    public void setPrayCount(int prayCount) {
        this.prayCount = prayCount;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public void setLevelUpNeed(int levelUpNeed) {
        this.levelUpNeed = levelUpNeed;
    }

    public void setCurrentLv(int currentLv) {
        this.currentLv = currentLv;
    }

    public void setMyContribution(int myContribution) {
        this.myContribution = myContribution;
    }

    public void setCurContribution(int curContribution) {
        this.curContribution = curContribution;
    }

    public int getLevel() {
        return currentLv;
    }

    public int getExp() {
        return curContribution;
    }

    public int getMaxExp() {
        return levelUpNeed;
    }

    public int getFamilyCount() {
        return contribution;
    }

    public int getMemberCount() {
        return myContribution;
    }

    public int getBonus() {
        return prayCount;
    }

    public int getRank() {
        return maintainCost;
    }
}
