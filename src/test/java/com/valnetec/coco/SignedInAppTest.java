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
import unnamed.PreferenceStore;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * Signed in (against the backend stand-in), the app starts into the main screen and its tabs, with
 * the float window up; the home tab lists the rooms that exist; the settings change the password, show
 * the help and check for updates; the chats tab holds the friends and their new requests.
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
            // its switches keep what is tapped
            window.findViewById(R.id.new_msg_switchRow).performClick();
            window.findViewById(R.id.voice_auto_switchRow).performClick();
            assertFalse(PreferenceStore.getInstance(window.getContext()).getBoolean("float_receive_new_msg_remainder", true)
                    || PreferenceStore.getInstance(window.getContext()).getBoolean("float_voice_auto_play", true));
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
            settings(server, host, main);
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

    /**
     * The settings (Me → 设置): 账号与安全's 修改密码, whose fields are hinted, fill the width and hide what is typed;
     * 帮助与反馈, whose page fills the screen below its title; 检查更新: up to date, then the newer version the
     * stand-in publishes is offered, and its download from the stand-in runs.
     */
    private static void settings(BackendServer server, AppHost host, Activity main) throws Exception {
        tap(host, "设置");
        host.run(0);
        tap(host, "账号与安全");
        host.run(0);
        tap(host, "修改密码");
        Activity passwd = host.run(0);
        String[][] fields = {{"旧密码", "secret1"}, {"新密码", "secret2"}, {"确认新密码", "secret2"}};
        int[] ids = {R.id.passwd_old_input, R.id.passwd_new_input, R.id.passwd_confirm_input};
        for (int i = 0; i < ids.length; i++) {
            android.widget.EditText field = (android.widget.EditText) passwd.findViewById(ids[i]);
            assertEquals(fields[i][0], String.valueOf(field.getHint()));
            assertTrue(field.isShown() && field.getWidth() == ((View) field.getParent()).getWidth() && field.getHeight() > 0);
            assertTrue(field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
            field.setText(fields[i][1]);
        }
        SignedIn.tap(host, passwd.findViewById(R.id.passwd_submit));
        SignedIn.until(host, () -> com.valnetec.coco.payment.activity.RechargeJobTest.dialogTexts().contains("密码修改成功"));
        // closed, it goes back to the settings: a new one (AppHost keeps the screens that CLEAR_TOP would
        // close; they are closed below)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        Activity settings = host.run(0);
        assertEquals(com.valnetec.coco.activity.meset.SystemSetActivity.class, settings.getClass());

        tap(host, "帮助与反馈");
        Activity help = host.run(0);
        View page = help.findViewById(R.id.web_view);
        View below = help.findViewById(R.id.check_question_text);
        // (Robolectric's web view, with no web engine, keeps a 0x0 frame: its measured size is what it is given)
        assertTrue(page.isShown() && page.getMeasuredWidth() == below.getWidth() && page.getMeasuredHeight() > below.getHeight()
                && page.getMeasuredHeight() == ((View) page.getParent()).getHeight() - below.getBottom());
        assertEquals("http://www.helpsite.example/app_help.html", org.robolectric.Shadows.shadowOf((android.webkit.WebView) page).getLastLoadedUrl());
        help.finish();
        assertEquals(settings, host.run(0));

        tap(host, "检查更新");
        SignedIn.until(host, () -> com.valnetec.coco.payment.activity.RechargeJobTest.dialogTexts().contains("已是最新版本"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        while (host.run(0) != main) {
            host.current().finish();
        }
        server.publishVersion(2, "1.1", "Faster rooms");
        tap(host, "设置");
        Activity again = host.run(0);
        SignedIn.until(host, () -> ServiceLocator2.get(UserManager.class).getLatestVersionCode() == 2);
        tap(host, "检查更新");
        SignedIn.until(host, () -> com.valnetec.coco.payment.activity.RechargeJobTest.dialogTexts().contains("Faster rooms"));
        android.app.AlertDialog offer = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        SignedIn.tap(host, offer.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        java.io.File apk = new java.io.File(unnamed.ExternalCacheManager.getApkFilePath("1.1"));
        SignedIn.until(host, () -> apk.getPath().equals(unnamed.PreferenceStore.getInstance(again).getString("local_apk_path", "")));
        assertEquals("apk of 1.1", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
        again.finish();
        assertEquals(main, host.run(0));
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
