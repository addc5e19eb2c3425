package com.valnetec.coco.team_topic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import com.valnetec.coco.team_topic.activity.SearchTeamAndTopicActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A09 search: a key typed in the forum search finds the team whose name holds it; a key matching none says so. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class TeamSearchJobTest {
    @Test
    public void searchTeams() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000006", "frank");
            Teams.withTopic(host, "anglers", "big fish");
            host.current().startActivity(new Intent(host.current(), SearchTeamAndTopicActivity.class).putExtra("search_type", 2));
            Activity search = host.run(0);
            assertEquals(SearchTeamAndTopicActivity.class, search.getClass());
            ((EditText) search.findViewById(R.id.et_search)).setText("zzz");
            search.findViewById(R.id.iv_title_bar_right).performClick();
            SignedIn.until(host, () -> host.describe().contains("暂无“zzz”相关的圈子"));
            ((EditText) search.findViewById(R.id.et_search)).setText("angl");
            search.findViewById(R.id.iv_title_bar_right).performClick();
            SignedIn.until(host, () -> host.describe().contains("anglers"));
        } finally {
            server.stop();
        }
    }
}
