package com.valnetec.coco.team_topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.coco.team_topic.activity.SearchTeamAndTopicActivity;
import com.valnetec.coco.team_topic.activity.TTActivity;
import com.valnetec.coco.team_topic.activity.TeamCreateSetTypeActivity;
import com.valnetec.coco.team_topic.activity.TeamCreateStep1Activity;
import com.valnetec.coco.team_topic.activity.TeamCreateStep2Activity;
import com.valnetec.coco.team_topic.activity.TeamCreateStep3Activity;
import com.valnetec.coco.team_topic.activity.TeamDetailActivity;
import com.valnetec.coco.team_topic.activity.TeamGroupManagerActivity;
import com.valnetec.coco.team_topic.activity.TeamManageActivity;
import com.valnetec.coco.team_topic.activity.TopicDetailActivity;
import com.valnetec.coco.team_topic.activity.TopicEditActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import backend.BackendServer;
import unnamed.ServiceLocator2;
import unnamed.TeamInfo2;
import unnamed.TeamTopicService;
import unnamed.TopicInfo;

/** A09 team topics (the forum), one app start signed in: create a team, search, browse, reply to a topic, a team's page and its admin. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class TeamTopicJobsTest {
    @Test
    public void teamTopicJobs() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000002", "bob");
            createTeamInSteps(host);
            TopicInfo topic = Teams.withTopic(host, "hikers", "alps trip");
            searchTeams(host);
            browseTopics(host);
            replyToTopic(host, topic);
            teamDetailAndManage(host, topic);
        } finally {
            server.stop();
        }
    }

    /** Create a team in three steps (name, cover, description): it is made and its kind is asked next; a bad name stops step 1. */
    private void createTeamInSteps(final AppHost host) throws Exception {
        host.current().startActivity(new Intent(host.current(), TeamCreateStep1Activity.class));
        Activity step1 = host.run(200);
        // a name with a space is refused on the spot
        ((EditText) step1.findViewById(R.id.et_team_name)).setText("chess club");
        step1.findViewById(R.id.btn_next).performClick();
        assertEquals(step1, host.run(500));
        ((EditText) step1.findViewById(R.id.et_team_name)).setText("chess_club");
        step1.findViewById(R.id.btn_next).performClick();
        SignedIn.until(host, () -> host.current() instanceof TeamCreateStep2Activity);
        TeamCreateStep2Activity step2 = (TeamCreateStep2Activity) host.current();
        // the cropper hands back the cover it cut
        step2.onActivityResult(2000, Activity.RESULT_OK, new Intent().putExtra("croped_img_file_path", new File("/tmp/cover.jpg")));
        step2.findViewById(R.id.btn_next).performClick();
        Activity step3 = host.run(200);
        assertEquals(TeamCreateStep3Activity.class, step3.getClass());
        ((EditText) step3.findViewById(R.id.input)).setText("we play chess");
        step3.findViewById(R.id.btn_save).performClick();
        SignedIn.until(host, () -> host.current() instanceof TeamCreateSetTypeActivity);
        assertTrue(step3.isFinishing());
        SignedIn.Answer<List<TeamInfo2>> mine = new SignedIn.Answer<List<TeamInfo2>>();
        ServiceLocator2.get(TeamTopicService.class).queryFollowedTeams(mine);
        assertEquals("chess_club", mine.await(host).get(0).getName());
    }

    /** Search: a key typed in the forum search finds the team whose name holds it; a key matching none says so. */
    private void searchTeams(final AppHost host) throws Exception {
        host.current().startActivity(new Intent(host.current(), SearchTeamAndTopicActivity.class).putExtra("search_type", 2));
        Activity search = host.run(0);
        assertEquals(SearchTeamAndTopicActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_search)).setText("zzz");
        SignedIn.tap(host, search.findViewById(R.id.iv_title_bar_right));
        SignedIn.until(host, () -> host.describe().contains("暂无“zzz”相关的圈子"));
        ((EditText) search.findViewById(R.id.et_search)).setText("hik");
        SignedIn.tap(host, search.findViewById(R.id.iv_title_bar_right));
        SignedIn.until(host, () -> host.describe().contains("hikers"));
    }

    /** Browse: the forum's front page lists the topics of the user's teams; a row opens its topic. */
    private void browseTopics(final AppHost host) throws Exception {
        TTActivity.start(host.current());
        assertEquals(TTActivity.class, host.run(0).getClass());
        SignedIn.until(host, () -> host.describe().contains("alps trip"));
        SignedIn.clickText(host, "alps trip");
        assertEquals(TopicDetailActivity.class, host.run(0).getClass());
    }

    /** Topics and replies: open a topic, reply through the reply editor; the reply shows under the topic. */
    private void replyToTopic(final AppHost host, TopicInfo topic) throws Exception {
        TopicDetailActivity.start(host.current(), topic.getTeamId(), topic.getTopicId());
        Activity detail = host.run(0);
        assertEquals(TopicDetailActivity.class, detail.getClass());
        SignedIn.until(host, () -> host.describe().contains("alps trip"));
        detail.findViewById(R.id.reply_footer).performClick();
        Activity edit = host.run(0);
        assertEquals(TopicEditActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.et_topic_content)).setText("Dune");
        SignedIn.tap(host, edit.findViewById(R.id.tv_publish_deal_team_info));
        SignedIn.until(host, edit::isFinishing);
        SignedIn.until(host, () -> host.describe().contains("Dune"));
    }

    /** Team detail and admin: a team's page shows it and its topics; its owner's menu opens the team's management and the team's groups. */
    private void teamDetailAndManage(final AppHost host, TopicInfo topic) throws Exception {
        TeamDetailActivity.start(host.current(), topic.getTeamId());
        Activity detail = host.run(0);
        assertEquals(TeamDetailActivity.class, detail.getClass());
        SignedIn.until(host, () -> host.describe().contains("hikers") && host.describe().contains("alps trip"));
        SignedIn.tap(host, detail.findViewById(R.id.team_menu_btn));
        Activity manage = host.run(0);
        assertEquals(TeamManageActivity.class, manage.getClass());
        SignedIn.until(host, () -> host.describe().contains("hikers"));
        // the owner's admin rows are there
        assertEquals(android.view.View.VISIBLE, manage.findViewById(R.id.title_item_one_layout).getVisibility());
        // the team's groups: with none bound yet, its owner may add one or create one
        SignedIn.tap(host, manage.findViewById(R.id.more_item_three_layout));
        Activity groups = host.run(0);
        assertEquals(TeamGroupManagerActivity.class, groups.getClass());
        SignedIn.until(host, () -> groups.findViewById(R.id.list).getVisibility() == android.view.View.GONE);
        SignedIn.clickText(host, "创建群组");
        assertEquals(CreateGroupActivity.class, host.run(0).getClass());
    }
}
