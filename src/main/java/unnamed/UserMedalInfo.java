/*
 * Mutable description of one medal a user holds: id, name, description, two icon urls, and the
 * ints state, caseId, rank and points. Values are stored exactly as set. Nothing in the class
 * links state to which icon url applies.
 */
package unnamed;

public class UserMedalInfo {

    /**
     * The explicit 0 equals Java's default, so a medal that never had setId called reports id 0.
     */
    private int id = 0;
    private String name;
    private String desc;
    private String iconUrl;
    private String activatedIconUrl;
    /**
     * state is the server's medal state; caseId the showcase case the medal sits in.
     */
    private int state;
    private int caseId;
    private int rank;
    private int points;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getCaseId() {
        return caseId;
    }

    public int getRank() {
        return rank;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getActivatedIconUrl() {
        return activatedIconUrl;
    }

    public void setActivatedIconUrl(String activatedIconUrl) {
        this.activatedIconUrl = activatedIconUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public String toString() {
        // Prints all nine fields, with the strings in single quotes, so a null string shows as
        // 'null'.
        return "UserMedalInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", activatedIconUrl='" + activatedIconUrl + '\'' +
                ", state=" + state +
                ", caseId=" + caseId +
                ", rank=" + rank +
                ", points=" + points +
                '}';
    }
}
