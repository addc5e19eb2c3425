package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.net.service.CocoService;
import com.valnetec.net.service.NetworkService;

import org.junit.After;

import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The signed-in app (managers, RpcManager, CocoService and NetworkService bound to each other)
 * against the server stand-in: one call of each area as its manager joins the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendAppTest {
    private BackendServer server;
    private ServiceController<CocoService> coco;
    private ServiceController<NetworkService> network;

    static class Result<T> extends ResultCallback3<T> {
        Integer code;
        T data;

        Result() {
            super(null);
        }

        @Override
        public void onResult(int code, String msg, T data) {
            this.code = code;
            this.data = data;
        }
    }

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CocoCoreApplication.setContext(app);
        DensityUtil.init(app);
        NetworkConfig.init(app, "coco.bks");
        // the two services bind each other as on a device: CocoService's callback, NetworkService's LD proxy
        coco = Robolectric.buildService(CocoService.class);
        network = Robolectric.buildService(NetworkService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CocoService.class),
                coco.get().onBind(new Intent()));
        network.create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetworkService.class),
                network.get().onBind(new Intent()));
        coco.create();
        idle(null);
        RpcManager.getInstance().start();
        ServiceLocator2.init();
    }

    @After
    public void stop() {
        ServiceLocator2.destroyAll();
        coco.destroy();
        network.destroy();
        server.stop();
    }

    /** Runs the main looper until the result (or the condition) is there, 5 s at most. */
    private static void idle(Result<?> result) throws InterruptedException {
        for (int i = 0; i < 250 && (result == null || result.code == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (result == null && i > 5) {
                return;
            }
        }
    }

    private static UserManager signIn(String phone, String password) throws InterruptedException {
        UserManager users = ServiceLocator2.get(UserManager.class);
        users.login(phone, password);
        for (int i = 0; i < 250 && users.getLoginState() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, users.getLoginState());
        return users;
    }

    @Test
    public void profileUpdateGoesThroughTheRpcConnection() throws Exception {
        server.addAccount("13800000001", "secret", "alice");
        UserManager users = signIn("13800000001", "secret");

        AccountInfo edit = new AccountInfo();
        edit.nickname = "alice2";
        edit.city = "Paris";
        edit.sign = "hi";
        Result<AccountInfo> result = new Result<AccountInfo>();
        users.updateAccountInfo(edit, result);
        idle(result);
        assertEquals(Integer.valueOf(0), result.code);
        assertEquals("alice2", users.getAccountInfo().nickname);
        assertEquals("Paris", users.getAccountInfo().city);
    }

    /** Contacts: the address book's numbers that have accounts, over the encrypted HTTP call. */
    @Test
    public void addressBookLookupFindsRegisteredNumbers() throws Exception {
        server.addAccount("13800000001", "secret", "alice");
        int bob = server.addAccount("13800000002", "pw", "bob");
        signIn("13800000001", "secret");

        final Object[] answer = new Object[2];
        new RecommendFriendHandler(",13800000002,13900000000", new ResponseCallback() {
            @Override
            public void onResponse(BaseWxRequest request, int code, String msg, Object result) {
                answer[0] = code;
                answer[1] = result;
            }
        }).send();
        for (int i = 0; i < 250 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, answer[0]);
        List<?> found = (List<?>) answer[1];
        assertEquals(1, found.size());
        assertEquals(bob, ((ContactInfo) found.get(0)).getUid());
        assertEquals("bob", ((ContactInfo) found.get(0)).getNickname());
    }
}
