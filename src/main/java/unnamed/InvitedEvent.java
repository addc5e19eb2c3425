package unnamed;

/**
 * Payload of the anchor-invites-fans event: the inviting anchor, the room's head image, the
 * invitation text (remark), its time (groupName) and the room id (note).
 */
public class InvitedEvent {
    public final int status;
    public final ContactInfo user;
    public final String headImgUrl;
    public final String remark;
    public final String groupName;
    public final String note;

    public InvitedEvent(int status, ContactInfo user, String headImgUrl, String remark, String groupName, String note) {
        this.status = status;
        this.user = user;
        this.headImgUrl = headImgUrl;
        this.remark = remark;
        this.groupName = groupName;
        this.note = note;
    }
}
