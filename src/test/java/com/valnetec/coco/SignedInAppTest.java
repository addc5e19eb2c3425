package com.valnetec.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.activity.NewFriendListActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.BackendServer;
import backend.Peer;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * Signed in (against the backend stand-in), the app starts into the main screen and its tabs, with
 * the float window up; the home tab lists the rooms that exist; the chats tab holds the friends and
 * their new requests.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class SignedInAppTest {

    @Test
    public void startsIntoMain() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            new Peer(server, bob).call(4, "room.create", "title", "bob's den");
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            // the float window (FloatService) is up after the sign-in
            WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
            boolean floatShown = false;
            for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
                floatShown |= ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            assertTrue(floatShown);
            // a tap on its ball opens it on the home panel, whose tabs switch its pages; its side
            // bar opens the messages and the settings, and back closes it
            ViewGroup window = SignedIn.tapFloatBall(host);
            assertTrue(window.findViewById(R.id.tab_one).isSelected());
            window.findViewById(R.id.tab_two).performClick();
            host.run(0);
            assertTrue(window.findViewById(R.id.tab_two).isSelected() && window.findViewById(R.id.tab_two_cursor).isSelected());
            SignedIn.clickText(host, window, "消息");
            assertTrue(window.findViewById(R.id.view_pager).isShown());
            SignedIn.clickText(host, window, "设置");
            assertTrue(window.findViewById(R.id.room_quit).isShown() && !window.findViewById(R.id.view_pager).isShown());
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            host.run(0);
            assertFalse(window.isShown());
            SignedOutAppTest.skip(host.current());
            Activity main = host.run(500);
            assertEquals(MainActivity.class, main.getClass());
            System.out.println(host.describe());
            // the tabs: each tap shows its page and marks its tab
            for (int tab : new int[] {R.id.main_tab_chat, R.id.main_tab_discover, R.id.main_tab_me, R.id.main_tab_home}) {
                main.findViewById(tab).performClick();
                host.run(0);
                assertTrue(main.findViewById(tab).isSelected());
            }
            // the home tab lists the rooms that exist
            SignedIn.until(host, () -> host.describe().contains("bob's den"));
            // the Me tab: each entry, shown and of some size, opens its screen
            main.findViewById(R.id.main_tab_me).performClick();
            host.run(0);
            View avatar = main.findViewById(R.id.avatar_img);
            assertTrue(avatar.isShown() && avatar.getWidth() > 0 && avatar.getHeight() > 0);
            avatar.performClick();
            assertEquals(com.valnetec.coco.activity.meset.MyAccountDetailActivity.class, host.run(0).getClass());
            host.current().finish();
            host.run(0);
            Object[][] entries = {
                {"我的礼物", com.valnetec.coco.activity.MyGiftsListActivity.class},
                {"充值", com.valnetec.coco.payment.activity.RechargeListActivity.class},
                {"我的技能", com.valnetec.coco.skill.MySkillActivity.class},
                {"我的成就", com.valnetec.coco.rank.activity.RankAchievementActivity.class},
                {"我关注的游戏", com.valnetec.coco.activity.meset.MyFollowedGameActivity.class},
                {"战队", com.valnetec.coco.clan.activity.ClanListActivity.class},
                {"我的福利", com.valnetec.coco.welfare.WelfareActivity.class},
                {"设置", com.valnetec.coco.activity.meset.SystemSetActivity.class},
            };
            for (Object[] entry : entries) {
                tap(host, (String) entry[0]);
                assertEquals(entry[1], host.run(0).getClass());
                host.current().finish();
                assertEquals(main, host.run(0));
            }
            // Discover's 我的福利, then its sign-in (the plug-in's screen)
            main.findViewById(R.id.main_tab_discover).performClick();
            host.run(0);
            tap(host, "我的福利");
            Activity welfare = host.run(0);
            assertEquals(com.valnetec.common.me.welfare.WelfareActivity.class, welfare.getClass());
            SignedIn.until(host, () -> host.describe().contains("签到奖励"));
            tap(host, "签到奖励");
            Activity signIn = host.run(500);
            assertEquals(com.valnetec.common.me.welfare.SignInActivity.class, signIn.getClass());
            assertTrue(signIn.findViewById(R.id.common_title_bar).isShown());
            signIn.finish();
            welfare.finish();
            host.run(0);
            // the chats tab: its 好友 page, where bob's friend request waits under 新的朋友; a second
            // tap on the tab reloads the page
            new Peer(server, bob).call(14, "invite", "cuid", ServiceLocator2.get(UserManager.class).getUid(), "msg", "hi");
            main.findViewById(R.id.main_tab_chat).performClick();
            main.findViewById(R.id.main_tab_chat).performClick();
            host.run(500);
            SignedIn.clickText(host, "好友");
            host.run(0);
            SignedIn.clickText(host, "新的朋友");
            assertEquals(NewFriendListActivity.class, host.run(0).getClass());
            SignedIn.until(host, () -> host.describe().contains("bob"));
        } finally {
            server.stop();
        }
    }

    /** Taps the first view of that text on the screen (scrolled to, as a user does), when it has a size. */
    private static void tap(AppHost host, String text) throws Exception {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        host.current().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
                view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
                host.run(0);
                if (view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                    SignedIn.clickText(host, view, text);
                    return;
                }
            }
        }
        throw new AssertionError("no '" + text + "' on the screen: " + host.describe());
    }
}
