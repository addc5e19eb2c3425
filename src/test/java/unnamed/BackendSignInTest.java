/*
 * Signs in through the app's client code against BackendServer in two steps. First comes
 * LoginHandler's password login, whose account carries the LD list, uid, unique, loginTs and
 * loginSign. Then LdSessionManager logs in over the socket with those values. The LD outcome
 * reaches the test through the RemoteService set on NetworkService, which queues each eid for
 * ldLogin to wait on. start installs that callback before the session manager is initialised, and
 * stop logs out before stopping the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.net.service.NetworkService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * Sign-in through the app's own client code (the cgi login of LoginHandler, then the LD login of
 * LdSessionManager over the socket) against the server stand-in on the ports the string resources
 * name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendSignInTest {
    private BackendServer server;
    /**
     * Holds up to four LD reports; each ldLogin takes at most one.
     */
    private final BlockingQueue<Integer> logins = new ArrayBlockingQueue<Integer>(4);

    /** What NetworkServiceProxy reports to: the LD login's eid, or -1. */
    private final RemoteService callback = new RemoteService() {
        private final Binder binder = new Binder();

        @Override
        public void onLogined(int eid) {
            // Every report, an eid or -1, is queued in arrival order, and ldLogin reads the
            // oldest.
            logins.add(eid);
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onKick(int reasonCode) {
        }

        @Override
        public void onReceive(byte[] data, int offset, int total) {
        }

        @Override
        public void onStartGetToken() {
        }

        @Override
        public void tryAutoLogin() {
        }

        @Override
        public void onNetworkServiceConnected() {
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    };

    /**
     * Holds the cgi login's code and account; code stays null until onResponse runs, and login
     * waits on that.
     */
    static class Result extends ResponseCallback<AccountInfo> {
        Integer code;
        AccountInfo account;

        @Override
        public void onResponse(BaseWxRequest<AccountInfo> request, int code, String msg, AccountInfo account) {
            this.code = code;
            this.account = account;
        }
    }

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CocoCoreApplication.setContext(app);
        ExternalCacheManager.init(app);
        NetworkConfig.init(app, "coco.bks");
        // NetworkService is configured and given the callback before LdSessionManager is
        // initialised, so LD results have a receiver.
        NetworkService.configure(true);
        NetworkService.setRemoteService(callback);
        LdSessionManager.getInstance().init(app);
    }

    @After
    public void stop() {
        // Logging out first closes the LD link before the server goes away. Clearing the callback
        // keeps later reports out of this test's queue.
        LdSessionManager.getInstance().logout();
        NetworkService.setRemoteService(null);
        server.stop();
    }

    private static Result login(String account, String password) throws InterruptedException {
        Result result = new Result();
        new LoginHandler(result).loginWithPassword(account, password);
        // At most 1500 rounds of 20 ms, about 30 seconds, idling the main looper each time; on a
        // timeout code is still null.
        for (int i = 0; i < 1500 && result.code == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private Integer ldLogin(AccountInfo account, String sign) throws Exception {
        // Takes the host and port from the first entry of the JSON array in ldListStr.
        JSONObject ld = new JSONArray(account.ldListStr).getJSONObject(0);
        LdSessionManager.getInstance().connectLd(ld.getString("ip"), ld.getInt("port"), account.uid, account.unique,
                account.loginTs, sign, "apk");
        // Returns null if no report arrives within 30 seconds.
        return logins.poll(30, TimeUnit.SECONDS);
    }

    @Test
    public void goodLoginSignsInOnTheLdAndWrongPasswordIsRefused() throws Exception {
        int uid = server.addAccount("13800000001", "secret", "alice");

        Result good = login("13800000001", "secret");
        assertEquals(Integer.valueOf(0), good.code);
        assertEquals(uid, good.account.uid);
        assertEquals("alice", good.account.nickname);
        Integer eid = ldLogin(good.account, good.account.loginSign);
        assertTrue("LD login eid " + eid, eid != null && eid > 0);

        Result wrong = login("13800000001", "nope");
        // A wrong password for a known account gives -3 and no account, while an unknown number
        // gives -2.
        assertEquals(Integer.valueOf(-3), wrong.code);
        assertNull(wrong.account);
        assertEquals(Integer.valueOf(-2), login("13900000009", "secret").code);
        // a sign the cgi login did not hand out is refused by the LD
        assertEquals(Integer.valueOf(-1), ldLogin(good.account, "forged"));
    }
}
