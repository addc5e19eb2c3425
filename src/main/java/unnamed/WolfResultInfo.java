/*
 * Holds one player's end-of-game result: seat number, role type, avatar URL, points, name, how the
 * player ended and a list of ItemInfo players. getStateText turns the numeric liveState into its
 * Chinese label.
 */
package unnamed;

import java.util.List;

public class WolfResultInfo {

    private int setNo;
    private int roleType;
    private String headUrl;
    private int point;
    private String name;
    private int liveState; // 存活状态：0-存活，1-狼杀，2-毒杀，3-猎杀，4-票杀，5-自爆
    /**
     * players holds the reference given to setPlayers and is null until then.
     */
    private List<ItemInfo> players;

    /**
     * The local variable name shadows the field, so this returns only the state label and never
     * the player's name. Any liveState outside 0 to 5, such as 6 or -1, yields an empty string.
     */
    public String getStateText() {
        String name = "";
        if(liveState == 0) name = "存活";
        else if(liveState == 1) name = "狼杀";
        else if(liveState == 2) name = "毒杀";
        else if(liveState == 3) name = "猎杀";
        else if(liveState == 4) name = "票杀";
        else if(liveState == 5) name = "自爆";
        return name;
    }

    public List<ItemInfo> getPlayers() {
        return players;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayers(List<ItemInfo> players) {
        this.players = players;
    }

    public int getSetNo() {
        return setNo;
    }

    public void setSetNo(int setNo) {
        this.setNo = setNo;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    @Override
    public String toString() {
        return "WolfResultInfo{" +
                "setNo=" + setNo +
                ", roleType=" + roleType +
                ", headUil=" + headUrl +
                ", point=" + point +
                ", liveState=" + liveState +
                '}';
    }
}
