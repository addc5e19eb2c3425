/*
 * Mutable ranking entry for one user in a boss fight: user id, nickname, head icon URL, rank, hurt
 * value and an award list. Each field is a plain getter/setter pair with no checks, and
 * getAwardList returns the stored list itself, so changes made through it change this object.
 */
package unnamed;

import java.util.ArrayList;

public class BossConditionRankInfo {

    private int uid;
    private CharSequence nickName;
    private String headIconUrl;
    private int rank;
    private int hurt;
    /**
     * Null until setAwardList is called; toString then prints it as null.
     */
    private ArrayList<RewardItem> awardList;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public CharSequence getNickName() {
        return nickName;
    }

    public void setNickName(CharSequence nickName) {
        this.nickName = nickName;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getHurt() {
        return hurt;
    }

    public void setHurt(int hurt) {
        this.hurt = hurt;
    }

    public ArrayList<RewardItem> getAwardList() {
        return awardList;
    }

    public void setAwardList(ArrayList<RewardItem> awardList) {
        this.awardList = awardList;
    }

    @Override
    public String toString() {
        return "BossConditionRankInfo{" +
                "uid=" + uid +
                ", nickName=" + nickName +
                ", headIconUrl='" + headIconUrl + '\'' +
                ", rank=" + rank +
                ", hurt=" + hurt +
                ", awardList=" + awardList +
                '}';
    }
}
