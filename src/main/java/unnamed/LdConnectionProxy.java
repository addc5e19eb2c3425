/*
 * Implements the NetworkStub operations on top of the LD session. report starts a connection with
 * the login parameters, and sendBytes reassembles chunked payloads and sends each one whole. reset
 * logs out, and setMode stores the app state carried by later login and heartbeat packets.
 */
package unnamed;

import com.valnetec.net.service.NetworkService;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端和LD相关业务逻辑Proxy，处理连接LD、发送数据、断开LD和更新应用状态
 *
 */
public class LdConnectionProxy extends NetworkStub {
    final NetworkService service;

    /**
     * Holds the chunks of the current payload between sendBytes calls; it is cleared whenever a
     * chunk arrives with offset 0.
     */
    private List<byte[]> chunkBuffer = new ArrayList<byte[]>();

    private LdConnectionProxy(NetworkService service) {
        super();
        this.service = service;
    }
    public LdConnectionProxy(NetworkService service, ConnectionConfig cfg) {
        this(service);
    }

    @Override
    public void report(String ip, int port, int uid, String unique, long ts, String sign) {
        Logger2.debug(NetworkService.getTag(), "startConnectLD ip = " + ip + " port = " + port
                + " uid = " + uid + " unique = " + unique + " ts = " + ts);

        Logger2.verbose(NetworkService.getTag(), "apk md5="+NetworkService.apkMd5);

        LdSessionManager.getInstance().connectLd(ip, port, uid, unique, ts, sign, NetworkService.apkMd5);
    }

    @Override
    public void sendBytes(byte[] bytes, int offset, int total) {
        Logger2.debug(NetworkService.getTag(), "send offset = " + offset + " total = " + total + " data.lenght = " + (bytes == null ? 0 : bytes.length));
        // 分块到齐后再合并发送
        if (offset == 0) {
            chunkBuffer.clear();
        }
        // Example: a 10-byte payload sent as 6 bytes at offset 0 and then 4 bytes at offset 6. The
        // first call clears the buffer and adds its chunk. On the second call 4 + 6 equals 10, so
        // both chunks are joined and sent. A null chunk flushes whatever is buffered.
        if((bytes != null)&&(total !=0)){
            chunkBuffer.add(bytes);
        }
        if (bytes == null || bytes.length + offset == total) {
            byte[] data = ChunkCodec.join(chunkBuffer);
            ClientNetManager.getInstance().send(data);
        }
    }

    @Override
    public void reset() {
        Logger2.debug(NetworkService.getTag(), "disconnectLd  ");
        LdSessionManager.getInstance().logout();
    }

    @Override
    public void setMode(int mode) {
        Logger2.debug(NetworkService.getTag(), "updateAppStatus  status = " + mode);
        LdSessionManager.getInstance().setAppState(mode);
    }
}
