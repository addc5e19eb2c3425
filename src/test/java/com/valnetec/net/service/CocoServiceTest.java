/*
 * Checks CocoService from both ends of NetworkService's binder. A recording stub stands in for
 * NetworkService, so outgoing sends and control calls can be compared. The binder that CocoService
 * returns from onBind is then called as NetworkService would call it, feeding sign-in, kick,
 * received bytes and disconnect into CocoService's static listeners. Connectivity broadcasts and
 * main-looper time then show when a new sign-in is asked for.
 */
package com.valnetec.net.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.LdMessage;
import unnamed.LoginListener;
import unnamed.MessageListener2;
import unnamed.NetworkStub;
import unnamed.RemoteService;

/**
 * CocoService sends through NetworkService's binder and hands what comes back to its listeners; a
 * lost connection and a network that comes back sign in again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CocoServiceTest {

    /**
     * Stands in for NetworkService's binder; control calls are logged as short strings so their
     * order can be checked in one comparison of the list's text.
     */
    static class Network extends NetworkStub {
        final ByteArrayOutputStream sent = new ByteArrayOutputStream();
        final List<String> calls = new ArrayList<String>();

        @Override
        public void sendBytes(byte[] data, int offset, int length) {
            sent.write(data, 0, data.length);
        }

        @Override
        public void reset() {
            calls.add("reset");
        }

        @Override
        public void setMode(int mode) {
            calls.add("mode " + mode);
        }

        @Override
        public void report(String ip, int port, int uid, String version, long channels, String binpath) {
            calls.add("connect " + ip + ":" + port + " " + uid);
        }
    }

    @Test
    public void sendsThroughNetworkServiceAndDeliversWhatComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Network network = new Network();
        // Robolectric hands this stub to any bindService aimed at NetworkService, so the binding
        // CocoService asks for reaches it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetworkService.class), network);
        CocoService service = Robolectric.buildService(CocoService.class).create().get();
        // The service connection is delivered through the main looper, so it has to run before the
        // connection state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(CocoService.isAllServiceConnected());
        IBinder binder = service.onBind(new Intent());
        // Expected false until CocoService's own onBind has run, even though NetworkService's stub
        // is already bound.
        assertTrue(CocoService.isAllServiceConnected());

        // Marking the first and last bytes makes a lost, reordered or trimmed tail show up in the
        // array comparison.
        byte[] packet = new byte[70000];
        packet[0] = 1;
        packet[69999] = 2;
        CocoService.getInstance().send(packet);
        assertArrayEquals(packet, network.sent.toByteArray());
        CocoService.getInstance().connect("127.0.0.1", 18081, 7, "1.0", 3L, "sign");
        CocoService.getInstance().setAppStatus(1);
        CocoService.getInstance().logout();
        // Each CocoService call maps to one stub call: connect to report (ip, port and uid),
        // setAppStatus to setMode, and logout to reset.
        assertEquals("[connect 127.0.0.1:18081 7, mode 1, reset]", network.calls.toString());

        final List<String> heard = new ArrayList<String>();
        CocoService.setLoginListener(new LoginListener() {
            public void onLdLoginResult(int eid) { heard.add("login " + eid); }
            public void onLoginError() { heard.add("error"); }
            public void onKicked(int reason) { heard.add("kicked " + reason); }
            public void stopSession() { heard.add("token"); }
            public boolean isLoggedIn() { return false; }
            public int getLoginState() { return 0; }
            public void reconnect() { heard.add("reconnect"); }
        });
        CocoService.addMessageListener(new MessageListener2() {
            public void onMessage(LdMessage msg) { heard.add("message " + msg.getAppid() + "/" + msg.getCmd() + " " + new String(msg.getData())); }
        });
        // The binder returned by onBind answers locally as the RemoteService callback that
        // NetworkService would call.
        RemoteService callback = (RemoteService) binder.queryLocalInterface(RemoteService.DESCRIPTOR);
        callback.onLogined(42);
        callback.onKick(3);
        LdMessage message = new LdMessage();
        message.setAppid((short) 5);
        message.setData("hello".getBytes("UTF-8"));
        byte[] bytes = LdMessage.encode(message);
        // The encoded message arrives in two pieces: the first 10 bytes at offset 0, then the rest
        // at offset 10, each with the full length as total. The single "message" entry expected
        // means CocoService joins the pieces before parsing.
        callback.onReceive(java.util.Arrays.copyOfRange(bytes, 0, 10), 0, bytes.length);
        callback.onReceive(java.util.Arrays.copyOfRange(bytes, 10, bytes.length), 10, bytes.length);
        callback.onDisconnected();
        // The message's cmd was never set and reads 0; the lost connection reaches the login
        // listener as onLoginError.
        assertEquals("[login 42, kicked 3, message 5/0 hello, error]", heard.toString());
        // the network coming back signs in again; the lost connection does a few seconds later (on
        // the main thread), not many times a second while the server is down
        shadowOf(Looper.getMainLooper()).idle();
        // The connectivity broadcast alone asks for the first reconnect, while the one scheduled
        // by the disconnect has not yet fallen due.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[login 42, kicked 3, message 5/0 hello, error, reconnect]", heard.toString());
        // Moving the main looper's clock three seconds ahead runs the delayed reconnect left by
        // onDisconnected, which gives the second entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[login 42, kicked 3, message 5/0 hello, error, reconnect, reconnect]", heard.toString());
    }

    /** The plug-in build's CocoService (in the caller's process): the network coming back signs in again. */
    @Test
    public void inProcessTheNetworkComingBackSignsInAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing is bound here, yet the connectivity broadcast must still reach the listener's
        // reconnect, and exactly once.
        CocoService.startInProcess(app);
        final List<String> heard = new ArrayList<String>();
        CocoService.setLoginListener(new LoginListener() {
            public void onLdLoginResult(int eid) { }
            public void onLoginError() { }
            public void onKicked(int reason) { }
            public void stopSession() { }
            public boolean isLoggedIn() { return false; }
            public int getLoginState() { return 0; }
            public void reconnect() { heard.add("reconnect"); }
        });
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[reconnect]", heard.toString());
    }
}
