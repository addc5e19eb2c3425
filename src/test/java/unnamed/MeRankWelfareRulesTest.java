package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules the me / rank / welfare screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeRankWelfareRulesTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A reward copy is one unit of the reward: same name, picture and item id, count 1. */
    @Test
    public void rewardItemCopyIsIndependent() {
        RewardItem item = new RewardItem("rose");
        item.setCount(3);
        item.setExtraInfo("http://x/rose.png");
        item.itemId = 7;
        RewardItem copy = item.copy();
        assertNotSame(item, copy);
        assertEquals("rose", copy.getName());
        assertEquals(1, copy.getCount());
        assertEquals("http://x/rose.png", copy.getExtraInfo());
        assertEquals(7, copy.itemId);
        copy.setCount(5);
        assertEquals(3, item.getCount());
    }

    /** The honor list's modes come from the intent's ordinal; an unknown one is PREVIEW. */
    @Test
    public void honorShowModeFromOrdinal() {
        assertEquals(HonorShowMode.ON_SHOW, HonorShowMode.valueOf(1));
        assertEquals(HonorShowMode.REPLACE, HonorShowMode.valueOf(2));
        assertEquals(HonorShowMode.PREVIEW, HonorShowMode.valueOf(9));
        assertEquals(HonorShowMode.PREVIEW, HonorShowMode.valueOf(-1));
        assertTrue(HonorShowMode.PREVIEW.isPreview());
        assertFalse(HonorShowMode.REPLACE.isPreview());
    }

    /** Only a lit-up medal that is in no showcase case can be put on show or replace one. */
    @Test
    public void honorMedalShowcaseRules() {
        UserMedalInfo info = new UserMedalInfo();
        info.setId(5);
        info.setName("first win");
        info.setState(0);
        HonorMedal dark = HonorMedal.of(info);
        assertEquals(5, dark.getId());
        assertEquals("first win", dark.getName());
        assertFalse(dark.canPutOnShow());
        info.setState(1);
        HonorMedal lit = HonorMedal.of(info);
        assertTrue(lit.canPutOnShow());
        assertTrue(lit.canReplace());
        info.setCaseId(2);
        HonorMedal shown = HonorMedal.of(info);
        assertTrue(shown.isOnShow());
        assertFalse(shown.canPutOnShow());
    }

    /** The game record lines: win rate as a whole percentage, zeros when the answer lacks a key. */
    @Test
    public void gameStatsLines() {
        assertEquals(0, GameStatsFormatter.winRate(3, 0));
        assertEquals(33, GameStatsFormatter.winRate(1, 3));
        Map<String, Object> bull = new HashMap<String, Object>();
        bull.put("join_times", 4);
        bull.put("win_rate", 0.75);
        String[] lines = GameStatsFormatter.bullLines(bull);
        assertEquals("\u603b\u5c40\u6570\uff1a4", lines[0]);
        assertEquals("\u80dc\u7387\uff1a75%", lines[2]);
        assertEquals("\u6700\u9ad8\u8d62\u53d6\uff1a0", lines[3]);
        String[] none = GameStatsFormatter.bossLines(null);
        assertEquals("\u53c2\u4e0e\u6b21\u6570\uff1a0", none[0]);
        assertEquals("\u6700\u4f73\u6392\u540d\uff1a\u65e0", none[2]);

        IntegralInfo wolf = new IntegralInfo();
        wolf.setAllNum(10);
        RoleStat role = new RoleStat();
        role.setRoleName("seer");
        role.setNum(4);
        role.setWinNum(2);
        wolf.setRoleStats(Arrays.asList(role));
        String[] wolfLines = GameStatsFormatter.wolfLines(wolf);
        assertEquals(7, wolfLines.length);
        assertEquals("seer\uff1a2/4 (50%)", wolfLines[2]);
        assertEquals("", wolfLines[3]);
    }

    static class Cells extends ExpandableGridAdapter<String> {
        int changes;

        Cells(Context context, GridView grid) {
            super(context, grid);
            setChangeListener(new AdapterChangeListener() {
                public void onAdapterChanged(ExpandableGridAdapter<?> adapter) {
                    changes++;
                }
            });
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return new View(getContext());
        }
    }

    /** A collapsed medal grid shows its first rows only; expanding shows all and tells the panel. */
    @Test
    public void expandableGridShowsCollapsedRows() {
        GridView grid = new GridView(context());
        grid.setNumColumns(3);
        Cells cells = new Cells(context(), grid);
        // before its layout the grid does not know its columns yet: the panel tells the adapter
        cells.setColumns(3);
        List<String> data = new ArrayList<String>();
        for (int i = 0; i < 8; i++) data.add("m" + i);
        cells.setData(data);
        assertEquals(8, cells.getDataCount());
        assertEquals(6, cells.getCount());
        cells.toggleExpanded();
        assertTrue(cells.isExpanded());
        assertEquals(8, cells.getCount());
        assertEquals(2, cells.changes);
        cells.setExpanded(true);
        assertEquals(2, cells.changes);
    }

    /** A gift contribution row: the payer, the uid and the diamonds given, placed after the top three. */
    @Test
    public void giftContributionRows() {
        SessionViewState row = new SessionViewState();
        ContactInfo payer = new ContactInfo();
        payer.setNickname("bob");
        row.setSession(payer);
        row.setScrollX(42);
        row.setScrollY(300);
        assertSame(payer, row.getUser());
        assertEquals(42, row.getPayUid());
        assertEquals(300, row.getScore());
        assertEquals(4, GiftOrderAdapter.placeOf(0));

        GiftOrderAdapter adapter = new GiftOrderAdapter(context());
        List<SessionViewState> rows = new ArrayList<SessionViewState>();
        adapter.setData(rows);
        rows.add(row);
        adapter.notifyDataSetChanged();
        assertEquals(1, adapter.getCount());
        assertEquals(42, adapter.getItemId(0));
    }

    /** A rank board page keeps its rows and the viewer's place; the wishing pool's subtitle is its own. */
    @Test
    public void rankDataHoldsRows() {
        List<RankUser> users = new ArrayList<RankUser>();
        RankUser first = new RankUser();
        first.setNickName("alice");
        users.add(first);
        RankData page = new RankData(0, users);
        page.myRank = 3;
        assertEquals(1, page.users.size());
        assertEquals(3, page.myRank);
        assertNull(page.subtitle);
    }
}
