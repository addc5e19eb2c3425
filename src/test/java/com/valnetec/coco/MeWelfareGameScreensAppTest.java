package com.valnetec.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Peer;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A12-A17: signed in, each screen of the me / rank / welfare / game areas opens the way the app
 * opens it (its own start method) and shows its first answers without a fault; feedback of a chosen
 * type is sent; the rank list switches to last week; a privacy page saves a choice; the followed
 * games' add button opens the game list.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class MeWelfareGameScreensAppTest {
    private interface Open {
        void open(Activity from, BaseActivity screen) throws Exception;
    }

    @Test
    public void everyScreenOpens() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
            Activity guide = host.current();
            int me = ServiceLocator2.get(UserManager.class).getSelfId();
            com.valnetec.coco.activity.meset.SystemSetActivity.start(guide);
            BaseActivity settings = (BaseActivity) host.run(0);
            Object[][] screens = {
                {com.valnetec.coco.activity.meset.PrivacySetActivity.class, (Open) (a, b) -> com.valnetec.coco.activity.meset.PrivacySetActivity.start(a)},
                {com.valnetec.coco.activity.meset.QuestionFeedBackActivity.class, (Open) (a, b) -> com.valnetec.coco.activity.meset.QuestionFeedBackActivity.start(a)},
                {com.valnetec.coco.activity.meset.AccountSecurityActivity.class, (Open) (a, b) -> com.valnetec.coco.activity.meset.AccountSecurityActivity.launch(a)},
                {com.valnetec.coco.activity.meset.SetVoiceballGrantActivity.class, (Open) (a, b) -> com.valnetec.coco.activity.meset.SetVoiceballGrantActivity.start(a)},
                {com.valnetec.coco.activity.meset.FindNearByGCActivity.class, (Open) (a, b) -> com.valnetec.coco.activity.meset.FindNearByGCActivity.launch(a)},
                {com.valnetec.coco.activity.meset.MyLevelActivity.class, (Open) (a, b) -> a.startActivity(new Intent(a, com.valnetec.coco.activity.meset.MyLevelActivity.class))},
                {com.valnetec.coco.activity.meset.MyLevelInfoActivity.class, (Open) (a, b) -> com.valnetec.coco.activity.meset.MyLevelInfoActivity.start(a, "me")},
                {com.valnetec.common.me.MeActivity.class, (Open) (a, b) -> com.valnetec.common.me.MeActivity.launch(a)},
                {com.valnetec.coco.skill.MySkillActivity.class, (Open) (a, b) -> com.valnetec.coco.skill.MySkillActivity.start(a)},
                {com.valnetec.coco.rank.activity.RankAchievementActivity.class, (Open) (a, b) -> com.valnetec.coco.rank.activity.RankAchievementActivity.launch(a)},
                {com.valnetec.coco.rank.activity.GlobalRankListActivity.class, (Open) (a, b) -> com.valnetec.coco.rank.activity.GlobalRankListActivity.start(a)},
                {com.valnetec.coco.task.activity.TaskMainActivity.class, (Open) (a, b) -> com.valnetec.coco.task.activity.TaskMainActivity.start(a)},
                {com.valnetec.coco.task.activity.TaskInviteFriendActivity.class, (Open) (a, b) -> com.valnetec.coco.task.activity.TaskInviteFriendActivity.start(a)},
                {com.valnetec.coco.activity.MedalShowcaseActivity.class, (Open) (a, b) -> com.valnetec.coco.activity.MedalShowcaseActivity.start(a)},
                {com.valnetec.coco.activity.HonorListActivity.class, (Open) (a, b) -> a.startActivity(new Intent(a, com.valnetec.coco.activity.HonorListActivity.class))},
                {com.valnetec.common.me.welfare.TaskMainActivity.class, (Open) (a, b) -> com.valnetec.common.me.welfare.TaskMainActivity.launch(a)},
                {com.valnetec.common.me.medal.HonorListActivity.class, (Open) (a, b) -> com.valnetec.common.me.medal.HonorListActivity.startHonorList(a, me, "", "Ann")},
                {com.valnetec.coco.welfare.DialAwardActivity.class, (Open) (a, b) -> com.valnetec.coco.welfare.DialAwardActivity.start(a)},
                {com.valnetec.coco.welfare.LevelRewardActivity.class, (Open) (a, b) -> com.valnetec.coco.welfare.LevelRewardActivity.start(a)},
                {com.valnetec.common.game.wolf.WolfGameDetailActivity.class, (Open) (a, b) -> com.valnetec.common.game.wolf.WolfGameDetailActivity.launch(a)},
                {com.valnetec.common.game.wolf.WolfScoreDetailActivity.class, (Open) (a, b) -> com.valnetec.common.game.wolf.WolfScoreDetailActivity.start(a)},
                {com.valnetec.common.game.wolf.MyWolfTreasureActivity.class, (Open) (a, b) -> com.valnetec.common.game.wolf.MyWolfTreasureActivity.start(a)},
                {com.valnetec.common.game.wolf.WolfTreasureBoxActivity.class, (Open) (a, b) -> com.valnetec.common.game.wolf.WolfTreasureBoxActivity.start(a)},
                {com.valnetec.common.BullFight.LaunchBullFightActivtiy.class, (Open) (a, b) -> com.valnetec.common.BullFight.LaunchBullFightActivtiy.launch(b, 110001)},
                {com.valnetec.common.game.boss.LaunchBossFightActivity.class, (Open) (a, b) -> com.valnetec.common.game.boss.LaunchBossFightActivity.launch(b)},
                {com.valnetec.common.drawingboard.dialog.InviteDrawingActivtiy.class, (Open) (a, b) -> com.valnetec.common.drawingboard.dialog.InviteDrawingActivtiy.start(b, 110001)},
                {com.valnetec.coco.drawingboard.activity.DrawingBoardActivity.class, (Open) (a, b) -> a.startActivity(new Intent(a, com.valnetec.coco.drawingboard.activity.DrawingBoardActivity.class))},
            };
            for (Object[] screen : screens) {
                ((Open) screen[1]).open(guide, settings);
                assertEquals(screen[0], host.run(0).getClass());
                Thread.sleep(300);
                host.run(1000);
                assertEquals(screen[0], host.current().getClass());
            }
            // the medal lists (荣誉簿) and showcases fill their grids with the user's medals, on a second opening too
            Object[][] medalGrids = {
                {(Open) (a, b) -> a.startActivity(new Intent(a, com.valnetec.coco.activity.HonorListActivity.class)), R.id.gv_honor_list},
                {(Open) (a, b) -> com.valnetec.common.me.medal.HonorListActivity.startHonorList(a, me, "", "Ann"), R.id.pull_grid_view},
                {(Open) (a, b) -> com.valnetec.coco.activity.MedalShowcaseActivity.start(a), R.id.medal_gridview},
                {(Open) (a, b) -> com.valnetec.common.me.welfare.MedalShowcaseActivity.start(a), R.id.pull_grid_view},
            };
            for (Object[] medals : medalGrids) {
                for (int opening = 0; opening < 2; opening++) {
                    ((Open) medals[0]).open(guide, settings);
                    Activity shown = host.run(0);
                    android.widget.GridView grid = (android.widget.GridView) shown.findViewById((Integer) medals[1]);
                    SignedIn.until(host, () -> grid.getChildCount() > 0 && grid.getChildCount() == grid.getAdapter().getCount());
                    shown.finish();
                    host.run(0);
                }
            }
            // 附近的人 with no location (the device's location stand-in has none): the page offers 去设置
            com.valnetec.coco.activity.meset.FindNearByGCActivity.launch(guide);
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("去设置"));
            host.current().finish();
            // a gift from Bob puts him first on the rank list (its podium)
            int bob = server.addAccount("13800000002", "secret1", "Bob");
            server.addDiamonds(bob, 10);
            new Peer(server, bob).call(4, "pay.buy_item", "itemid", 1, "gain_uid", me, "money_type", 1);
            com.valnetec.common.rank.GlobalRankListActivity.start(guide);
            SignedIn.until(host, () -> host.describe().contains("Bob"));
            // the title bar's 说明 opens how the list's rewards go
            Activity ranks = host.current();
            SignedIn.tap(host, ranks.findViewById(R.id.common_title_bar).findViewById(R.id.title_bar_right_textview));
            SignedIn.until(host, () -> host.current() != ranks && host.describe().contains("奖励说明"));
            host.current().finish();
            host.run(0);
            // its 上周 shows last week's list, with my place in it
            SignedIn.tap(host, onScreen(host, "上周"));
            SignedIn.until(host, () -> host.describe().contains("我的排名：100+"));
            // his podium entry opens his profile
            SignedIn.clickText(host, "Bob");
            assertEquals(com.valnetec.coco.activity.ContactDetailActivity.class, host.run(0).getClass());
            host.current().finish();
            host.run(0);
            host.current().finish();
            // and Ann, who got it, first on the charm list
            SignedIn.Answer<unnamed.RankData> charm = new SignedIn.Answer<>();
            ServiceLocator2.get(unnamed.FeedApi.class).fetchFeedDetail("day", charm);
            unnamed.RankUser first = (unnamed.RankUser) charm.await(host).users.get(0);
            assertEquals("Ann", first.getNickName());
            assertEquals(1, first.getCharm());
            com.valnetec.coco.rank.activity.GlobalRankListActivity.start(guide);
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("Bob"));
            host.current().finish();
            com.valnetec.coco.activity.meset.QuestionFeedBackActivity.start(guide);
            Activity feedback = host.run(0);
            feedback.findViewById(R.id.feedback_category_two_tv).performClick();
            ((EditText) feedback.findViewById(R.id.feedback_question_desc_tet)).setText("the room list does not refresh");
            ((CommonTitleBar) feedback.findViewById(R.id.common_title_bar)).getRightTvText().performClick();
            SignedIn.until(host, () -> {
                Dialog shown = ShadowDialog.getLatestDialog();
                TextView text = shown == null ? null : (TextView) shown.findViewById(R.id.dialog_content_tv);
                return text != null && "感谢你的反馈，我们会尽快处理".contentEquals(text.getText());
            });
            // the voice ball settings: 帮助 opens the voice ball's intro; the title bar's back closes them
            com.valnetec.coco.activity.meset.SetVoiceballActivity.start(guide);
            Activity ball = host.run(0);
            SignedIn.clickText(host, "帮助");
            assertEquals(com.valnetec.coco.voice.activity.OpenVoiceBallIntroActivity.class, host.run(0).getClass());
            host.current().finish();
            assertEquals(ball, host.run(0));
            ball.findViewById(R.id.title_bar_left_image).performClick();
            assertTrue(ball.isFinishing());
            // the privacy settings' 谁可以看我的吧 opens its page over them: 公开 is saved, the page closes and the row shows it
            com.valnetec.coco.activity.meset.PrivacySetActivity.start(guide);
            Activity privacy = host.run(0);
            SignedIn.tap(host, privacy.findViewById(R.id.set_permission_category_bar_rl));
            host.run(0);
            SignedIn.tap(host, privacy.findViewById(R.id.third_privacy_auth_row_rl));
            TextView barStatus = (TextView) privacy.findViewById(R.id.set_permission_category_bar_status_detail_tv);
            SignedIn.until(host, () -> privacy.findViewById(R.id.third_privacy_auth_row_rl) == null
                    && privacy.getString(R.string.set_permission_public).contentEquals(barStatus.getText()));
            assertEquals(2, new Peer(server, me).call(5, "get_user_setting").get("bar_permission"));
            privacy.finish();
            host.run(0);
            // my followed games, none yet: 添加关注的游戏 opens the game list to pick from
            guide.startActivity(new Intent(guide, com.valnetec.coco.activity.meset.MyFollowedGameActivity.class));
            android.support.v4.app.FragmentActivity games = (android.support.v4.app.FragmentActivity) host.run(0);
            SignedIn.clickText(host, "添加关注的游戏");
            SignedIn.until(host, () -> games.getSupportFragmentManager().findFragmentByTag("GameListActionFragment") != null);
            games.finish();
            host.run(0);
            playGames(server, host, guide);
            meTab(server, host, me);
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /**
     * The main screen's Me tab: its diamonds follow the balance; the plug-in's rows do not show; its medal panel
     * shows the user's medals, lit as they light up, and opens them.
     */
    private static void meTab(BackendServer server, AppHost host, int me) throws Exception {
        host.current().finish();
        Activity main = host.run(0);
        SignedIn.tap(host, main.findViewById(R.id.main_tab_me));
        host.run(0);
        // 10 of 30 diamonds buy gold, as the gold screen does
        server.addDiamonds(me, 30);
        new Peer(server, me).call(4, "pay.buy_gold", "number", 10);
        SignedIn.until(host, () -> "20".contentEquals(((TextView) main.findViewById(R.id.skill_num)).getText()));
        assertEquals("100", ((TextView) main.findViewById(R.id.diamond_num)).getText().toString());
        // the gold opens a skill (开启: its level 1, the top one); a second time it is at its top
        for (int code : new int[] {0, -103}) {
            SignedIn.Answer<Object> open = new SignedIn.Answer<>();
            ServiceLocator2.get(unnamed.SkillService.class).levelUpSkill(1, -1, 0, 0, 0, open);
            open.await(host);
            assertEquals(Integer.valueOf(code), open.code);
        }
        // the plug-in's money rows do not show here
        assertFalse(main.findViewById(R.id.me_asset_diamond_recharge).isShown());
        // nor its entries (关注, 粉丝, 家族, the gifts, 游戏成绩 … 我的房间, 设置, its account block), which nothing binds here
        for (int row : new int[] {R.id.follow_follow_layout, R.id.follow_fans_layout, R.id.me_person_family_info_view,
                R.id.me_received_gift, R.id.me_missive_gift, R.id.game_item_layout, R.id.me_gift_contribute_rank,
                R.id.me_my_bag_layout, R.id.me_rl_skill, R.id.me_rl_achievement, R.id.medal_item_layout,
                R.id.me_my_privilege_layout, R.id.me_my_room_layout, R.id.me_rl_system_set, R.id.me_my_account_info_layout,
                R.id.weiwang_progress_rl, R.id.me_person_explain_detail, R.id.me_person_base_info_detail}) {
            assertFalse(main.findViewById(row).isShown());
        }
        myBag(host, main);
        // the medal panel shows the user's medals, none lit yet
        android.widget.GridView medalGrid = (android.widget.GridView) main.findViewById(R.id.medal_panel_grid_view);
        SignedIn.until(host, () -> medalGrid.isShown() && medalGrid.getChildCount() == 3 && medalLit(medalGrid, "Regular") == Boolean.FALSE);
        SignedIn.tap(host, main.findViewById(R.id.frag_user_medal_panel));
        Activity medals = host.run(0);
        assertEquals(com.valnetec.common.me.medal.HonorListActivity.class, medals.getClass());
        assertEquals("Ann", ((TextView) medals.findViewById(R.id.honor_user_name)).getText().toString());
        // two crowns to Fay (2000 diamonds, 200 honor) take Ann to level 3: its medal lights up and is announced;
        // the one of level 1, lit up (medal.activate_medal), too
        int fay = server.addAccount("13800000006", "secret1", "Fay");
        server.addDiamonds(me, 2000);
        assertEquals(0, new Peer(server, me).call(4, "pay.buy_item", "itemid", 3, "gain_uid", fay, "money_type", 1, "number", 2).get("result"));
        medalAnnounced(host, (android.support.v4.app.FragmentActivity) medals, "Reach level 3", "+30");
        SignedIn.Answer<String> lit = new SignedIn.Answer<>();
        ServiceLocator2.get(UserManager.class).activateMedal(1, lit);
        lit.await(host);
        assertEquals(Integer.valueOf(0), lit.code);
        medalAnnounced(host, (android.support.v4.app.FragmentActivity) medals, "Reach level 1", "+10");
        assertEquals(40, new Peer(server, me).call(4, "medal.get_user_points").get("user_points"));
        // back on the Me tab, its medal panel shows both lit
        SignedIn.tap(host, medals.findViewById(R.id.title_bar_left_image));
        assertEquals(main, host.run(0));
        SignedIn.until(host, () -> medalLit(medalGrid, "Regular") == Boolean.TRUE && medalLit(medalGrid, "Newcomer") == Boolean.TRUE);
    }

    /**
     * Whether the medal panel's grid shows the medal of that name lit (its icon not dimmed, its picture in its colour)
     * or dim (dimmed, its picture grey); null while not shown so.
     */
    private static Boolean medalLit(android.widget.GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.view.View item = grid.getChildAt(i);
            if (name.contentEquals(((TextView) item.findViewById(R.id.honor_medal_name)).getText())) {
                android.widget.ImageView icon = (android.widget.ImageView) item.findViewById(R.id.honor_medal_icon);
                if (!(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
                    return null;
                }
                int pixel = ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0);
                int red = android.graphics.Color.red(pixel), green = android.graphics.Color.green(pixel), blue = android.graphics.Color.blue(pixel);
                boolean coloured = Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue)) > 40;
                return coloured && icon.getAlpha() == 1f ? Boolean.TRUE : !coloured && icon.getAlpha() < 1f ? Boolean.FALSE : null;
            }
        }
        return null;
    }

    /** The medal's dialog (MedalActiveDialog) shows on the screen with its text and points, and its 确定 closes it. */
    private static void medalAnnounced(AppHost host, android.support.v4.app.FragmentActivity screen, String text, String points)
            throws Exception {
        SignedIn.until(host, () -> medalDialog(screen) != null && medalDialog(screen).getView() != null && medalDialog(screen).isVisible());
        android.support.v4.app.Fragment dialog = medalDialog(screen);
        assertEquals(text, ((TextView) dialog.getView().findViewById(R.id.medal_active_content)).getText().toString());
        assertEquals(points, ((TextView) dialog.getView().findViewById(R.id.medal_active_score_text)).getText().toString());
        SignedIn.tap(host, dialog.getView().findViewById(R.id.medal_active_confirm));
        SignedIn.until(host, () -> medalDialog(screen) == null);
    }

    private static android.support.v4.app.Fragment medalDialog(android.support.v4.app.FragmentActivity screen) {
        java.util.List<android.support.v4.app.Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return shown == null ? null : shown.stream().filter(f -> f instanceof com.valnetec.common.me.medal.MedalActiveDialog).findFirst().orElse(null);
    }

    /**
     * A17 and the game list: the game list comes from the server and an installed game of it is
     * found, with the hot games, and a followed game comes back; the rank history shows; the wolf game's daily box gives a privilege that my treasures
     * then hold; the bull fight's quick join enters a bull-fight room that exists, where a round
     * starts at the player's table (last: it leaves the guide for the main tabs).
     */
    private static void playGames(BackendServer server, AppHost host, Activity guide) throws Exception {
        SignedIn.until(host, () -> com.valnetec.core.manager.impl.GameManager.getGameByPackage("com.example.wordquest") != null);
        android.content.pm.PackageInfo game = new android.content.pm.PackageInfo();
        game.packageName = "com.example.wordquest";
        game.applicationInfo = new android.content.pm.ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        org.robolectric.Shadows.shadowOf(guide.getPackageManager()).installPackage(game);
        // Robolectric drops the manifest filter's data scheme, so the broadcast names the receiver
        guide.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + game.packageName))
                .setClass(guide, com.valnetec.core.manager.impl.GameManager$AddedAndRemovedGameReceiver.class));
        SignedIn.until(host, () -> com.valnetec.core.manager.impl.GameManager.getInstalledGamesById().containsKey(3));
        // the hot games of sign-in; a followed game comes back in the followed games
        unnamed.GameService gameService = ServiceLocator2.get(unnamed.GameService.class);
        SignedIn.until(host, () -> gameService.getRecordOptions().size() == 3);
        // the followed games' page, its view rebuilt (as on return from the back stack), lists it once refreshed
        guide.startActivity(new Intent(guide, com.valnetec.coco.activity.meset.MyFollowedGameActivity.class));
        android.support.v4.app.FragmentActivity mine = (android.support.v4.app.FragmentActivity) host.run(0);
        android.support.v4.app.Fragment list = mine.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        mine.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        mine.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        SignedIn.Answer<Object> follow = new SignedIn.Answer<>();
        gameService.followGame(3, 0, follow);
        follow.await(host);
        unnamed.EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", new unnamed.LongResult(0, 0L));
        SignedIn.until(host, () -> host.describe().contains("Word Quest"));
        mine.finish();
        host.run(0);
        SignedIn.Answer<java.util.List<unnamed.FollowedGame>> followed = new SignedIn.Answer<>();
        com.valnetec.core.manager.impl.GameManager.requestFollowedGames((com.valnetec.core.manager.impl.GameManager) gameService, followed);
        assertEquals(3, followed.await(host).get(0).getmGameID());

        com.valnetec.coco.rank.activity.RankAchievementActivity.launch(guide);
        com.valnetec.coco.rank.activity.RankAchievementActivity ranks = (com.valnetec.coco.rank.activity.RankAchievementActivity) host.run(0);
        SignedIn.until(host, () -> com.valnetec.coco.rank.activity.RankAchievementActivity.getChildrenByGroup(ranks).keySet()
                .containsAll(java.util.Arrays.asList("bull", "charm", "vol_pool")));
        ranks.finish();

        com.valnetec.common.game.wolf.WolfTreasureBoxActivity.start(guide);
        com.valnetec.common.game.wolf.WolfTreasureBoxActivity box = (com.valnetec.common.game.wolf.WolfTreasureBoxActivity) host.run(0);
        // the box's header and the three privileges it may give
        SignedIn.until(host, () -> com.valnetec.common.game.wolf.WolfTreasureBoxActivity.getAdapter(box).getItemCount() == 4);
        // the box in the list's header
        SignedIn.tap(host, box.findViewById(R.id.ll_wolf_treasure_box));
        SignedIn.until(host, () -> com.valnetec.common.game.wolf.WolfTreasureBoxActivity.isOpened(box));
        box.finish();
        // a second open the same day is refused
        SignedIn.Answer<Object> again = new SignedIn.Answer<>();
        ServiceLocator2.get(unnamed.WolfGameModel.class).openDailyTreasure(again);
        again.await(host);
        assertEquals(Integer.valueOf(-1), again.code);
        com.valnetec.common.game.wolf.MyWolfTreasureActivity.start(guide);
        assertEquals(com.valnetec.common.game.wolf.MyWolfTreasureActivity.class, host.run(0).getClass());
        SignedIn.until(host, () -> host.describe().matches("(?s).*(Role card|Seat frame|Entrance effect).*"));
        host.current().finish();

        int cai = server.addAccount("13800000003", "secret1", "Cai");
        Peer caiApp = new Peer(server, cai);
        Object bulls = caiApp.call(4, "room.create", "title", "Cai's bulls", "kind", 0, "sub_kind", 1).get("rid");
        caiApp.call(4, "room.enter", "rid", bulls);
        caiApp.call(4, "room.sitdown", "rid", bulls, "seat", 1);
        caiApp.call(4, "bullfight.join_bullfight", "rid", bulls, "seat", 1);
        // Ann's game coins (20 diamonds' worth, as the exchange screen makes them); her game coins' auto-exchange is off
        Peer annApp = new Peer(server, ServiceLocator2.get(UserManager.class).getSelfId());
        server.addDiamonds(ServiceLocator2.get(UserManager.class).getSelfId(), 20);
        annApp.call(4, "gamecenter.exchange_diamond_to_game_coin", "number", 20);
        SignedOutAppTest.skip(guide);
        host.run(500);
        SignedIn.clickText(host, "开黑");
        SignedIn.until(host, () -> host.current() instanceof com.valnetec.common.room.BullFightRoomActivity);
        assertEquals(bulls, ServiceLocator2.get(unnamed.MainApi.class).getSettings().getRid());
        // the player sits at Cai's table: a round starts, and the robbing shows with four of the player's cards
        com.valnetec.common.room.BullFightRoomActivity room = (com.valnetec.common.room.BullFightRoomActivity) host.current();
        unnamed.BullFightService bullFight = ServiceLocator2.get(unnamed.BullFightService.class);
        SignedIn.until(host, () -> "抢庄".contentEquals(((TextView) room.statusView.findViewById(R.id.bull_fight_seat_bet_text)).getText())
                && com.valnetec.common.room.BullFightRoomActivity.getBottomLayout(room).isShown()
                && bullFight.getPokers().size() == 5 && room.findViewById(R.id.ll_site_banker).isShown());
        // its emoji, the game gifts and the owner's vow pool came too
        assertTrue(room.findViewById(R.id.iv_express_1).isClickable());
        // 表情 opens the emoji panel, which stays open (the seats are not asked for again and again)
        SignedIn.tap(host, room.findViewById(R.id.btn_Expression));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            host.run(50);
        }
        assertTrue(room.findViewById(R.id.ll_bull_fight_expression).isShown());
        SignedIn.tap(host, room.findViewById(R.id.btn_Expression));
        SignedIn.until(host, () -> !room.findViewById(R.id.ll_bull_fight_expression).isShown());
        assertEquals(6, ServiceLocator2.get(unnamed.StatsApi.class).getStatsMap().size());
        SignedIn.Answer<unnamed.VowPoolInfo> pool = new SignedIn.Answer<>();
        ServiceLocator2.get(unnamed.StatsApi.class).fetchStatDetail(cai, pool);
        assertEquals(10000, pool.await(host).getPoolSize());
        // the round goes on to its result: the player does not rob, Cai robs and banks; the player bets
        // x1 and shows no bull (as the panel's 没牛 sends it), Cai shows his
        SignedIn.tap(host, room.findViewById(R.id.btn_not_rob_poker));
        caiApp.call(4, "bullfight.site_banker", "rid", bulls, "act", 1);
        SignedIn.until(host, () -> bullFight.getGameStatus() == 4);
        SignedIn.tap(host, room.findViewById(R.id.btn_multipying_x1));
        // (and the screen shows it: its 15 s ring has run before the result, which closes by itself after 8 s, shows)
        SignedIn.until(host, () -> bullFight.getGameStatus() == 5 && "出牌".contentEquals(((TextView) room.statusView.findViewById(R.id.bull_fight_seat_bet_text)).getText()));
        bullFight.submitBull(bulls.toString(), new java.util.ArrayList<Integer>(), -1, new SignedIn.Answer<>());
        caiApp.call(4, "bullfight.shoot_poker", "rid", bulls, "poker", new java.util.ArrayList<>(), "bull", -1);
        // the result comes: the game is over (status 0) and its result shows for a while, in the room's chat too
        SignedIn.until(host, () -> bullFight.getGameStatus() == 0
                || room.getSupportFragmentManager().findFragmentByTag("BullGameResultFragment") != null);
        vowPool(server, host, room, bulls);
        android.widget.ListAdapter rows = room.messageListView.getAdapter();
        SignedIn.until(host, () -> java.util.stream.IntStream.range(0, rows.getCount()).anyMatch(
                i -> rows.getView(i, null, room.messageListView) instanceof com.valnetec.common.ui.chat.widget.ChatBullFightResultItemView));
        assertTrue(host.describe(), !host.describe().contains("当前版本不支持"));

        // the wolf game: matching makes a wolf room for the player, whose screen opens it (as the matching dialog
        // does); the player and two others sit and get ready, and the player starts a game: each takes a role,
        // the day's vote puts the wolf out, and the game ends with its result
        unnamed.WolfGameModel wolf = ServiceLocator2.get(unnamed.WolfGameModel.class);
        Object[] matched = new Object[1];
        unnamed.EventBus.getInstance().register("WolfEvent.WOLF_match_result", (type, data) -> matched[0] = ((unnamed.IndexedValue<?>) data).value);
        wolf.startMatching(new SignedIn.Answer<>());
        SignedIn.until(host, () -> matched[0] != null);
        unnamed.RoomJoinHelper2.joinPublicRoom(room, matched[0].toString(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        SignedIn.until(host, () -> host.current() instanceof com.valnetec.common.game.wolf.WolfActivity);
        Peer dan = new Peer(server, server.addAccount("13800000004", "secret1", "Dan"));
        SignedIn.Answer<Object> sat = new SignedIn.Answer<>();
        wolf.sitDown(1, sat);
        sat.await(host);
        for (Peer other : new Peer[] {caiApp, dan}) {
            other.call(4, "room.enter", "rid", matched[0]);
            other.call(4, "werewolf.req_seat_operation", "rid", matched[0], "opcode", 1);
            other.call(4, "werewolf.req_seat_operation", "rid", matched[0], "opcode", 3);
        }
        SignedIn.until(host, () -> wolf.findSeatIndex(cai) == 1);
        SignedIn.Answer<Object> ready = new SignedIn.Answer<>();
        wolf.sendSeatAction(3, 0, ready);
        ready.await(host);
        SignedIn.Answer<Void> started = new SignedIn.Answer<>();
        host.run(500);
        wolf.requestStartGame(started);
        started.await(host);
        assertEquals(Integer.valueOf(0), started.code);
        // the game's stage reaches the screen: the player is offered the role cards
        SignedIn.until(host, () -> ((android.support.v4.app.FragmentActivity) host.current()).getSupportFragmentManager()
                .findFragmentByTag("WolfRobRoleDialogFragment") != null);
        SignedIn.Answer<Object> role = new SignedIn.Answer<>();
        wolf.robRole(2, role);
        role.await(host);
        caiApp.call(4, "werewolf.req_grab_role", "rid", matched[0], "choice", 1);
        dan.call(4, "werewolf.req_grab_role", "rid", matched[0], "choice", 2);
        SignedIn.until(host, () -> wolf.getState() == unnamed.WolfGameStage.VOTE);
        wolf.vote(2, 1, new SignedIn.Answer<>());
        dan.call(4, "werewolf.req_vote", "rid", matched[0], "opcode", 1, "seat_no", 2);
        caiApp.call(4, "werewolf.req_vote", "rid", matched[0], "opcode", 2);
        SignedIn.until(host, () -> wolf.getState() == unnamed.WolfGameStage.GAME_RESULT && wolf.getGameResults().size() == 3);
        // the game records (游戏战绩) hold the game: one played as a villager; and the bull fight's round
        com.valnetec.common.me.MyGameDetailActivity.start(host.current(), ServiceLocator2.get(UserManager.class).getSelfId());
        com.valnetec.common.me.MyGameDetailActivity records = (com.valnetec.common.me.MyGameDetailActivity) host.run(0);
        SignedIn.until(host, () -> host.describe().contains("村民：") && host.describe().contains("/1 (")
                && "总局数：1".contentEquals(com.valnetec.common.me.MyGameDetailActivity.getBullText1(records).getText()));
        host.current().finish();
        host.run(0);
    }


    /**
     * 我的背包, from the plug-in's me page: 全部 holds Bob's rose, the wolf box's privilege and the opened skill;
     * 库存 the rose, 技能 the skill; 碎片 is empty and says so.
     */
    private static void myBag(AppHost host, Activity main) throws Exception {
        com.valnetec.common.me.MeActivity.launch(main);
        Activity me = host.run(0);
        // its money rows: the game coins' auto-exchange, turned on in the bull fight's offer, is on; the gold's is off
        TextView gameCoinAuto = (TextView) me.findViewById(R.id.me_game_coin_auto_exchange_text);
        SignedIn.until(host, () -> gameCoinAuto.isShown() && "自动兑换：开启".contentEquals(gameCoinAuto.getText())
                && "自动兑换：关闭".contentEquals(((TextView) me.findViewById(R.id.me_asset_gold_auto_exchange_text)).getText()));
        SignedIn.tap(host, me.findViewById(R.id.me_my_bag_layout));
        Activity bag = host.run(0);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) bag.findViewById(R.id.my_bag_view_pager);
        String[][] tabs = {{"全部", "(?s).*rose.*", "(?s).*Mute.*", "(?s).*(Role card|Seat frame|Entrance effect).*"},
                {"库存", "(?s).*rose.*", "(?s)((?!Mute).)*"}, {"技能", "(?s).*Mute.*", "(?s)((?!rose).)*"}, {"碎片", "(?s).*并没有碎片.*"}};
        for (String[] tab : tabs) {
            SignedIn.tap(host, onScreen(host, tab[0]));
            SignedIn.until(host, () -> {
                String texts = texts(pager);
                return java.util.Arrays.stream(tab, 1, tab.length).allMatch(texts::matches);
            });
        }
        bag.finish();
        host.run(0);
        me.finish();
        host.run(0);
    }

    /** The shown texts of the pager's page in front (the one at its scroll). */
    private static String texts(android.support.v4.view.ViewPager pager) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shownTexts(pager.getChildAt(i), sb);
            }
        }
        return sb.toString();
    }

    private static void shownTexts(android.view.View view, StringBuilder sb) {
        if (view.isShown() && view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view.isShown() && view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                shownTexts(((android.view.ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /**
     * The vow pool of a bull-fight room's owner (Cai), in the room head: its badge counts it and opens its window;
     * Ann, who lost 50 of her 200 game coins, gives the result's Teddy (100 coins), which fills it; a second and a
     * third one run short, and her auto-exchange being off, the app offers it for each: she turns it on in one (the
     * me page shows it later) and exchanges by hand in the other; Eve's two castles fill it up (its
     * overflow shows), and she leads the vow-pool rank, Ann after her.
     */
    private static void vowPool(BackendServer server, AppHost host, com.valnetec.common.room.BullFightRoomActivity room, Object bulls)
            throws Exception {
        TextView count = (TextView) room.findViewById(R.id.voice_room_vow_pool_progress_text);
        android.view.View badge = room.findViewById(R.id.voice_room_vow_pool_image);
        SignedIn.until(host, () -> "0/10000".contentEquals(count.getText()) && badge.isShown() && badge.getWidth() > 0 && badge.getHeight() > 0);
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("BullGameResultFragment") != null);
        android.support.v4.app.DialogFragment result = (android.support.v4.app.DialogFragment) room.getSupportFragmentManager()
                .findFragmentByTag("BullGameResultFragment");
        SignedIn.until(host, () -> result.getView() != null && "Teddy".contentEquals(((TextView) result.getView().findViewById(R.id.bull_gift_name3)).getText()));
        // (three times at once: the result closes by itself after 8 s)
        for (int i = 0; i < 3; i++) {
            SignedIn.tap(host, result.getView().findViewById(R.id.bull_result_gift_item3));
        }
        SignedIn.until(host, () -> "100/10000".contentEquals(count.getText()));
        SignedIn.until(host, () -> ServiceLocator2.get(unnamed.StatsApi.class).getTotal() == 50);
        java.util.List<android.support.v4.app.DialogFragment> offers = new java.util.ArrayList<>();
        SignedIn.until(host, () -> {
            offers.clear();
            room.getSupportFragmentManager().getFragments().stream().filter(f -> f != null && "AutoExchangeCoinConfirmDialog".equals(f.getTag()))
                    .forEach(f -> offers.add((android.support.v4.app.DialogFragment) f));
            return offers.size() == 2 && offers.stream().allMatch(f -> f.getView() != null
                    && com.valnetec.coco.payment.activity.RechargeJobTest.texts(f.getView()).contains("金币或游戏币不足"));
        });
        // in words that fit gold too; the one on top's 开启自动兑换 turns the game coins' auto-exchange on
        SignedIn.tap(host, offers.get(1).getView().findViewById(R.id.auto_exchange_coin_confirm));
        SignedIn.until(host, () -> !offers.get(1).isAdded());
        // the other's 手动兑换 opens the game coins' exchange
        android.support.v4.app.DialogFragment offer = offers.get(0);
        SignedIn.tap(host, offer.getView().findViewById(R.id.auto_exchange_coin_cancel));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("diamondGameCoinChangeFragment") != null);
        ((android.support.v4.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("diamondGameCoinChangeFragment")).dismiss();
        if (result.getDialog() != null && result.getDialog().isShowing()) {
            result.dismiss();
        }
        host.run(0);
        // the badge opens the pool's window: Cai's pool, 100 of 10000, never full yet
        SignedIn.tap(host, room.findViewById(R.id.head_radio_pendant_layout));
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE));
        SignedIn.until(host, () -> windows.getViews().stream().map(w -> (TextView) w.findViewById(R.id.vow_pool_full_count_text))
                .anyMatch(full -> full != null && full.isShown() && "已满0次".contentEquals(full.getText())));
        SignedIn.tap(host, room.findViewById(R.id.head_radio_pendant_layout));
        // Eve, in the room, gives two castles (5000 coins each): the pool fills once, and its overflow shows
        int eveId = server.addAccount("13800000005", "secret1", "Eve");
        Peer eve = new Peer(server, eveId);
        server.addDiamonds(eveId, 1000);
        eve.call(4, "gamecenter.exchange_diamond_to_game_coin", "number", 1000);
        eve.call(4, "room.enter", "rid", bulls);
        Object cai = ServiceLocator2.get(unnamed.MainApi.class).getSettings().getUid();
        assertEquals(0, eve.call(4, "gamecenter.send_gift", "gain_uid", cai, "itemid", 6, "number", 2, "rid", bulls).get("result"));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("PoolSpillFragment") != null
                && "100/10000".contentEquals(count.getText()));
        // the vow-pool rank of this week: Eve first, then Ann
        SignedIn.Answer<java.util.ArrayList<unnamed.WolfExtraInfo>> rank = new SignedIn.Answer<>();
        ServiceLocator2.get(unnamed.FeedApi.class).fetchFeedFiltered(false, rank);
        java.util.List<unnamed.WolfExtraInfo> wishers = rank.await(host);
        assertEquals("Eve", wishers.get(0).getNickName());
        assertEquals(10000, wishers.get(0).getCount());
        assertEquals("Ann", wishers.get(1).getNickName());
        assertEquals(2, wishers.get(1).getMyRank());
    }

    /** The shown view of that text that lies on the screen (a pager's other pages are beside it). */
    private static android.view.View onScreen(AppHost host, String text) throws Exception {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        SignedIn.until(host, () -> {
            found.clear();
            host.current().getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> !view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect()));
            return !found.isEmpty();
        });
        return found.get(0);
    }

}
