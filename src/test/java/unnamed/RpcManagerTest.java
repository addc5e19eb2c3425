/*
 * Binds a CocoService whose NetworkService is the Net stub, so every outgoing packet lands in sent
 * and every reply is injected through the RemoteService that onBind returns. A proxy UserManager
 * answers login state from loginStatus. The Manager subclass writes each response and each server
 * call into results, and the test polls that queue in order. The sequence covered is a request and
 * its reply, a duplicate reply, a server call, a timed-out request, and a request made while
 * signed out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.net.service.CocoService;
import com.valnetec.net.service.NetworkService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A manager's RPC through RpcManager and CocoService: the request packet, its reply matched by cb
 * (a second reply dropped), a call from the server, a timeout and a request while signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RpcManagerTest {
    /**
     * Raw arrays handed to Net.sendBytes, in the order they were sent.
     */
    private final BlockingQueue<byte[]> sent = new LinkedBlockingQueue<byte[]>();
    /**
     * One line per response or server call, written by Manager, so the test can wait for each one
     * with a timeout.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<String>();
    /**
     * Read by the proxy for getLoginStatus and getLoginState. 2 lets requests go out; setting it
     * to 0 makes the next request fail without being sent.
     */
    private volatile int loginStatus = 2;
    private final UserManager user = (UserManager) Proxy.newProxyInstance(UserManager.class.getClassLoader(),
            new Class[] {UserManager.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "equals":
                        // A proxy method with a boolean return type cannot return null without
                        // throwing on unboxing, so equals answers by identity, which lets the
                        // locator match and remove this proxy.
                        return proxy == args[0];
                    case "getLoginStatus":
                    case "getLoginState":
                        return loginStatus;
                    default:
                        // Any other int-returning method yields 9, which is why the request
                        // packet's eid is 9; every other method returns null.
                        return method.getReturnType() == int.class ? 9 : null;
                }
            });

    /** NetworkService as CocoService binds it; keeps what is sent. */
    private class Net extends NetworkStub {
        @Override
        public void sendBytes(byte[] data, int offset, int total) {
            // Keeps the array itself, which the test later parses whole.
            sent.add(data);
        }

        @Override
        public void report(String ip, int port, int uid, String unique, long ts, String sign) {
        }

        @Override
        public void reset() {
        }

        @Override
        public void setMode(int mode) {
        }
    }

    private class Manager extends BaseManager {
        @Override
        public RpcFunction[] getFunctions() {
            // Declares "push" on appId 3 as a function of this manager, so the server call below
            // reaches buildRpcParams.
            return new RpcFunction[] {new RpcFunction((short) 3, "push")};
        }

        @Override
        public void onRpcResponse(RpcResponse response, Object owner, ResultCallback3 callback) {
            // Reduces a response to fn:status:hr, for example room.enter:0:{seat=2} for the first
            // reply.
            results.add(response.getFn() + ":" + response.getStatus() + ":" + response.getHr());
        }

        @Override
        public Map buildRpcParams(short appId, String rpc, Map params) {
            results.add("call:" + rpc + ":" + params);
            // Records the incoming server call as call:fn:arg, for example call:push:{n=1}.
            return null;
        }

        @Override
        protected void onRegistered() {
        }

        @Override
        protected void onUnregistered() {
        }

        @Override
        public void notifyError() {
        }

        @Override
        public void handleResult(Object result) {
        }
    }

    /**
     * Builds an appId-3 packet from alternating keys and values, so keyValues needs an even
     * length.
     */
    private static byte[] packet(Object... keyValues) {
        Map map = new HashMap();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return PacketBuilder.buildPacket((short) 3, (short) 0, map);
    }

    @After
    public void stop() {
        ServiceLocator2.remove(user);
    }

    @Test
    public void repliesCallsTimeoutsAndSignedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CocoCoreApplication.setContext(app);
        // Makes a bind to NetworkService yield the Net stub, so sent bytes stay in this test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetworkService.class), new Net());
        CocoService.configure(true);
        RemoteService callback = (RemoteService) Robolectric.buildService(CocoService.class).create().get()
                .onBind(new Intent());
        // Lets the bind complete before RpcManager starts and any request is sent.
        shadowOf(Looper.getMainLooper()).idle();
        ServiceLocator2.register(UserManager.class, user);
        RpcManager.getInstance().start();
        Manager manager = new Manager();
        manager.register();

        // The returned id must reappear as cb in the request body, and the reply below quotes it
        // to be matched.
        int id = manager.sendRpcRequest3((short) 3, "room.enter", Collections.singletonMap("rid", 5), null);
        LdMessage request = LdMessage.parse(sent.poll(5, TimeUnit.SECONDS));
        assertEquals(3, request.getAppid());
        assertEquals(9, request.getEid());
        Map body = MessageUtil.deserializeMap(request.getData());
        assertEquals("room.enter", MessageUtil.getString(body, "fn"));
        assertEquals(id, MessageUtil.getInt(body, "cb"));
        // The cast to Object selects the getMap overload that takes a key.
        assertEquals(5, MessageUtil.getInt(MessageUtil.getMap(body, (Object) "arg"), "rid"));

        byte[] reply = packet("cb", id, "ok", 0, "msg", "", "hr", Collections.singletonMap("seat", 2));
        callback.onReceive(reply, 0, reply.length);
        assertEquals("room.enter:0:{seat=2}", results.poll(5, TimeUnit.SECONDS));
        // The same reply a second time adds nothing to results, so the next poll sees the server
        // call instead.
        callback.onReceive(reply, 0, reply.length);
        // This packet, with cb -1 and an fn, is delivered as a server call, not as a reply.
        byte[] call = packet("cb", -1, "fn", "push", "arg", Collections.singletonMap("n", 1));
        callback.onReceive(call, 0, call.length);
        assertEquals("call:push:{n=1}", results.poll(5, TimeUnit.SECONDS));

        // Sets a 100 ms timeout; idling the main looper for 200 ms lets it expire, and the
        // response then reports status 10300 with hr null.
        manager.sendRpcRequestCore((short) 3, "slow", null, null, null, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("slow:10300:null", results.poll(5, TimeUnit.SECONDS));
        sent.clear();
        // With login state 0 the request fails at once with status 10302, and sent stays empty.
        loginStatus = 0;
        manager.sendRpcRequest3((short) 3, "offline", null, null);
        assertEquals("offline:10302:null", results.poll(5, TimeUnit.SECONDS));
        assertNull(sent.poll());
    }
}
