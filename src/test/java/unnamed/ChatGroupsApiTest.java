/*
 * Runs the group and chat calls against a BackendServer started fresh for each test. Robolectric
 * builds the app's CocoService and NetworkService and binds them through the shadow application.
 * start sets up the app singletons, binds the services, starts RpcManager and resets EventBus and
 * ServiceLocator2. stop tears these down and logs out before stopping the server. Each test adds
 * accounts on the server, signs in through UserManager, and waits on Result callbacks by polling
 * the main looper until a code arrives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.net.service.CocoService;
import com.valnetec.net.service.NetworkService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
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
 * The group and chat calls the chat-groups screens make, under the names the screens use
 * (GroupApi, TaskApi), against the server stand-in with a signed-in app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatGroupsApiTest {
    private BackendServer server;
    private ServiceController<CocoService> coco;
    private ServiceController<NetworkService> network;

    /**
     * code stays null until onResult runs; idle and await rely on that null to tell whether an
     * answer came.
     */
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
        coco = Robolectric.buildService(CocoService.class);
        network = Robolectric.buildService(NetworkService.class);
        // Both binder results are registered before coco.create(), so any bindService call made
        // while CocoService starts finds them.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CocoService.class),
                coco.get().onBind(new Intent()));
        network.create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetworkService.class),
                network.get().onBind(new Intent()));
        coco.create();
        // With no Result, idle pumps the main looper for seven 20 ms rounds, letting startup work
        // posted there run before RpcManager starts.
        idle(null);
        RpcManager.getInstance().start();
        // EventBus and ServiceLocator2 are rebuilt so that registrations from an earlier test do
        // not carry over.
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

    /**
     * With a Result it polls up to 1500 rounds of 20 ms, about 30 seconds, until a code is set;
     * with null it returns once i passes 5.
     */
    private static void idle(Result<?> result) throws InterruptedException {
        for (int i = 0; i < 1500 && (result == null || result.code == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (result == null && i > 5) {
                return;
            }
        }
    }

    private void signIn(String phone, String password) throws InterruptedException {
        UserManager users = ServiceLocator2.get(UserManager.class);
        users.login(phone, password);
        // Waits for login state 2, the value asserted afterwards; if the 1500 rounds run out, the
        // assertion fails.
        for (int i = 0; i < 1500 && users.getLoginState() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, users.getLoginState());
    }

    private static <T> Result<T> await(Result<T> result) throws InterruptedException {
        idle(result);
        // A null code here means the wait ran out without any onResult call.
        assertNotNull("no answer", result.code);
        return result;
    }

    /** Create a group: the name check passes for a free name, creation works, then the name is taken. */
    @Test
    public void createGroupChecksTheNameFirst() throws Exception {
        server.addAccount("13800000001", "secret", "alice");
        signIn("13800000001", "secret");
        GroupApi groups = ServiceLocator2.get(GroupApi.class);

        // A free name checks as 0, and once the group exists the same name checks as -1.
        assertEquals(Integer.valueOf(0), await(new NameCheck(groups, "gamers")).code);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("g_name", "gamers");
        params.put("type", "1");
        Result<GroupInfo> created = new Result<GroupInfo>();
        groups.fetchGroupByMap(params, created);
        assertEquals(Integer.valueOf(0), await(created).code);
        // The created group must come back with a positive group uid, which later calls use to
        // address it.
        assertTrue(created.data.getGroup_uid() > 0);
        assertEquals(Integer.valueOf(-1), await(new NameCheck(groups, "gamers")).code);
    }

    static class NameCheck extends Result<Map> {
        NameCheck(GroupApi groups, String name) {
            // The check is sent from the constructor, so await can take a new NameCheck directly.
            groups.fetchGroupByTag(name, this);
        }
    }

    /** Members: an invitation goes out from a member, a second apply of a member is refused. */
    @Test
    public void inviteAndApplyUseTheGroupCalls() throws Exception {
        server.addAccount("13800000001", "secret", "alice");
        int bob = server.addAccount("13800000002", "pw", "bob");
        signIn("13800000001", "secret");
        GroupApi groups = ServiceLocator2.get(GroupApi.class);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("g_name", "raiders");
        Result<GroupInfo> created = new Result<GroupInfo>();
        groups.fetchGroupByMap(params, created);
        int gid = await(created).data.getGroup_uid();

        List<Integer> uids = new ArrayList<Integer>();
        uids.add(bob);
        Result<Map> invited = new Result<Map>();
        // The signed-in creator invites bob by uid into the group just created.
        groups.fetchGroupByList(gid, uids, 0, "", invited);
        assertEquals(Integer.valueOf(0), await(invited).code);
        Result<Map> applied = new Result<Map>();
        // The signed-in user applies to the group they created, and the server answers -3.
        groups.fetchGroupDetailsByKey(gid, ServiceLocator2.get(UserManager.class).getUid(), "", 0, 0, "raiders", applied);
        assertEquals(Integer.valueOf(-3), await(applied).code);
    }

    /** 1:1 chat: the opened chat's list gets the text sent under the chat screen's name. */
    @Test
    public void openedChatListsTheSentText() throws Exception {
        server.addAccount("13800000001", "secret", "alice");
        int bob = server.addAccount("13800000002", "pw", "bob");
        signIn("13800000001", "secret");
        final List<ChatMessage> shown = new ArrayList<ChatMessage>();
        // The listener replaces shown with each updated list, so once the loop ends its last entry
        // is the newest message.
        EventBus.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED",
                new EventListener() {
                    @Override
                    public void onEvent(String name, Object data) {
                        shown.clear();
                        shown.addAll(((MessageListEvent) data).list);
                    }
                });
        TaskApi chat = ServiceLocator2.get(TaskApi.class);
        // compareTasks gives the chat id for bob, which removeTask takes again at the end.
        int chatId = chat.compareTasks(bob, 1);
        chat.updateTaskNote(bob, "hi bob", null);
        // Waits up to about 30 seconds for the first list update.
        for (int i = 0; i < 1500 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("hi bob", shown.get(shown.size() - 1).getContent());
        chat.removeTask(chatId);
    }
}
