/*
 * Plain holder for one role's wolf game record, filled through its setters and read through
 * getters whose names differ from the fields they return.
 */
package unnamed;

/**
 * Wolf game record of one role: games played and won with it.
 */
public class RoleStat {
    private int roleType;
    private int num;
    private int winNum;
    private String roleName;

    /**
     * Reads roleType, just as getTotalCount reads num and getLabel reads roleName.
     */
    public int getRoleCode() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getTotalCount() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getWinNum() {
        return winNum;
    }

    /**
     * Returns the same winNum as getWinNum, so the two getters are interchangeable.
     */
    public int getWinCount() {
        return winNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }

    public String getLabel() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
