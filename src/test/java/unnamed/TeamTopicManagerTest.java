/*
 * Runs the client stack against a BackendServer started for each test. Robolectric builds
 * CocoService and NetworkService and binds them to each other through the shadow application.
 * RpcManager is started, the static bus and registry are reset, and a test account signs in. Each
 * request takes a Result callback, and await polls it, idling the main looper, until onResult has
 * set a code. Tests then call TeamService and ClanService from ServiceLocator2 and compare the
 * returned data with the cached state. Teardown logs out of LdSessionManager before stopping the
 * server.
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
import com.valnetec.core.manager.model.ClanInfo;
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

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Team topics and clans through their services (TeamService, ClanService) as the signed-in app
 * reaches them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeamTopicManagerTest {
    private BackendServer server;
    private ServiceController<CocoService> coco;
    private ServiceController<NetworkService> network;

    /**
     * Keeps the last onResult. code is boxed so that null can mean "no answer yet", which await
     * relies on.
     */
    static class Result<T> extends ResultCallback3<T> {
        Integer code;
        T data;

        Result() {
            // Built with a null owner, because no screen issues these requests.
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
        ExternalCacheManager.init(app);
        NetworkConfig.init(app, "coco.bks");
        coco = Robolectric.buildService(CocoService.class);
        network = Robolectric.buildService(NetworkService.class);
        // Each service's binder is registered with the shadow application before the other service
        // is created, so a bind from either side resolves; coco.create runs last, once
        // NetworkService exists.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CocoService.class),
                coco.get().onBind(new Intent()));
        network.create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetworkService.class),
                network.get().onBind(new Intent()));
        coco.create();
        RpcManager.getInstance().start();
        // listeners and managers that other tests left on the static bus and registry would answer this app's events
        EventBus.getInstance().destroy();
        EventBus.getInstance().initialize();
        ServiceLocator2.destroyAll();
        ServiceLocator2.init();
        // The account exists only on the server, and login uses the same number and password.
        server.addAccount("13800000001", "secret", "alice");
        UserManager users = ServiceLocator2.get(UserManager.class);
        users.login("13800000001", "secret");
        // Waits up to 250 × 20 ms, about 5 s, idling the main looper each round so login work
        // posted there runs; state 2 is the signed-in state the test requires.
        for (int i = 0; i < 250 && users.getLoginState() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, users.getLoginState());
    }

    @After
    public void stop() {
        // Drops managers and services before the session and server go away.
        ServiceLocator2.destroyAll();
        coco.destroy();
        network.destroy();
        // closes the link first: when the stopped server drops it, the reconnect runs after the test and kills the connection thread
        LdSessionManager.getInstance().logout();
        server.stop();
    }

    private static <T> T await(Result<T> result) throws InterruptedException {
        // Same 5 s budget as the login wait: sleep 20 ms, then run whatever the answer posted to
        // the main looper.
        for (int i = 0; i < 250 && result.code == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A code still null after the wait fails the test with "no answer".
        assertNotNull("no answer", result.code);
        return result.data;
    }

    /**
     * A09: create a team, post a topic in it, read it and reply; its reply shows under it. More
     * topics then load a page at a time.
     */
    @Test
    public void createTeamPostTopicAndReply() throws Exception {
        TeamService teams = ServiceLocator2.get(TeamService.class);
        // One object serves both the TeamService and TeamTopicService lookups.
        assertTrue(teams == ServiceLocator2.get(TeamTopicService.class));
        teams.setDraftTeamName("gamers");
        Result<TeamInfo2> created = new Result<TeamInfo2>();
        // The draft name set above is read back through getDraftGroupName and used as the team
        // name; on success the draft team name is cleared, as checked below.
        teams.createTeam(null, "for gamers", teams.getDraftGroupName(), created);
        TeamInfo2 team = await(created);
        assertEquals(Integer.valueOf(0), created.code);
        assertEquals(TeamService.ROLE_OWNER, team.getMyRole());
        assertEquals(null, teams.getDraftTeamName());
        assertEquals(team, teams.getCachedTeamInfo(team.getTeamId()));

        Result<TopicInfo> published = new Result<TopicInfo>();
        teams.publishTopic(team.getTeamId(), "hello", "first post", new ArrayList<String>(), published);
        TopicInfo topic = await(published);
        assertEquals("hello", topic.getTitle());
        assertEquals("alice", topic.getAuthor().getNickname());

        Result<List<TopicInfo>> listed = new Result<List<TopicInfo>>();
        // -1 asks for the first page, up to 10 topics, so the new topic is first.
        teams.requestTopicList(team.getTeamId(), -1, null, 10, listed);
        assertEquals(topic.getTopicId(), await(listed).get(0).getTopicId());

        Result<ReplyInfo> replied = new Result<ReplyInfo>();
        // Passes team id 0, yet the fetched reply still carries the topic's team id.
        teams.replyTopic(0, topic.getTopicId(), -1, "nice", null, replied);
        assertEquals("nice", await(replied).getContent());
        Result<List<ReplyInfo>> replies = new Result<List<ReplyInfo>>();
        teams.fetchReplies(0, topic.getTopicId(), -1, -1, 15, replies);
        assertEquals(1, await(replies).size());
        assertEquals(team.getTeamId(), replies.data.get(0).teamId);
        // After the reads above, the first element of the cached entry is the published topic.
        assertEquals(topic, teams.getCachedTopic(topic.getTopicId())[0]);

        for (String title : new String[]{"two", "three"}) {
            Result<TopicInfo> more = new Result<TopicInfo>();
            teams.publishTopic(team.getTeamId(), title, "more", new ArrayList<String>(), more);
            await(more);
        }
        String[] newestFirst = {"three", "two", "hello"};
        for (int i = 0; i < newestFirst.length; i++) {
            Result<List<TopicInfo>> page = new Result<List<TopicInfo>>();
            // With a page size of 1, i - 1 runs -1, 0, 1 and the pages return "three", "two",
            // "hello", so -1 is the first page and each following value is the next page.
            teams.requestTopicList(team.getTeamId(), i - 1, null, 1, page);
            assertEquals(newestFirst[i], await(page).get(0).getTitle());
        }
    }

    /** A09 rules: a taken team name is refused, and a topic of an unknown team is refused. */
    @Test
    public void takenNameAndUnknownTeamAreRefused() throws Exception {
        TeamService teams = ServiceLocator2.get(TeamService.class);
        Result<TeamInfo2> created = new Result<TeamInfo2>();
        // Creating "gamers" first is what makes checkTeamName report the name as taken with code
        // -1.
        teams.createTeam(null, "", "gamers", created);
        await(created);
        Result<Object> check = new Result<Object>();
        teams.checkTeamName("gamers", check);
        await(check);
        assertEquals(Integer.valueOf(-1), check.code);
        Result<TopicInfo> published = new Result<TopicInfo>();
        // 999 names a team that this fresh server never created, so publishing answers -1 with
        // null data.
        teams.publishTopic(999, "t", "c", null, published);
        assertEquals(null, await(published));
        assertEquals(Integer.valueOf(-1), published.code);
    }

    /** A08: create a clan, it becomes the user's clan (leader), and search finds it. */
    @Test
    public void createClanThenFindIt() throws Exception {
        ClanService clans = ServiceLocator2.get(ClanService.class);
        Result<ClanInfo> created = new Result<ClanInfo>();
        // Creating the clan also sets the service's own clan to it, with member status 1 and
        // in-clan true.
        clans.createClan("wolves", null, "we hunt", "go", null, created);
        ClanInfo clan = await(created);
        assertEquals(Integer.valueOf(0), created.code);
        assertEquals(clan.getClanUid(), clans.getMyClan().getClanUid());
        assertEquals(1, clans.getMyClan().getMemStatus());
        assertTrue(clans.getMyClan().getInClan());

        Result<ArrayList<ClanInfo>> found = new Result<ArrayList<ClanInfo>>();
        // The prefix "wol" is enough for search to return the clan.
        clans.searchClan("wol", found);
        assertEquals("wolves", await(found).get(0).getClanName());

        Result<ClanInfo> info = new Result<ClanInfo>();
        clans.loadClanInfo(clan.getClanUid(), info);
        // The new clan's member list holds only the signed-in creator.
        assertEquals(1, await(info).getClanMemberInfoList().size());
        assertEquals("alice", info.data.getClanMemberInfoList().get(0).getNickName());
    }
}
