package com.valnetec.coco;

import android.app.Activity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.LdSessionManager;

@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class MeTabJobsTest {
    static com.valnetec.common.base.BaseActivity common;
    interface Open { void open(Activity from) throws Exception; }

    @Test
    public void explore() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            Activity guide = host.current();
            Open[] opens = {
                a -> com.valnetec.coco.activity.meset.SystemSetActivity.start(a),
                a -> com.valnetec.coco.activity.meset.MyAccountDetailActivity.start(a),
                a -> com.valnetec.coco.activity.SelfProfileUpdateActivity.start(a),
                a -> com.valnetec.coco.skill.MySkillActivity.start(a),
                a -> com.valnetec.coco.rank.activity.RankAchievementActivity.launch(a),
                a -> com.valnetec.coco.rank.activity.GlobalRankListActivity.start(a),
                a -> com.valnetec.coco.welfare.WelfareActivity.start(a),
                a -> com.valnetec.coco.welfare.SignInActivity.start(a),
                a -> com.valnetec.coco.task.activity.TaskMainActivity.start(a),
                a -> com.valnetec.coco.activity.MedalShowcaseActivity.start(a),
                a -> com.valnetec.coco.activity.meset.PrivacySetActivity.start(a),
                a -> com.valnetec.coco.activity.meset.QuestionFeedBackActivity.start(a),
                a -> com.valnetec.coco.activity.WebViewActivity.start(a, "http://127.0.0.1:18080/none.html"),
                a -> a.startActivity(new android.content.Intent(a, com.valnetec.coco.activity.meset.MyLevelActivity.class)),
                a -> com.valnetec.coco.welfare.DialAwardActivity.start(a),
                a -> com.valnetec.coco.welfare.LevelRewardActivity.start(a),
                a -> a.startActivity(new android.content.Intent(a, com.valnetec.coco.activity.HonorListActivity.class)),
                a -> com.valnetec.coco.activity.meset.MyLevelInfoActivity.start(a, "me"),
                a -> com.valnetec.coco.task.activity.TaskInviteFriendActivity.start(a),
                a -> com.valnetec.common.game.wolf.WolfGameDetailActivity.launch(a),
                a -> com.valnetec.common.game.wolf.WolfScoreDetailActivity.start(a),
                a -> com.valnetec.common.game.wolf.MyWolfTreasureActivity.start(a),
                a -> com.valnetec.common.game.wolf.WolfTreasureBoxActivity.start(a),
                a -> com.valnetec.common.BullFight.LaunchBullFightActivtiy.launch(common, 110001),
                a -> com.valnetec.common.game.boss.LaunchBossFightActivity.launch(common),
                a -> com.valnetec.common.drawingboard.dialog.InviteDrawingActivtiy.start(common, 110001),
                a -> a.startActivity(new android.content.Intent(a, com.valnetec.coco.drawingboard.activity.DrawingBoardActivity.class)),
                a -> com.valnetec.common.activity.WebViewActivity.launch(a, "http://127.0.0.1:18080/none.html"),
                a -> com.valnetec.common.me.MeActivity.launch(a),
            };
            for (int i = 0; i < opens.length; i++) {
                try {
                    opens[i].open(guide);
                    Activity opened = host.run(0);
                    if (i == 0) common = (com.valnetec.common.base.BaseActivity) opened;
                    host.run(2000);
                    SignedIn.until(host, () -> true);
                    Thread.sleep(1500);
                    host.run(500);
                    System.out.println("OPENED#" + i + " " + host.describe());
                } catch (Throwable t) {
                    System.out.println("FAULT#" + i);
                    t.printStackTrace(System.out);
                }
            }
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
