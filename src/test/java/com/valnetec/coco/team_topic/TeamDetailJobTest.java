package com.valnetec.coco.team_topic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.coco.team_topic.activity.TeamDetailActivity;
import com.valnetec.coco.team_topic.activity.TeamGroupManagerActivity;
import com.valnetec.coco.team_topic.activity.TeamManageActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.TopicInfo;

/** A09 team detail and admin: a team's page shows it and its topics; its owner's menu opens the team's management and the team's groups. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class TeamDetailJobTest {
    @Test
    public void teamDetailAndManage() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000004", "dave");
            TopicInfo topic = Teams.withTopic(host, "runners", "morning run");
            TeamDetailActivity.start(host.current(), topic.getTeamId());
            Activity detail = host.run(0);
            assertEquals(TeamDetailActivity.class, detail.getClass());
            SignedIn.until(host, () -> host.describe().contains("runners") && host.describe().contains("morning run"));
            detail.findViewById(R.id.team_menu_btn).performClick();
            Activity manage = host.run(0);
            assertEquals(TeamManageActivity.class, manage.getClass());
            SignedIn.until(host, () -> host.describe().contains("runners"));
            // the owner's admin rows are there
            assertEquals(android.view.View.VISIBLE, manage.findViewById(R.id.title_item_one_layout).getVisibility());
            // the team's groups: with none bound yet, its owner may add one or create one
            manage.findViewById(R.id.more_item_three_layout).performClick();
            Activity groups = host.run(0);
            assertEquals(TeamGroupManagerActivity.class, groups.getClass());
            SignedIn.until(host, () -> groups.findViewById(R.id.list).getVisibility() == android.view.View.GONE);
            SignedIn.clickText(host, "创建群组");
            assertEquals(CreateGroupActivity.class, host.run(0).getClass());
        } finally {
            server.stop();
        }
    }
}
