package unnamed;

/**
 * One row of a follow or fans list: the other user, the two uids of the follow relation
 * (followId the followed user, fansId the follower) and the page key (follow time) that the next page
 * is requested after.
 */
public class FollowItem {
    public final int type;
    public final ContactInfo userInfo;
    public final int followId;
    public final int fansId;
    public final String pageKey;

    public FollowItem(int type, ContactInfo userInfo, int followId, int fansId, String pageKey) {
        this.type = type;
        this.userInfo = userInfo;
        this.followId = followId;
        this.fansId = fansId;
        this.pageKey = pageKey;
    }
}
