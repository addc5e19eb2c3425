package com.valnetec.coco.team_topic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.team_topic.activity.TopicDetailActivity;
import com.valnetec.coco.team_topic.activity.TopicEditActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.TopicInfo;

/** A09 topics and replies: open a topic, reply through the reply editor; the reply shows under the topic. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class TopicReplyJobTest {
    @Test
    public void replyToTopic() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000003", "carol");
            TopicInfo topic = Teams.withTopic(host, "readers", "best book");
            TopicDetailActivity.start(host.current(), topic.getTeamId(), topic.getTopicId());
            Activity detail = host.run(0);
            assertEquals(TopicDetailActivity.class, detail.getClass());
            SignedIn.until(host, () -> host.describe().contains("best book"));
            detail.findViewById(R.id.reply_footer).performClick();
            Activity edit = host.run(0);
            assertEquals(TopicEditActivity.class, edit.getClass());
            ((EditText) edit.findViewById(R.id.et_topic_content)).setText("Dune");
            edit.findViewById(R.id.tv_publish_deal_team_info).performClick();
            SignedIn.until(host, edit::isFinishing);
            SignedIn.until(host, () -> host.describe().contains("Dune"));
        } finally {
            server.stop();
        }
    }
}
