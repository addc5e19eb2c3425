/*
 * Plain data holder for one team of the team-topic forum, filled through setters and read through
 * getters with no checks or derived values. Besides the id, name, logo address and type, it holds
 * the owner's uid, a list of owner and manager names, category names, whether the current user has
 * joined, that user's role, and the intro, follower and topic counts.
 */
package unnamed;

import java.util.List;

/**
 * A team of the team-topic forum: its name and logo, its owners, and the current user's place in it.
 */
public class TeamInfo2 {
    private int teamId;
    private String name;
    private String logoUrl;
    private int type;
    /**
     * TeamMemberListCallback compares this uid with each member's uid to put the owner's name
     * first in ownerNames.
     */
    private int ownerUid;
    /**
     * Raw list; TeamMemberListCallback stores display strings here.
     */
    private List ownerNames;
    private List categories;
    private boolean joined;
    /**
     * The current user's role in the team; TeamService defines 1000 as ROLE_OWNER and 500 as
     * ROLE_MANAGER.
     */
    private int myRole;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOwnerUid() {
        return ownerUid;
    }

    public void setOwnerUid(int ownerUid) {
        this.ownerUid = ownerUid;
    }

    /** Nicknames of the owners, first one shown. */
    public List getOwnerNames() {
        return ownerNames;
    }

    public void setOwnerNames(List ownerNames) {
        this.ownerNames = ownerNames;
    }

    /** Category names of the team, as strings. */
    public List getCategories() {
        return categories;
    }

    public void setCategories(List categories) {
        this.categories = categories;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public int getMyRole() {
        return myRole;
    }

    public void setMyRole(int myRole) {
        this.myRole = myRole;
    }

    /**
     * TeamRowAdapter shows desc and followerNum in each team row under the name; topicNum is not
     * shown there.
     */
    private String desc;
    private int followerNum;
    private int topicNum;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }
}
