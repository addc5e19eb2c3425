package com.valnetec.common.room;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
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
import unnamed.MainApi;
import unnamed.ServiceLocator2;

/** Voice room job: create a room, be in it (take a seat, send a message), leave it. */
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
            ((EditText) create.findViewById(R.id.room_name)).setText("Ann's den");
            create.findViewById(R.id.create_room).performClick();
            SignedIn.until(host, () -> host.current() instanceof VoiceRoomActivity);
            FragmentActivity room = (FragmentActivity) host.current();
            assertTrue(host.describe(), host.describe().contains("房号700001"));
            MainApi rooms = ServiceLocator2.get(MainApi.class);
            assertTrue(rooms.isOnline());

            TextView mic = (TextView) room.findViewById(R.id.room_mic_btn);
            mic.performClick();
            SignedIn.until(host, () -> "下麦".contentEquals(mic.getText()));

            ((EditText) room.findViewById(R.id.room_input_edit)).setText("hello room");
            room.findViewById(R.id.room_send_btn).performClick();
            host.run(500);
            assertTrue(host.describe(), host.describe().contains("hello room"));

            room.findViewById(R.id.room_exit_btn).performClick();
            host.run(0);
            DialogFragment exit = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ExitRoomFragment");
            exit.getView().findViewById(R.id.confirm).performClick();
            SignedIn.until(host, () -> room.isFinishing() && !rooms.isOnline());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
