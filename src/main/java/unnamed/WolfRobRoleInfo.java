/*
 * Pairs a WolfRole with a count and a coin cost, stored through setters and printed by toString.
 */
package unnamed;

public class WolfRobRoleInfo {

    /**
     * role is null until setRole is called, and toString then prints role=null.
     */
    private WolfRole role;
    private int number; // 数量
    private int needCoin; // 需要金币

    public void setRole(WolfRole role) {
        this.role = role;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    public WolfRole getRole() {
        return role;
    }

    public int getNumber() {
        return number;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    @Override
    public String toString() {
        return "WolfRobRoleInfo{" +
                "needCoin=" + needCoin +
                ", number=" + number +
                ", role=" + role +
                '}';
    }
}
