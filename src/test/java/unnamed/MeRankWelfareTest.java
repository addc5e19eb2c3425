package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * My profile, settings, daily sign-in and task rewards (A12-A14) through the managers the me /
 * welfare screens call (UserManager = AccountManager, WelfareService = WelfareManager), signed in
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeRankWelfareTest {
    private BackendServer server;
    private ServiceController<CocoService> coco;
    private ServiceController<NetworkService> network;

    static class Result<T> extends ResultCallback3<T> {
        Integer code;
        String msg;
        T data;

        Result() {
            super(null);
        }

        @Override
        public void onResult(int code, String msg, T data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /**
     * The LD connection is a process-wide singleton whose connection thread an earlier test class
     * may have left dead (an uncaught exception on it): each test starts with a fresh one.
     */
    private static void freshConnection() throws Exception {
        for (String name : new String[]{"instance", "clientNet"}) {
            java.lang.reflect.Field f = ClientNetManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Before
    public void start() throws Exception {
        freshConnection();
        server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CocoCoreApplication.setContext(app);
        DensityUtil.init(app);
        DbManager.init(app);
        ExternalCacheManager.init(app);
        NetworkConfig.init(app, "coco.bks");
        coco = Robolectric.buildService(CocoService.class);
        network = Robolectric.buildService(NetworkService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CocoService.class),
                coco.get().onBind(new Intent()));
        network.create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetworkService.class),
                network.get().onBind(new Intent()));
        coco.create();
        RpcManager.getInstance().start();
        // listeners other tests left on the static bus would answer this app's events
        EventBus.getInstance().destroy();
        EventBus.getInstance().initialize();
        ServiceLocator2.destroyAll();
        ServiceLocator2.init();
        server.addAccount("13800000001", "secret", "alice");
        UserManager users = ServiceLocator2.get(UserManager.class);
        users.login("13800000001", "secret");
        for (int i = 0; i < 250 && users.getLoginState() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, users.getLoginState());
    }

    @After
    public void stop() {
        ServiceLocator2.destroyAll();
        // leaves no listener of this app on the static bus for the next test class
        EventBus.getInstance().destroy();
        EventBus.getInstance().initialize();
        coco.destroy();
        network.destroy();
        // closes the link first: when the stopped server drops it, the reconnect runs after the test and kills the connection thread
        LdSessionManager.getInstance().logout();
        server.stop();
    }

    private static <T> T await(Result<T> result) throws InterruptedException {
        for (int i = 0; i < 1500 && result.code == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", result.code);
        return result.data;
    }

    private interface Check {
        boolean ok();
    }

    private static void awaitTrue(String what, Check check) throws InterruptedException {
        for (int i = 0; i < 1500 && !check.ok(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, check.ok());
    }

    /** A12: opening my profile reloads my account (get_users_by_uids, as MyAccountDetailFragment does). */
    @Test
    public void openMyProfileReloadsMyAccount() throws Exception {
        UserManager users = ServiceLocator2.get(UserManager.class);
        Result<AccountInfo> loaded = new Result<AccountInfo>();
        users.requestUsersByUids(1, loaded);
        await(loaded);
        assertEquals(Integer.valueOf(0), loaded.code);
        AccountInfo me = users.getAccountInfo();
        assertEquals("alice", me.getNickname());
        assertTrue(me.getUid() > 0);
        assertEquals(me.getUid(), users.getCurrentUser().getUid());
    }

    /** A12: a privacy setting changed on the settings screen is stored and read back. */
    @Test
    public void changeASettingThenReadItBack() throws Exception {
        final AccountManager users = (AccountManager) ServiceLocator2.get(UserManager.class);
        assertEquals(0, users.getAccountInfo().getStealthForNearby());
        Map<String, String> settings = new HashMap<String, String>();
        settings.put("stealth_for_nearby", "1");
        Result<Long> updated = new Result<Long>();
        users.updateUserSetting(settings, updated);
        await(updated);
        assertEquals(Integer.valueOf(0), updated.code);
        assertEquals(1, users.getAccountInfo().getStealthForNearby());

        users.getAccountInfo().setStealthForNearby(0);
        Result<Long> read = new Result<Long>();
        users.requestUserSetting(read);
        await(read);
        assertEquals(Integer.valueOf(0), read.code);
        assertEquals(1, users.getAccountInfo().getStealthForNearby());
    }

    /** A14: sign in for the day: sign.info says not signed, sign.sign signs, sign.info then says signed. */
    @Test
    public void signInForTheDay() throws Exception {
        WelfareService welfare = ServiceLocator2.get(WelfareService.class);
        assertNotNull(welfare);
        Result<Map> info = new Result<Map>();
        welfare.fetchCounterMap(info);
        assertEquals(0, MessageUtil.getInt(await(info), "sign_today"));

        Result<Map> signed = new Result<Map>();
        welfare.fetchCounterSummary(signed);
        Map answer = await(signed);
        assertEquals(Integer.valueOf(0), signed.code);
        assertEquals(100, MessageUtil.getInt(answer, "gold"));

        Result<Map> again = new Result<Map>();
        welfare.fetchCounterMap(again);
        assertEquals(1, MessageUtil.getInt(await(again), "sign_today"));
    }

    /** A14 rule: a second sign-in the same day is refused (-2) and gives nothing. */
    @Test
    public void secondSignInTheSameDayIsRefused() throws Exception {
        WelfareService welfare = ServiceLocator2.get(WelfareService.class);
        Result<Map> first = new Result<Map>();
        welfare.fetchCounterSummary(first);
        await(first);
        assertEquals(Integer.valueOf(0), first.code);
        Result<Map> second = new Result<Map>();
        welfare.fetchCounterSummary(second);
        await(second);
        assertEquals(Integer.valueOf(-2), second.code);
        assertFalse(MessageUtil.getInt(second.data, "gold") > 0);
    }

    /** A13: the sign-in task, once done, has its reward waiting; claiming it adds honor (exp). */
    @Test
    public void claimTaskReward() throws Exception {
        final AccountManager users = (AccountManager) ServiceLocator2.get(UserManager.class);
        Result<Map> signed = new Result<Map>();
        ServiceLocator2.get(WelfareService.class).fetchCounterSummary(signed);
        await(signed);
        users.requestTaskSummarize();
        awaitTrue("reward waiting", new Check() {
            public boolean ok() {
                return users.getRewardNum() == 1;
            }
        });
        final int expBefore = users.getAccountInfo().getCurrentExp();
        users.receiveTaskReward("sign");
        awaitTrue("exp after the reward", new Check() {
            public boolean ok() {
                return users.getAccountInfo().getCurrentExp() > expBefore;
            }
        });
        users.requestTaskSummarize();
        awaitTrue("no reward waiting", new Check() {
            public boolean ok() {
                return users.getRewardNum() == 0;
            }
        });
    }
}
