/*
 * Holds the state of a year ceremony event, built from a message map by fromMap and exposed
 * through ItemLabeled. fromMap accepts only maps tagged year_ceremony and reads the common fields
 * from the nested data map. Depending on stage, it then reads either the next stage or the
 * countdown and rank URL, plus rank details for actors. getTitle returns the stored name, and
 * getSortOrder returns the anchor uid.
 */
package unnamed;

import java.util.Map;

public class YearCeremonyInfo implements ItemLabeled {

    private String name;
    private int stage; // stage=0, nextStage; stage!=0, endSeconds, rankUrl, isActor, rank, votes, rankDesc
    private int anchorUid;
    private boolean isActor;
    private int rank;
    private int votes;
    private String rankDesc;
    private long endSeconds; // 倒计时(s)
    private String infoUrl;
    private String rankUrl;
    private int nextStage; // 下一阶段

    public YearCeremonyInfo(String name) {
        this.name = name;
    }

    public static YearCeremonyInfo fromMap(Map map) {
        // Returns null for a null map or for any tag other than year_ceremony, so callers must
        // check the result.
        YearCeremonyInfo info = null;
        if(map != null) {
            String tag = MessageUtil.getString(map, "tag");
            if("year_ceremony".equals(tag)) {
                // name is set to the tag, so getTitle on any built object returns year_ceremony.
                info = new YearCeremonyInfo(tag);
                Map data = MessageUtil.getMap(map, (Object) "data");
                info.setStage(MessageUtil.getInt(data, "stage"));
                // Only an is_actor value of exactly 1 counts as an actor; 0 or 2 both give false.
                info.setActor(MessageUtil.getInt(data, "is_actor") == 1);
                info.setAnchorUid(MessageUtil.getInt(data, "anchor_uid"));
                info.setInfoUrl(MessageUtil.getString(data, "info_url"));
                // setActor must run before this branch because isActor() below reads it. With
                // stage 0 only nextStage is filled. With stage 2 and is_actor 0, endSeconds and
                // rankUrl are set, while rank, votes and rankDesc keep 0, 0 and null.
                if(info.getStage() == 0) {
                    info.setNextStage(MessageUtil.getInt(data,"next_stage"));
                } else {
                    info.setEndSeconds(MessageUtil.getLong(data, (Object) "end_time")); // 倒计时
                    info.setRankUrl(MessageUtil.getString(data, "now_url")); // 排行url
                    if(info.isActor()) {
                        info.setRank(MessageUtil.getInt(data, "my_rank")); // 排名
                        info.setVotes(MessageUtil.getInt(data, "my_votes")); // 票数
                        info.setRankDesc(MessageUtil.getString(data, "my_goal")); // 票数差距
                    }
                }
            }
        }
        return info;
    }

    @Override
    public String getTitle() {
        return name;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * The value reported as sort order is the anchor uid, not rank or stage.
     */
    @Override
    public int getSortOrder() {
        return anchorUid;
    }

    public boolean isActor() {
        return isActor;
    }

    public void setActor(boolean actor) {
        isActor = actor;
    }

    public void setAnchorUid(int anchorUid) {
        this.anchorUid = anchorUid;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public int getVotes() {
        return votes;
    }

    public String getRankDesc() {
        return rankDesc;
    }

    public void setRankDesc(String rankDesc) {
        this.rankDesc = rankDesc;
    }

    public long getEndSeconds() {
        return endSeconds;
    }

    public void setEndSeconds(long endSeconds) {
        this.endSeconds = endSeconds;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }

    public void setNextStage(int nextStage) {
        this.nextStage = nextStage;
    }

    @Override
    public String toString() {
        return "YearCeremonyInfo{" +
                "name='" + name + '\'' +
                ", stage=" + stage +
                ", pushAnchorUid=" + anchorUid +
                ", rank=" + rank +
                ", votes=" + votes +
                ", rankDesc='" + rankDesc + '\'' +
                ", endSeconds=" + endSeconds +
                ", infoUrl='" + infoUrl + '\'' +
                ", rankUrl='" + rankUrl + '\'' +
                ", nextStage=" + nextStage +
                '}';
    }
}
