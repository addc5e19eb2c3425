/*
 * Drives PaintManager only through buildRpcParams, feeding it the appId-30 pushes a guesser
 * receives, in order: begin_paint, add_stroke, bingo and close_paint. The outcome is then read
 * from three places: the ChatChannel that the locator returns, the events recorded from
 * EventManager, and the arguments that FakeMainApi captured. The local uid is faked as 5 while the
 * host is uid 2. Both listeners must be registered before the first push, and the static registry
 * is cleared afterwards so the registered manager does not reach later tests.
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A round of the drawing game (你画我猜) seen by a guesser through ChatChannel (PaintManager): the
 * drawing starts, strokes come in, a player guesses it and the round closes with its winners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaintManagerTest {

    @After
    public void tearDown() {
        // Empties the static registry that the test filled, so the next test starts without this
        // PaintManager.
        ServiceLocator2.destroyAll();
    }

    @Test
    public void guessRound() {
        // Sets the static application context before any manager is built or registered.
        com.valnetec.core.CocoCoreApplication.setContext(org.robolectric.RuntimeEnvironment.getApplication());
        SeatInfo drawer = new SeatInfo();
        drawer.uid = 2;
        final List<Object> closed = new ArrayList<>();
        FakeMainApi main = FakeMainApi.install();
        // The banner answer puts uid 2 in the first seat, and begin_paint names uid 2 as host, so
        // the local user (faked as uid 5) is not the drawer.
        main.answers.put("getBannerList", list(drawer));
        GameFakes.fake(UserManager.class, "getUid", 5);
        PaintManager manager = new PaintManager();
        ServiceLocator2.register(manager);
        // ServiceLocator2 finds managers by the interfaces they implement, so this lookup is
        // expected to return the manager just registered.
        ChatChannel paint = ServiceLocator2.get(ChatChannel.class);
        final List<Object> strokes = new ArrayList<>();
        final List<Object> bingo = new ArrayList<>();
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_DRAWING_POINTS", (type, data) -> strokes.add(data));
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_PAINT_BINGO", (type, data) -> bingo.add(data));

        // paint_id 7 becomes the session position checked next; close_paint later resets it to -1.
        manager.buildRpcParams((short) 30, "paint.begin_paint", map("paint_id", 7, "last_time", 60, "word", "苹果",
                "hint", "水果", "host_uinfo", map("uid", 2, "nickname", "drawer")));
        assertEquals(7, paint.currentSession().getPosition());
        // Only the drawer (the mic's first seat) may draw; I guess.
        assertFalse(paint.isConnected());

        // The stroke arrives as a JSON string holding a single point, which is why exactly one
        // TYPE_DRAWING_POINTS event is expected.
        manager.buildRpcParams((short) 30, "paint.add_stroke", map("stroke", "{\"paint_line\":[{\"x\":1,\"y\":2}]}"));
        manager.buildRpcParams((short) 30, "paint.bingo", map("rank", 1, "uinfo", map("uid", 5, "nickname", "me", "headimgurl", "h5")));
        // Idles the main looper so that work the pushes queued there has run before the counts are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, paint.listChannels().size());
        assertEquals(1, strokes.size());
        // The bingo uinfo carries uid 5, the local user, and its headimgurl "h5" shows up as the
        // session owner's first head image.
        assertEquals("h5", paint.currentSession().getOwner().getFirstImgHead());
        assertEquals("me", ((BingoEvent) bingo.get(0)).user.getName());

        // After close_paint the position is -1 and listChannels is empty. The WinnerRankInfo
        // passed to applySettings takes its money type and amount from the first winner's reward
        // map {diamond: 10}.
        manager.buildRpcParams((short) 30, "paint.close_paint", map("word", "苹果", "winners_num", 1,
                "winners", list(map("rank", 1, "reward", map("diamond", 10), "uinfo", map("nickname", "me", "headimgurl", "h5")))));
        assertEquals(-1, paint.currentSession().getPosition());
        assertTrue(paint.listChannels().isEmpty());
        WinnerRankInfo result = (WinnerRankInfo) main.lastArgs("applySettings")[0];
        assertEquals("苹果", result.getWord());
        assertEquals("diamond", result.getMoneyType());
        assertEquals(10, result.getFirstDiamond());
    }
}
