/*
 * Drives FruitMachineManager directly. Replies built with GameFakes.reply go to onRpcResponse
 * together with a GameFakes.Result callback. Pushes go through buildRpcParams with app id 43, and
 * each is followed by idling the main looper so posted updates run. Assertions read the state back
 * through the TableModel the manager is fetched as from ServiceLocator2.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.GameFakes.list;
import static unnamed.GameFakes.map;
import static unnamed.GameFakes.reply;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fruit machine (水果机) through its model (TableModel, FruitMachineManager): open, bet, the
 * draw and the reward, with the server's replies and pushes (appId 43) handed to the manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FruitMachineTest {
    private FruitMachineManager manager;
    private TableModel fruit;

    @Before
    public void setUp() {
        GameFakes.room("f1");
        manager = new FruitMachineManager();
        ServiceLocator2.register(manager);
        fruit = ServiceLocator2.get(TableModel.class);
    }

    @After
    public void tearDown() {
        ServiceLocator2.destroyAll();
    }

    private static Map size(String ring, String id) {
        // Builds one size_config entry with the id used as both size_id and name; ring "1" is the
        // outer ring and "0" the inner one.
        return map("ring", ring, "size_id", id, "name", id, "odds", 2);
    }

    private void push(String fn, Object... keyValues) {
        manager.buildRpcParams((short) 43, "fruitmachine." + fn, map(keyValues));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void betAndResult() {
        final List<Object> stages = new ArrayList<>();
        EventBus.getInstance().register("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_FRUIT_STATUES_UPDATE",
                (type, data) -> stages.add(data));
        GameFakes.Result<Object> opened = new GameFakes.Result<>();
        // The open reply has three ring-"1" sizes, two ring-"0" sizes, one bet option and no bets
        // yet; column widths stay null until a draw.
        manager.onRpcResponse(reply("fruitmachine.open_interface", 0, map("stage", 1, "stage_last_time", 20,
                "size_config", list(size("1", "apple"), size("1", "pear"), size("1", "melon"), size("0", "x2"), size("0", "x5")),
                "bet_config", list(map("bet_id", "b1", "name", "apple", "ring", "1", "odds", 5)),
                "bet", map(), "all_bet", map())), null, opened);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(0), opened.code);
        assertEquals(1, fruit.getRowCount());
        assertEquals(3, fruit.getFooters().size());
        assertEquals(1, fruit.getSections().size());
        assertNull(fruit.getColumnWidths());

        // My bet, then everyone's.
        GameFakes.Result<Map> bet = new GameFakes.Result<>();
        manager.onRpcResponse(reply("fruitmachine.betting", 0, map("bet", map("b1", 100))), null, bet);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, bet.data.get("b1"));
        // getIndex holds the player's own bets from the betting reply, and getLookup holds
        // everyone's totals from notify_bet_info.
        assertEquals(100, fruit.getIndex().get("b1"));
        push("notify_bet_info", "all_bet", map("b1", 900));
        assertEquals(900, fruit.getLookup().get("b1"));

        // The draw: melon on the outer ring ("1"), x5 on the inner one ("0").
        push("notify_stage_change", "stage", 2, "stage_last_time", 5, "lottery", map("1", "melon", "0", "x5"));
        // Melon is at index 2 of the outer sizes (apple, pear, melon) and x5 at index 1 of the
        // inner ones (x2, x5), which gives widths {2, 1}.
        assertArrayEquals(new int[]{2, 1}, fruit.getColumnWidths());
        push("notify_user_reward", "lottery", map("1", "melon", "0", "x5"), "reward", list(map("bet_id", "b1")));
        // The bet ids in the reward list become the rows, while the draw's widths stay as they
        // were.
        assertEquals(list("b1"), fruit.getRows());
        assertArrayEquals(new int[]{2, 1}, fruit.getColumnWidths());

        // A new round drops the last round's bets and rewards.
        push("notify_stage_change", "stage", 1, "stage_last_time", 20, "lottery", map());
        assertTrue(fruit.getIndex().isEmpty());
        assertTrue(fruit.getRows().isEmpty());
        // The stage events are 1 from the open reply, then 2 and 1 from the two stage pushes.
        assertEquals(list(1, 2, 1), stages);
    }

    @Test
    public void failedBetKeepsTheBets() {
        // A successful bet with no callback first stores 50 on b1. The failing reply that follows,
        // with code 101 and no data, reaches its callback with that code and null data and leaves
        // the stored 50.
        manager.onRpcResponse(reply("fruitmachine.betting", 0, map("bet", map("b1", 50))), null, null);
        GameFakes.Result<Map> bet = new GameFakes.Result<>();
        manager.onRpcResponse(reply("fruitmachine.betting", 101, null), null, bet);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(101), bet.code);
        assertNull(bet.data);
        assertEquals(50, fruit.getIndex().get("b1"));
    }
}
