/*
 * Models one LD frame and converts it to and from bytes. The 20-byte little-endian header holds
 * appid (2 bytes at 0) and cmd (2 at 2), then eid, uid, flag and version (4 bytes each at 4, 8, 12
 * and 16), followed by the payload. encode deflates payloads of 4096 bytes or more and sets flag
 * bit 0x10. parse reads the header as is, and decompress is a separate step that inflates flagged
 * data in place.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class LdMessage {
    private short appid;
    private short cmd;
    private int eid;
    private int uid;
    private int flag;
    private int version;
    private byte[] data;

    public short getAppid() {
        return appid;
    }

    public void setAppid(short appid) {
        this.appid = appid;
    }

    public short getCmd() {
        return cmd;
    }

    public void setCmd(short cmd) {
        this.cmd = cmd;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public static void decompress(LdMessage msg) {
        ByteArrayOutputStream bos = null;
        // 0x10 表示数据已压缩
        if (msg == null || (msg.getFlag() & 0x10) <= 0) {
            return;
        }
        Inflater inf = null;
        try {
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[10240];
            inf = new Inflater();
            inf.setInput(msg.data);
            while (!inf.finished()) {
                int count = inf.inflate(buffer);
                // An inflate that returns nothing while the inflater still wants input or a
                // dictionary means the data is truncated; throwing here keeps the loop from
                // spinning forever.
                if (count == 0 && (inf.needsInput() || inf.needsDictionary())) {
                    throw new DataFormatException("incomplete compressed data");
                }
                bos.write(buffer, 0, count);
            }
            bos.flush();
            // Flag and data are replaced only after the whole stream has inflated, so on any
            // exception the message keeps its compressed payload and its 0x10 bit.
            msg.setFlag(msg.flag & ~0x10);
            msg.setData(bos.toByteArray());

        } catch (Exception e) {
            Logger2.warn("LDMessage", "decompress Exception LDMessage = " + msg);
            Logger2.verbose("LDMessage", " exception:", e);
        } finally {
            if (inf != null) {
                inf.end();
            }
            if (bos != null) {
                IoUtil.closeQuietly(bos);
            }
        }
    }


    /**
     * Expects at least 20 bytes, which ResponseTask checks before calling; a frame of exactly 20
     * bytes leaves data null.
     */
    public static LdMessage parse(byte[] bytes) {
        if(bytes == null){
            return null;
        }
        LdMessage e = new LdMessage();
        e.setAppid(ByteUtil.readShortLE(bytes, 0));
        e.setCmd(ByteUtil.readShortLE(bytes, 2));

        e.setEid(ByteUtil.readIntLE(bytes, 4));
        e.setUid(ByteUtil.readIntLE(bytes, 8));

        // get the flag from the package.
        e.setFlag(ByteUtil.readIntLE(bytes, 12));

        e.setVersion(ByteUtil.readIntLE(bytes, 16));

        if (bytes.length > 20) {
            e.setData(Arrays.copyOfRange(bytes, 20, bytes.length));
        }
        return e;
    }

    /**
     * Example: a 100-byte payload gives a 120-byte array, with the payload copied to offset 20 and
     * the flag written unchanged. A 5000-byte payload is deflated at level 7; if that yields 800
     * bytes, the result is 820 bytes long with 0x10 added to the flag.
     */
    public static byte[] encode(LdMessage msg) {
        if (msg == null)
            return null;
        byte[] data = msg.getData();
        byte[] compressedData = null;
        byte[] bytes = null;
        if (data != null && data.length >= 4096) {
            // 数据不小于 4096 字节时压缩
            Deflater compresser = null;
            ByteArrayOutputStream bos = null;
            try {
                bos = new ByteArrayOutputStream();
                compresser = new Deflater();
                compresser.setLevel(7);
                compresser.setInput(data);
                compresser.finish();
                byte[] buf = new byte[1024];
                while (!compresser.finished()) {
                    int count = compresser.deflate(buf);
                    bos.write(buf, 0, count);
                }
                compressedData = bos.toByteArray();
                Logger2.info("LDMessage", "compress from %d to %d", data.length, compressedData.length);
                // A compressed payload above 65472 bytes makes encode return null, with no header
                // written.
                if (compressedData.length > 65472) {
                    Logger2.error("LDMessage", "data size is too large,compressed.length = %d", compressedData.length);
                    return bytes;
                }
                bytes = new byte[compressedData.length + 20];
                System.arraycopy(compressedData, 0, bytes, 20, compressedData.length);
            } catch (Exception e) {
                Logger2.warn("LDMessage", "compress Exception LDMessage = " + msg);
                Logger2.verbose("LDMessage", " exception:", e);
            } finally {
                if (compresser != null) {
                    compresser.end();
                }
                if (bos != null) {
                    IoUtil.closeQuietly(bos);
                }
            }
        } else {
            bytes = data == null ? new byte[20] :
                    new byte[20 + data.length];
            if (data != null){
                System.arraycopy(data, 0, bytes, 20, data.length);
            }
        }

        ByteUtil.writeShortLE(bytes, 0, msg.getAppid());
        ByteUtil.writeShortLE(bytes, 2, msg.getCmd());
        ByteUtil.writeIntLE(bytes, 4, msg.getEid());
        ByteUtil.writeIntLE(bytes, 8, msg.getUid());
        // The compressed bit is ORed into the written flag only, so msg's own flag field stays as
        // it was.
        if (compressedData == null) {
            ByteUtil.writeIntLE(bytes, 12, msg.getFlag());
        } else {
            ByteUtil.writeIntLE(bytes, 12, msg.getFlag() | 0x10);
        }
        ByteUtil.writeIntLE(bytes, 16, msg.getVersion());

        return bytes;
    }

    @Override
    public String toString() {
        // Prints the whole payload array, so logging a large message produces a very long line.
        return "ConnectEntity{" +
                "appid=" + appid +
                ", cmd=" + cmd +
                ", eid=" + eid +
                ", uid=" + uid +
                ", flag=" + flag +
                ", version=" + version +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
