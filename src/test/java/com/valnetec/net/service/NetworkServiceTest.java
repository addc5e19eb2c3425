package com.valnetec.net.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.ByteUtil;
import unnamed.KeyedCipher;
import unnamed.LdMessage;
import unnamed.LdSessionManager;
import unnamed.MessageUtil;
import unnamed.NetworkService2;
import unnamed.PacketBuilder;
import unnamed.RemoteService;

/**
 * The LD connection as CocoService drives it through NetworkService's binder: sign-in over the
 * key exchange, packets both ways, the heartbeat that drops a silent server, reconnecting, and a
 * frame the protocol does not allow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkServiceTest {
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    private FakeLd ld;

    /** CocoService's side: what NetworkServiceProxy reports, as short event strings. */
    private class Callback extends Binder implements RemoteService {
        Callback() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public void onLogined(int eid) {
            events.add("logined:" + eid);
        }

        @Override
        public void onDisconnected() {
            events.add("disconnected");
        }

        @Override
        public void onKick(int reasonCode) {
            events.add("kick:" + reasonCode);
        }

        @Override
        public void onReceive(byte[] data, int offset, int total) {
            LdMessage msg = LdMessage.parse(data);
            events.add("receive:" + msg.getAppid() + ":" + MessageUtil.deserializeMap(msg.getData()));
        }

        @Override
        public void onStartGetToken() {
            events.add("token");
        }

        @Override
        public void tryAutoLogin() {
            events.add("autologin");
        }

        @Override
        public void onNetworkServiceConnected() {
            events.add("service");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** One client at a time; frames are a 4-byte little-endian length and an LdMessage. */
    static class FakeLd {
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        DataInputStream in;
        OutputStream out;
        KeyedCipher fromClient;
        KeyedCipher toClient;

        FakeLd() throws IOException {
        }

        LdMessage read() throws IOException {
            byte[] len = new byte[4];
            in.readFully(len);
            byte[] body = new byte[ByteUtil.readIntLE(len, 0)];
            in.readFully(body);
            if (fromClient != null) {
                fromClient.crypt(body, 0, body, 0, body.length);
            }
            return LdMessage.parse(body);
        }

        void write(int appid, int cmd, int eid, Map data) throws IOException {
            byte[] body = PacketBuilder.buildPacketFull((short) appid, (short) cmd, eid, 0, 0, 0, data);
            if (toClient != null) {
                toClient.crypt(body, 0, body, 0, body.length);
            }
            byte[] frame = new byte[4 + body.length];
            ByteUtil.writeIntLE(frame, 0, body.length);
            System.arraycopy(body, 0, frame, 4, body.length);
            out.write(frame);
        }

        /** Accepts the client, answers its key exchange and its login with eid; returns the login. */
        Map signIn(int eid) throws IOException {
            Socket socket = server.accept();
            socket.setSoTimeout(5000);
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            fromClient = toClient = null;
            LdMessage exchange = read();
            assertEquals(0, exchange.getCmd());
            byte[] clientKey = MessageUtil.decodeShift((byte[]) MessageUtil.deserializeMap(exchange.getData()).get("key"));
            byte[] serverKey = "lmnopqrstuvwxyza".getBytes();
            Map reply = new HashMap();
            reply.put("result", 0);
            reply.put("key", MessageUtil.encodeShift(serverKey));
            write(0, 0, 0, reply);
            fromClient = new KeyedCipher(clientKey, null);
            toClient = new KeyedCipher(serverKey, null);
            LdMessage login = read();
            assertEquals(1, login.getCmd());
            write(0, 1, eid, Collections.singletonMap("result", 0));
            return MessageUtil.deserializeMap(login.getData());
        }
    }

    private void await(String event) throws InterruptedException {
        String e;
        do {
            e = events.poll(5, TimeUnit.SECONDS);
            assertNotNull("no " + event, e);
        } while (!e.equals(event));
    }

    /**
     * Makes the next heartbeat due now, as if its interval had passed: the connection's receive
     * loop sends it within a second, and no other falls due while the server's answer is on its way.
     */
    private static void heartbeatDue() {
        synchronized (LdSessionManager.getInstance()) {
            LdSessionManager.lastHeartbeatMs = System.currentTimeMillis() - LdSessionManager.heartbeatIntervalMs - 1;
        }
    }

    @After
    public void stop() throws IOException {
        LdSessionManager.getInstance().logout();
        NetworkService.setRemoteService(null);
        ld.server.close();
    }

    @Test
    public void signsInKeepsTheLinkAliveAndReconnects() throws Exception {
        ld = new FakeLd();
        Application app = RuntimeEnvironment.getApplication();
        Callback callback = new Callback();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CocoService.class), callback);
        NetworkService.configure(true);
        NetworkService2 service = (NetworkService2) Robolectric.buildService(NetworkService.class).create().get()
                .onBind(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        await("service");

        service.report("127.0.0.1", ld.server.getLocalPort(), 42, "unique", 7L, "sign");
        Map login = ld.signIn(77);
        assertEquals(42, ((Number) login.get("uid")).intValue());
        assertEquals("sign", MessageUtil.getString(login, "sign"));
        await("logined:77");

        // a pushed packet reaches CocoService; one CocoService sends reaches the server
        ld.write(5, 0, 77, Collections.singletonMap("n", 1));
        await("receive:5:{n=1}");
        byte[] packet = PacketBuilder.buildPacket((short) 5, (short) 3, Collections.singletonMap("m", 2));
        service.sendBytes(packet, 0, packet.length);
        LdMessage up = ld.read();
        assertEquals(5, up.getAppid());
        assertEquals(3, up.getCmd());

        // the first heartbeat is answered, the second is not: the link is dropped
        heartbeatDue();
        assertEquals(2, ld.read().getCmd());
        ld.write(0, 2, 77, new HashMap());
        await("receive:0:{}");
        heartbeatDue();
        assertEquals(2, ld.read().getCmd());
        await("token");
        heartbeatDue();
        await("disconnected");

        // reconnecting signs in again; a frame longer than any packet breaks the link
        service.report("127.0.0.1", ld.server.getLocalPort(), 42, "unique", 8L, "sign");
        ld.signIn(78);
        await("logined:78");
        ld.out.write(new byte[] {(byte) 0xff, (byte) 0xff, (byte) 0xff, 0x7f});
        await("disconnected");

        // with no link, the next heartbeat asks CocoService to sign in again
        heartbeatDue();
        LdSessionManager.getInstance().checkSendHeartbeat();
        await("autologin");
    }
}
