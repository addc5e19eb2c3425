package com.valnetec.coco;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.valnetec.common.base.BaseActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.LdSessionManager;

/**
 * A12-A17: signed in, each screen of the me / rank / welfare / game areas opens the way the app
 * opens it (its own start method) and shows its first answers without a fault.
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
            com.valnetec.coco.activity.meset.SystemSetActivity.start(guide);
            BaseActivity settings = (BaseActivity) host.run(0);
            Object[][] screens = {
                {com.valnetec.coco.activity.meset.PrivacySetActivity.class, (Open) (a, b) -> com.valnetec.coco.activity.meset.PrivacySetActivity.start(a)},
                {com.valnetec.coco.activity.meset.QuestionFeedBackActivity.class, (Open) (a, b) -> com.valnetec.coco.activity.meset.QuestionFeedBackActivity.start(a)},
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
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
