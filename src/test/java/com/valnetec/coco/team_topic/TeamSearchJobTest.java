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

/** A09 search: a key typed in the forum search finds the team whose name holds it. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class TeamSearchJobTest {
    @Test
    public void searchTeams() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000006", "frank");
            Teams.withTopic(host, "anglers", "big fish");
            SignedIn.Answer<java.util.List<unnamed.TeamInfo2>> dbg = new SignedIn.Answer<java.util.List<unnamed.TeamInfo2>>();
            unnamed.ServiceLocator2.get(unnamed.TeamTopicService.class).searchTeams("angl", 1, 20, dbg);
            System.out.println("DBG " + dbg.await(host) + " code " + dbg.code);
            host.current().startActivity(new Intent(host.current(), SearchTeamAndTopicActivity.class).putExtra("search_type", 2));
            Activity search = host.run(0);
            assertEquals(SearchTeamAndTopicActivity.class, search.getClass());
            ((EditText) search.findViewById(R.id.et_search)).setText("angl");
            search.findViewById(R.id.iv_title_bar_right).performClick();
            host.run(3000);
            android.view.ViewGroup ptr = (android.view.ViewGroup) host.current().findViewById(R.id.search_team_listview); android.widget.ListView lv = (android.widget.ListView) ptr.getChildAt(1);
            System.out.println("DBG2 h=" + lv.getHeight() + " w=" + lv.getWidth() + " children=" + lv.getChildCount() + " count=" + lv.getCount() + " shown=" + lv.isShown() + " vis=" + lv.getVisibility());
            for (android.view.View v = lv; v != null && v.getParent() instanceof android.view.View; v = (android.view.View) v.getParent()) System.out.println("DBG3 " + v.getClass().getSimpleName() + " h=" + v.getHeight() + " vis=" + v.getVisibility());
            SignedIn.until(host, () -> host.describe().contains("anglers"));
        } finally {
            server.stop();
        }
    }
}
