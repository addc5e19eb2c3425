/*
 * Holds one entry of a ranking list. It covers a user's uid, nickname, avatar, sex, diamond total,
 * rank, level, charm and coin, a second set of anchor fields, a separate myRank, a vest key with a
 * resource URL, and a reward list. The class has no logic besides accessors and a toString that
 * prints every field.
 */
package unnamed;

import java.util.List;

public class RankUser {
    private int uid;
    private String nickName;
    private String headImgUrl;
    /**
     * Sex values are plain ints with no range check here; anchorSex follows the same rule.
     */
    private int sex;
    /**
     * Stored as a long while the other counters are int, so totals beyond the int range fit;
     * getDiamond returns it unchanged.
     */
    private long diamond;
    private int rank;

    /**
     * The anchor fields parallel the user fields (uid, name, icon, sex) and are set separately;
     * nothing here ties them to uid.
     */
    private int anchorUid;
    private String anchorName;
    private String anchorIcon;
    private int anchorSex;

    private int level;
    private int charm;
    private int coin;

    /**
     * vestKey and vestResUrl are independent strings; nothing here checks that both are present.
     */
    private String vestKey;
    private String vestResUrl;

    private List<RewardItem> rewardList;

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getRank() {
        return rank;
    }

    public int getUid() {
        return uid;
    }

    public long getDiamond() {
        return diamond;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(int anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorIcon() {
        return anchorIcon;
    }

    public void setAnchorIcon(String anchorIcon) {
        this.anchorIcon = anchorIcon;
    }

    /**
     * Declared among the methods and set independently of rank; nothing here keeps the two in
     * step.
     */
    private int myRank;
    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    /**
     * @return 性别
     */
    public int getSex() {
        return sex;
    }

    /**
     * 设置性别
     */
    public void setSex(final int sex) {
        this.sex = sex;
    }

    public int getAnchorSex() {
        return anchorSex;
    }

    public void setAnchorSex(final int anchorSex) {
        this.anchorSex = anchorSex;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public int getCharm() {
        return charm;
    }

    public void setCharm(final int charm) {
        this.charm = charm;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(final int coin) {
        this.coin = coin;
    }

    public String getVestKey() {
        return vestKey;
    }

    public void setVestKey(final String vestKey) {
        this.vestKey = vestKey;
    }

    public String getVestResUrl() {
        return vestResUrl;
    }

    public void setVestResUrl(final String vestResUrl) {
        this.vestResUrl = vestResUrl;
    }

    public List<RewardItem> getRewardList() {
        return rewardList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show here and in toString.
     */
    public void setRewardList(List<RewardItem> rewardList) {
        this.rewardList = rewardList;
    }

    @Override
    public String toString() {
        // Prints with the prefix RankUserInfo and puts myRank last, after rewardList. The list is
        // printed through its own toString, and so through each RewardItem's toString.
        return "RankUserInfo{" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", sex=" + sex +
                ", diamond=" + diamond +
                ", rank=" + rank +
                ", anchorUid=" + anchorUid +
                ", anchorName='" + anchorName + '\'' +
                ", anchorIcon='" + anchorIcon + '\'' +
                ", anchorSex=" + anchorSex +
                ", level=" + level +
                ", charm=" + charm +
                ", coin=" + coin +
                ", vestKey='" + vestKey + '\'' +
                ", vestResUrl='" + vestResUrl + '\'' +
                ", rewardList=" + rewardList +
                ", myRank=" + myRank +
                '}';
    }
}
