package unnamed;

/**
 * The red packet API under the names of the coco red packet screens; RedPacketManager answers it
 * through ShareApi's calls (the same redpackets.* requests).
 */
public interface RedPacketService extends ShareApi {
    /** Creates a red packet of num shares (type 0 normal, 1 lucky) worth diamond in total. */
    default void send(int type, int num, int diamond, String msg, ResultCallback3<RedPacket> callback) {
        shareWithGroup(type, num, diamond, msg, callback);
    }

    /** Loads who claimed shares of packet id. */
    default void loadDetail(String id, ResultCallback3<RedPacket> callback) {
        unshareItem(id, callback);
    }

    /** Opens packet id; src and srcId name where it was opened (chat, group, room). */
    default void openRedPacket(String id, int src, String srcId, ResultCallback3<RedPacket> callback) {
        shareWithUser(id, src, srcId, callback);
    }
}
