package unnamed;

/**
 * One "create a room" card at the top of My Voice Teams: the kind of room it creates (0
 * entertainment, 1 bull fight, 2 wolf), the level needed, and the tab that was selected when the
 * cards were built.
 */
public class TeamLevelItem {
    /** 0 entertainment, 1 bull fight, 2 wolf. */
    public int kind;
    public int requiredLevel;
    public int selectedIndex;

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    /** Same as getKind. */
    public int getType() {
        return kind;
    }

    /** Same as setKind. */
    public void setType(int type) {
        this.kind = type;
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
