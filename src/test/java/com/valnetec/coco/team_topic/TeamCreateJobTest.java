package com.valnetec.coco.team_topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.team_topic.activity.TeamCreateSetTypeActivity;
import com.valnetec.coco.team_topic.activity.TeamCreateStep1Activity;
import com.valnetec.coco.team_topic.activity.TeamCreateStep2Activity;
import com.valnetec.coco.team_topic.activity.TeamCreateStep3Activity;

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

/** A09 create a team in three steps (name, cover, description): it is made and its kind is asked next; a bad name stops step 1. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class TeamCreateJobTest {
    @Test
    public void createTeamInSteps() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000002", "bob");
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
        } finally {
            server.stop();
        }
    }
}
