package com.valnetec.common.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.LdSessionManager;

@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class VoiceRoomJobsTest {

    @Test
    public void createEnterSitSendLeave() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000011", "Ann");
            CreateVoiceRoomActivity.start(host.current());
            Activity create = host.run(0);
            System.out.println(host.describe());
            ((EditText) create.findViewById(R.id.room_name)).setText("Ann's den");
            create.findViewById(R.id.create_room).performClick();
            SignedIn.until(host, () -> host.current() instanceof VoiceRoomActivity);
            System.out.println(host.describe());
            Activity room = host.current();
            TextView mic = (TextView) room.findViewById(R.id.room_mic_btn);
            mic.performClick();
            SignedIn.until(host, () -> "下麦".contentEquals(mic.getText()));
            System.out.println(host.describe());
            ((EditText) room.findViewById(R.id.room_input_edit)).setText("hello room");
            room.findViewById(R.id.room_send_btn).performClick();
            host.run(500);
            System.out.println(host.describe());
            room.findViewById(R.id.room_exit_btn).performClick();
            host.run(500);
            System.out.println(host.describe());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
