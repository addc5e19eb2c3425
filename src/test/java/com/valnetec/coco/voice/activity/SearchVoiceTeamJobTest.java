package com.valnetec.coco.voice.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.LdSessionManager;
import unnamed.MainApi;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomInfo;

/** Room list job: rooms are found by name on the search screen. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class SearchVoiceTeamJobTest {

    @Test
    public void searchRoomsByName() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000012", "Bob");
            final int[] made = {-1};
            ServiceLocator2.get(MainApi.class).fetchNamedSet("Moon party", "", 1, 1, 0, 0, "", "", 0, null,
                    new ResultCallback3<VoiceRoomInfo>(null) {
                        @Override
                        public void onResult(int code, String msg, VoiceRoomInfo room) {
                            made[0] = code;
                        }
                    });
            SignedIn.until(host, () -> made[0] == 0);

            host.current().startActivity(new Intent(host.current(), SearchVoiceTeam1Activity.class));
            Activity search = host.run(0);
            ((EditText) search.findViewById(R.id.vt_v2_message_search)).setText("Moon");
            search.findViewById(R.id.vt_v2_search).performClick();
            SignedIn.until(host, () -> host.describe().contains("Moon party"));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
