/*
 * Feeds werewolf.* pushes with appId 45 into a registered GameRoom through buildRpcParams, idling
 * the main looper after each one. State is then read back from the WolfGameModel that
 * ServiceLocator2 returns. The local uid is faked as 1001 in room w1, so seat_no 1 belongs to the
 * local user. One test follows a game from sitting down to the result and checks every stage
 * change posted on EventBus. The other checks TimeTextUtil's round images, role line-up texts,
 * role names and time-left texts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.GameFakes.list;
import static unnamed.GameFakes.map;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A wolf game (狼人杀) as the wolf room sees it through WolfGameModel, with the server's pushes
 * (appId 45) delivered to GameRoom the way RpcManager hands them over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WolfGameModelTest {
    private GameRoom room;
    private WolfGameModel wolf;

    @Before
    public void setUp() {
        GameFakes.room("w1");
        GameFakes.fake(UserService.class, "getUid", 1001);
        room = new GameRoom();
        ServiceLocator2.register(room);
        wolf = ServiceLocator2.get(WolfGameModel.class);
    }

    @After
    public void tearDown() {
        ServiceLocator2.destroyAll();
    }

    /**
     * Prefixes fn with "werewolf." and idles the main looper, so whatever the push posted there
     * has run before the caller asserts.
     */
    private void push(String fn, Object... keyValues) {
        room.buildRpcParams((short) 45, "werewolf." + fn, map(keyValues));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameFromSeatsToResult() {
        final List<Object> stages = new ArrayList<>();
        // Registered before the first push, so every stage change is recorded, in order.
        EventBus.getInstance().register("WolfEvent.WOLF_GAME_STATE_UPDATE", (type, data) -> stages.add(data));

        push("notify_sit_down", "seat_no", 1, "uid", 1001, "nickname", "me");
        push("notify_sit_down", "seat_no", 2, "uid", 1002, "nickname", "wolf2");
        push("notify_sit_down", "seat_no", 3, "uid", 1003, "nickname", "villager");
        // Seat numbers from the server start at 1 and model indexes at 0: seat_no 1 is index 0,
        // seat_no 3 is index 2, and index 1 holds "wolf2".
        assertEquals(0, wolf.getMySeat());
        assertTrue(wolf.isSeated(1002));
        assertEquals(2, wolf.getSeatIndexOf(1003));
        assertEquals("wolf2", wolf.getSeatInfo(1).getNickName().toString());

        // player_count 6 becomes the phase and marks a murder game. The role cards become the rob
        // roles, whose second entry (role_type 4, 50 coins) is the witch.
        push("notify_start_game", "last_time", 10, "player_count", 6, "role_card",
                list(map("role_type", 1, "role_count", 2, "game_coin", 20), map("role_type", 4, "role_count", 1, "game_coin", 50)));
        assertEquals(WolfGameStage.ROB_IDENTITY, wolf.getStage());
        assertTrue(wolf.isMurderGame());
        assertEquals(6, wolf.getPhase());
        assertEquals(WolfRole.WITCH, wolf.getRobRoles().get(1).getRole());
        assertEquals(50, wolf.getRobRoles().get(1).getNeedCoin());
        // Empty seats are locked for the game.
        assertTrue(wolf.getSeatInfo(5).isLocked());

        // I am a wolf on seat 1 and see my fellow wolf on seat 2.
        push("notify_grab_role_result", "role_info", map("role_type", 1, "seat_no", 1), "wolf_list", list(1, 2), "count_down", 5);
        assertEquals(WolfGameStage.NIGHTFALL, wolf.getStage());
        assertEquals(WolfRole.WOLF.getCode(), wolf.getMyRoleCode());
        assertEquals(WolfRole.WOLF, wolf.getSeatInfo(1).getWolfRole());
        // count_down 5 from the role result becomes the countdown.
        assertEquals(5, wolf.getCountdown());

        // notify_operation moves the stage to whatever game_state names.
        push("notify_operation", "game_state", WolfGameStage.WOLF_MURDER.getCode(), "last_time", 30);
        assertEquals(WolfGameStage.WOLF_MURDER, wolf.getStage());

        push("notify_vote", "last_time", 20);
        assertEquals(WolfGameStage.VOTE, wolf.getStage());
        assertTrue(wolf.getMySeatInfo().isSeatFlag(14));
        push("notify_vote_result", "seat_no", 3, "last_time", 10);
        // The voted seat_no appears in the dead list, while the local user stays alive.
        assertEquals(Arrays.asList(3), wolf.getDeadSeatIndexes());
        assertTrue(wolf.getSeatInfo(2).isSeatFlag(1));
        assertFalse(wolf.isDead());

        // Winner 1 and both role entries come back as given; the second entry's live_state 4 reads
        // as 票杀.
        push("notify_game_over", "winner", 1, "last_time", 8, "role_list",
                list(map("seat_no", 1, "role_type", 1, "point", 5, "live_state", 0, "change_per", "60"),
                        map("seat_no", 3, "role_type", 2, "point", -3, "live_state", 4, "change_per", "40")));
        assertEquals(WolfGameStage.GAME_RESULT, wolf.getStage());
        assertEquals(1, wolf.getWinner());
        assertEquals(2, wolf.getGameResults().size());
        assertEquals("票杀", wolf.getGameResults().get(1).getStateText());
        // One entry per stage change in push order; the notify_sit_down pushes add none.
        assertEquals(Arrays.asList(WolfGameStage.ROB_IDENTITY, WolfGameStage.NIGHTFALL, WolfGameStage.WOLF_MURDER,
                WolfGameStage.VOTE, WolfGameStage.GAME_RESULT), stages);

        // leaveRoom resets the stage to NONE and the local seat to -1.
        wolf.leaveRoom();
        assertEquals(WolfGameStage.NONE, wolf.getStage());
        assertEquals(-1, wolf.getMySeat());
    }

    @Test
    public void roundHeaderAndRoleTexts() {
        Application app = RuntimeEnvironment.getApplication();
        // Round 2 is the first night (day 1), round 3 day 2; no round shows nothing.
        assertEquals(3, TimeTextUtil.getRoundDrawables(app, 2, false).length);
        assertEquals(0, TimeTextUtil.getRoundDrawables(app, 0, false).length);
        // The line-up text depends on the player count; a count with no line-up, such as 11, gives
        // the empty string.
        assertEquals("2个狼人、3个村民、1个女巫", TimeTextUtil.getRoleConfigText(6));
        assertEquals("3个狼人、3个村民、1个女巫、1个预言家", TimeTextUtil.getRoleConfigText(8));
        assertEquals("", TimeTextUtil.getRoleConfigText(11));
        assertEquals("猎人", TimeTextUtil.getRoleName(5));
        // A role code with no name falls back to 观众.
        assertEquals("观众", TimeTextUtil.getRoleName(99));
        // Time left is shown in whole days and otherwise in hours, so 3 days plus 5 s shows 3天,
        // and 0 shows 永久.
        assertEquals("有效期：3天", TimeTextUtil.formatTimeLeft(3 * 86400 + 5, "有效期："));
        assertEquals("有效期：2小时", TimeTextUtil.formatTimeLeft(7200, "有效期："));
        assertEquals("有效期：永久", TimeTextUtil.formatTimeLeft(0, "有效期："));
    }
}
