/*
 * Each call reports a RedPacket: sending to a group or a user with a count, or acting on one by
 * id.
 */
package unnamed;

public interface ShareApi extends BaseCallback {
    void shareWithGroup(int groupId, int type, int count, String message, ResultCallback3<RedPacket> callback);
    void shareWithUser(String userId, int count, String message, ResultCallback3<RedPacket> callback);
    void shareItem(String id, ResultCallback3<RedPacket> callback);
    void unshareItem(String id, ResultCallback3<RedPacket> callback);
}
