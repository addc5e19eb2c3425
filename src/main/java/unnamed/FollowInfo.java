package unnamed;

/**
 * A user's follow and fans counts (follow_num, follower_num).
 */
public class FollowInfo {
    public final int followCount;
    public final int fansCount;

    public FollowInfo(int followCount, int fansCount) {
        this.followCount = followCount;
        this.fansCount = fansCount;
    }
}
