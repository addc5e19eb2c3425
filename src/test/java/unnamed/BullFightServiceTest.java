package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bull fight (斗牛) round as the room screens see it through BullFightService, with the server's
 * pushes delivered to BullFightManager the way RpcManager hands them over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BullFightServiceTest {
    private BullFightManager manager;
    private BullFightService bull;

    @Before
    public void setUp() {
        GameFakes.room("r1");
        GameFakes.fake(UserService.class, "getUid", 1001);
        manager = new BullFightManager();
        ServiceLocator2.register(manager);
        bull = ServiceLocator2.get(BullFightService.class);
    }

    @After
    public void tearDown() {
        manager.reset();
        ServiceLocator2.destroyAll();
    }

    private void push(String fn, Object... keyValues) {
        manager.buildRpcParams((short) 38, "bullfight." + fn, map(keyValues));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roundFromSeatsToResult() {
        final List<Object> results = new ArrayList<>();
        EventBus.getInstance().register(BullFightEvent.TYPE_ON_GAME_RESULT, (type, data) -> results.add(data));
        assertTrue(bull == manager);

        push("notify_bullfight_seat_info", "uids", list(1001L, 1002L), "seat", list(map("uid", 1001, "coin", 500)),
                "pledge", 100, "status", 1);
        push("notify_bullfight_open", "result", 0);
        assertTrue(bull.isOnBullSeat());
        assertTrue(bull.isGameOpened());
        assertEquals(1001, bull.getBullFightInfo().seats.get(0).getUid());

        // The bet phase sets the base stake; the shoot phase deals the hand and starts the clock.
        push("notify_bullfight_status", "rid", "r1", "status", 4, "times", 8, "pledge", 100, "is_banker", 0);
        assertEquals(100, bull.getBaseBet());
        assertFalse(bull.isBanker());
        push("notify_bullfight_status", "rid", "r1", "status", 5, "times", 15, "poker_reload", 1,
                "poker", list("S_3", "H_7", "C_K", "D_5", "S_Q"));
        assertTrue(bull.isGameRunning());
        assertEquals(5, bull.getBullState());
        assertEquals(1, bull.getPlayMode());
        assertEquals(5, bull.getPokers().size());
        // 3 + 7 + K (10) make 20: a bull, with 5 + Q (10) left over: bull 5.
        assertTrue(bull.hasBull(bull.getMyPokers()));
        assertEquals(Arrays.asList(0, 1, 2), bull.getBullIndexes());
        assertEquals(5, bull.getBullIndex());

        // Another room's status is not ours.
        push("notify_bullfight_status", "rid", "r2", "status", 2, "times", 3);
        assertEquals(5, bull.getBullState());

        push("notify_bullfight_poker_result", "rid", "r1", "result", list());
        assertFalse(bull.isGameRunning());
        assertEquals(1, results.size());

        push("notify_bullfight_end", "result", -1);
        assertTrue(bull.isGameOver());
        assertNull(bull.getBullFightInfo());
    }

    @Test
    public void bullRules() {
        // No three cards make a multiple of ten: no bull.
        assertFalse(bull.hasBull(hand("S_A", "H_A", "C_A", "D_A", "S_2")));
        assertEquals(-1, bull.getBullIndex());
        assertTrue(bull.getBullIndexes().isEmpty());
        // Face cards count ten; a remainder of zero is 牛牛 (10).
        assertTrue(bull.hasBull(hand("S_J", "H_Q", "C_K", "D_10", "S_J")));
        assertEquals(10, bull.getBullIndex());
        // The first matching three win: 2 + 8 + 10 at indexes 0, 1, 3.
        assertTrue(bull.hasBull(hand("S_2", "H_8", "C_6", "D_K", "S_3")));
        assertEquals(Arrays.asList(0, 1, 3), bull.getBullIndexes());
        assertEquals(9, bull.getBullIndex());
        // Anything but five cards is no hand.
        assertFalse(bull.hasBull(hand("S_2", "H_8", "D_K")));
        assertFalse(bull.hasBull(null));
    }

    private static List<Poker> hand(String... cards) {
        List<Poker> pokers = new ArrayList<>();
        for (String card : cards) {
            pokers.add(new Poker(card));
        }
        return pokers;
    }
}
