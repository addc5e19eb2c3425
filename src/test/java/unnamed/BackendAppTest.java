package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.net.service.CocoService;
import com.valnetec.net.service.NetworkService;

import org.junit.After;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
        DbManager.init(app);
        ExternalCacheManager.init(app);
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
        // listeners other tests left on the static bus would answer this app's events
        EventBus.getInstance().destroy();
        EventBus.getInstance().initialize();
        ServiceLocator2.destroyAll();
        ServiceLocator2.init();
    }

    @After
    public void stop() {
        ServiceLocator2.destroyAll();
        coco.destroy();
        network.destroy();
        // closes the link first: when the stopped server drops it, the reconnect runs after the test and kills the connection thread
        LdSessionManager.getInstance().logout();
        server.stop();
    }

    /** Runs the main looper until the result is there, 30 s at most. */
    private static void idle(Result<?> result) throws InterruptedException {
        for (int i = 0; i < 1500 && (result == null || result.code == null); i++) {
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
        for (int i = 0; i < 1500 && users.getLoginState() != 2; i++) {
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

    /** Accounts: a wrong old password is told apart (-2, "旧密码错误"); a photo comes with its id and count, and only an own photo's id deletes. */
    @Test
    public void passwordAndPhotos() throws Exception {
        server.addAccount("13800000001", "secret", "alice");
        UserManager users = signIn("13800000001", "secret");
        Result<Long> wrong = new Result<Long>();
        users.updatePassword("guess", "newpw", wrong);
        idle(wrong);
        assertEquals(Long.valueOf(-2), wrong.data);

        Result<Object> added = new Result<Object>();
        AccountManager.addUserPhoto((AccountManager) users, "http://127.0.0.1/a.png", added);
        idle(added);
        String id = users.getPhotoList().get(0).getTitle();
        assertEquals(1, PrefsHelper.getInstance(CocoCoreApplication.getContext()).getPhotoCount());
        Result<Object> notMine = new Result<Object>();
        users.deleteUserPhoto(id + "0", notMine);
        idle(notMine);
        assertEquals(Integer.valueOf(-1), notMine.code);
        Result<Object> deleted = new Result<Object>();
        users.deleteUserPhoto(id, deleted);
        idle(deleted);
        assertEquals(0, users.getPhotoList().size());
    }

    /** Contacts: a friend request goes to an account that exists, and is refused for one that does not. */
    @Test
    public void friendRequestReachesOnlyExistingUsers() throws Exception {
        server.addAccount("13800000001", "secret", "alice");
        int bob = server.addAccount("13800000002", "pw", "bob");
        signIn("13800000001", "secret");
        ContactManager contacts = ServiceLocator2.get(ContactManager.class);

        Result<Object> sent = new Result<Object>();
        contacts.sendInviteWithMessage(bob, "hello", 1, 0, "", sent);
        idle(sent);
        assertEquals(Integer.valueOf(0), sent.code);
        Result<Object> nobody = new Result<Object>();
        contacts.sendInviteWithMessage(bob + 100, "hello", 1, 0, "", nobody);
        idle(nobody);
        assertEquals(Integer.valueOf(-1), nobody.code);
    }

    /** Messages: a 1:1 text message is taken for an account that exists, refused for one that does not. */
    @Test
    public void textMessageIsDeliveredOnlyToExistingUsers() throws Exception {
        server.addAccount("13800000001", "secret", "alice");
        int bob = server.addAccount("13800000002", "pw", "bob");
        signIn("13800000001", "secret");
        ChatMessageManager chat = ServiceLocator2.get(ChatMessageManager.class);

        Result<Integer> sent = new Result<Integer>();
        chat.fetchTaskPriority(bob, "hi bob", 0, sent);
        idle(sent);
        assertEquals(Integer.valueOf(0), sent.code);
        Result<Integer> lost = new Result<Integer>();
        chat.fetchTaskPriority(bob + 100, "hi", 0, lost);
        idle(lost);
        assertEquals(Integer.valueOf(-1), lost.code);
    }

    /** Groups: a created group comes back with the server's group uid and name. */
    @Test
    public void createdGroupComesBackFromTheServer() throws Exception {
        server.addAccount("13800000001", "secret", "alice");
        signIn("13800000001", "secret");

        Map<String, Object> group = new HashMap<String, Object>();
        group.put("g_name", "gamers");
        group.put("verify_mode", 1);
        Result<GroupInfo> created = new Result<GroupInfo>();
        ServiceLocator2.get(GroupManager.class).fetchGroupByMap(group, created);
        idle(created);
        assertEquals(Integer.valueOf(0), created.code);
        assertEquals("gamers", created.data.getGroup_name());
        assertTrue(created.data.getGroup_uid() > 0);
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
        for (int i = 0; i < 1500 && answer[0] == null; i++) {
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
