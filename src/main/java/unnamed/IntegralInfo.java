package unnamed;

import java.util.List;

/**
 * A player's wolf game record (werewolf.get_integral_by_uid): games played, games won, the score
 * (积分) and the per-role stats.
 */
public class IntegralInfo {
    private int allNum;
    private int integralSum;
    private int winNum;
    private List<RoleStat> roleStats;

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setIntegralSum(int integralSum) {
        this.integralSum = integralSum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }

    public void setRoleStats(List<RoleStat> roleStats) {
        this.roleStats = roleStats;
    }

    /** Games played. */
    public int getTotalCount() {
        return allNum;
    }

    /** Games won, summed over the roles. */
    public int getWinCount() {
        return winNum;
    }

    /** The wolf game score (积分). */
    public int getKillScore() {
        return integralSum;
    }

    /** The score shown as the player's level. */
    public int getLevel() {
        return integralSum;
    }

    public List<RoleStat> getRoleStats() {
        return roleStats;
    }
}
