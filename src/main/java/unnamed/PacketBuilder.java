/*
 * Builds ready-to-send LD frames. It packs a map with ObjectDecoder, wraps it in an LdMessage with
 * the given header fields and returns the bytes from LdMessage.encode. buildPacket sets eid, uid,
 * flag and version to zero.
 */
package unnamed;

import java.util.Map;

/**
 * 消息工具类
 *
 */
public class PacketBuilder {

    public static byte[] buildPacket(short appid, short cmd, Map obj) {
        return buildPacketFull(appid, cmd, 0, 0, 0, 0, obj);
    }

    public static byte[] buildPacketFull(short appid, short cmd, int eid, int uid, int flag, int ver, Map obj){
        byte[] data = new byte[0];
        // If packing fails, the stack trace is printed and the frame goes out with an empty
        // payload.
        try {
            data = ObjectDecoder.pack(obj);

        } catch (FamilyIoException e) {
            e.printStackTrace();
        }

        LdMessage msg = new LdMessage();
        msg.setAppid(appid);
        msg.setCmd(cmd);
        msg.setEid(eid);
        msg.setUid(uid);
        msg.setFlag(flag);
        msg.setVersion(ver);
        msg.setData(data);


        return LdMessage.encode(msg);
    }

}
