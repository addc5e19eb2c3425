package com.valnetec.coco.team_topic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import com.valnetec.coco.team_topic.activity.TTActivity;
import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A09 browse: the forum's front page lists the topics of the user's teams; a row opens its topic. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class TeamBrowseJobTest {
    @Test
    public void browseTopics() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000005", "erin");
            Teams.withTopic(host, "hikers", "alps trip");
            TTActivity.start(host.current());
            assertEquals(TTActivity.class, host.run(0).getClass());
            SignedIn.until(host, () -> host.describe().contains("alps trip"));
            SignedIn.clickText(host, "alps trip");
            assertEquals(TopicDetailActivity.class, host.run(0).getClass());
        } finally {
            server.stop();
        }
    }
}
