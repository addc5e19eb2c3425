package unnamed;

/**
 * Someone followed or unfollowed the user (TYPE_ON_FOLLOWED_ME, TYPE_ON_FOLLOW_ME_CANCEL): the
 * follower, the uid in the push and the user's follower count after it.
 */
public class FollowedEvent {
    public final int type;
    public final ContactInfo contact;
    public final int uid;
    public final int followerNum;

    public FollowedEvent(int type, ContactInfo contact, int uid, int followerNum) {
        this.type = type;
        this.contact = contact;
        this.uid = uid;
        this.followerNum = followerNum;
    }
}
