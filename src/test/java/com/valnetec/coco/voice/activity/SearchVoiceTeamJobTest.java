/*
 * One signed-in run against BackendServer. It makes the room "Moon party" through MainApi and
 * finds it by name, befriends a second account through Peer calls and invites it, then creates a
 * voice team and finds it by number and in the game room list. Finally it creates bull fight and
 * wolf rooms and opens the wolf rank and score screens. Every step shares the host, the server and
 * MainApi's room state, so their order matters. leave() exits each entered room before the next
 * one is created. The finally block logs out and stops the server.
 */
package com.valnetec.coco.voice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.voice.fragment.GameRoomListFragment;
import com.valnetec.common.game.wolf.WolfActivity;
import com.valnetec.common.room.BullFightRoomActivity;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.rooms.head.GameRoomHeadView;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;
import backend.Peer;
import unnamed.ContactService;
import unnamed.LdSessionManager;
import unnamed.MainApi;
import unnamed.ResultCallback3;
import unnamed.RoomListAdapter2;
import unnamed.ServiceLocator2;
import unnamed.UserManager;
import unnamed.VoiceRoomInfo;

/** Room list jobs: rooms are found by name on the search screen; contacts are invited to one. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class SearchVoiceTeamJobTest {

    @Test
    public void searchRoomsByName() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000012", "Bob");
            // made starts at -1 so that "no answer yet" is distinct from success code 0; moon
            // keeps the created room for the invite screen later.
            final int[] made = {-1};
            final VoiceRoomInfo[] moon = new VoiceRoomInfo[1];
            ServiceLocator2.get(MainApi.class).fetchNamedSet("Moon party", "", 1, 1, 0, 0, "", "", 0, null,
                    new ResultCallback3<VoiceRoomInfo>(null) {
                        @Override
                        public void onResult(int code, String msg, VoiceRoomInfo room) {
                            moon[0] = room;
                            made[0] = code;
                        }
                    });
            // Only code 0 ends this wait; a failure code leaves it waiting.
            SignedIn.until(host, () -> made[0] == 0);

            host.current().startActivity(new Intent(host.current(), SearchVoiceTeam1Activity.class));
            Activity search = host.run(0);
            ((EditText) search.findViewById(R.id.vt_v2_message_search)).setText("Moon");
            SignedIn.tap(host, search.findViewById(R.id.vt_v2_search));
            SignedIn.until(host, () -> host.describe().contains("Moon party"));

            // inviting contacts to the room: the title bar's confirm waits, dimmed, for a contact;
            // a friend picked is sent the room's card (a message of type 8)
            int cat = server.addAccount("13800000013", "pw", "cat");
            // The signed-in user's id, needed to address the friend request both ways.
            int me = ServiceLocator2.get(UserManager.class).getSelfId();
            // First the new account sends the request, then the signed-in user answers it on the
            // server; the app learns of the friendship asynchronously, hence the isFriend wait.
            new Peer(server, cat).call(14, "invite", "cuid", me, "msg", "hi");
            new Peer(server, me).call(14, "invite_opt", "cuid", cat, "status", 1);
            SignedIn.until(host, () -> ServiceLocator2.get(ContactService.class).isFriend(cat));
            VTInviteContactsActivity.start(host.current(), moon[0]);
            Activity invite = host.run(0);
            TextView confirm = (TextView) invite.findViewById(R.id.title_bar_right_textview);
            // Before any pick the confirm reads plain "完成" and is disabled; after picking "cat" it
            // reads "完成(1)", which is why the next click uses that text.
            assertEquals("完成", confirm.getText().toString());
            assertFalse(confirm.isEnabled());
            SignedIn.clickText(host, "cat");
            SignedIn.clickText(host, "完成(1)");
            SignedIn.until(host, () -> {
                // Reads the new account's unread messages as one string and checks for the room
                // card's type and the room title.
                String box = String.valueOf(new Peer(server, cat).call(14, "get_unread_msg"));
                return box.contains("\"type\":8") && box.contains("Moon party");
            });
            assertTrue(invite.isFinishing());
            host.run(0);

            // a voice team is a game room (kind 1): its head shows the room number, and the game
            // room list holds it (created once out of the room Moon party)
            MainApi rooms = ServiceLocator2.get(MainApi.class);
            rooms.fetchNameDetails(rooms.getSettings().getRid(), new ResultCallback3<Map>(null) {
                @Override
                public void onResult(int code, String msg, Map data) {
                }
            });
            // Creating the voice team starts only after MainApi reports it is not online.
            SignedIn.until(host, () -> !rooms.isOnline());
            CreateVoiceTeamActivity.start(host.current(), null);
            Activity create = host.run(0);
            ((TextView) create.findViewById(R.id.name_value)).setText("Sun team");
            create.findViewById(R.id.create_vote_list).performClick();
            // Creating the team ends on a VoiceRoomActivity whose head view is the game room kind,
            // checked on the next line.
            SignedIn.until(host, () -> host.current() instanceof VoiceRoomActivity);
            assertTrue(((VoiceRoomActivity) host.current()).roomHeadView instanceof GameRoomHeadView);
            SignedIn.until(host, () -> host.describe().contains("房号 700002"));
            leave(host);
            // a room number finds that room only
            host.current().startActivity(new Intent(host.current(), SearchVoiceTeam1Activity.class));
            Activity byNumber = host.run(0);
            ((EditText) byNumber.findViewById(R.id.vt_v2_message_search)).setText("700002");
            SignedIn.tap(host, byNumber.findViewById(R.id.vt_v2_search));
            SignedIn.until(host, () -> host.describe().contains("Sun team"));
            // The number search must list the new team and not the earlier room.
            assertFalse(host.describe().contains("Moon party"));
            // Finishing the search screen and running the looper brings the previous screen back
            // before the list screen is started from it.
            byNumber.finish();
            host.run(0);
            GameRoomListActivity.start(host.current(), 0);
            FragmentActivity list = (FragmentActivity) host.run(0);
            // The fragment in content_frame holds the adapter whose items the wait below scans.
            RoomListAdapter2 listed = GameRoomListFragment.getRoomAdapter(
                    (GameRoomListFragment) list.getSupportFragmentManager().findFragmentById(R.id.content_frame));
            SignedIn.until(host, () -> {
                // sun becomes true if any listed room's title is "Sun team"; the wait also needs
                // the list's header text to be shown.
                boolean sun = false;
                for (int i = 0; i < listed.getCount(); i++) {
                    sun |= "Sun team".equals(((VoiceRoomInfo) listed.getItem(i)).getTitle());
                }
                return sun && host.describe().contains("房间号");
            });
            list.finish();

            // a bull fight room and a wolf room open their own screens
            CreateVoiceRoomActivity.startWithSubKind(host.current(), 1);
            create = host.run(0);
            ((EditText) create.findViewById(R.id.room_name)).setText("Bull den");
            create.findViewById(R.id.create_room).performClick();
            SignedIn.until(host, () -> host.current() instanceof BullFightRoomActivity);
            leave(host);
            // Sub kind 2 leads to WolfActivity, while sub kind 1 above led to
            // BullFightRoomActivity.
            CreateVoiceRoomActivity.startWithSubKind(host.current(), 2);
            create = host.run(0);
            ((EditText) create.findViewById(R.id.room_name)).setText("Wolf den");
            create.findViewById(R.id.create_room).performClick();
            SignedIn.until(host, () -> host.current() instanceof WolfActivity);
            // the wolf room's rank button shows in its title bar and opens the wolf rank list
            View rank = host.current().findViewById(R.id.wolf_ranklist_btn);
            // The rank button is clicked only once it is shown and laid out with a non-zero size.
            SignedIn.until(host, () -> rank.isShown() && rank.getWidth() > 0 && rank.getHeight() > 0);
            rank.performClick();
            SignedIn.until(host, () -> host.describe().contains("狼人杀排行榜"));
            // its title bar's 说明 opens how the points are counted
            SignedIn.tap(host, host.current().findViewById(R.id.common_title_bar).findViewById(R.id.title_bar_right_textview));
            SignedIn.until(host, () -> host.current() instanceof com.valnetec.common.game.wolf.WolfScoreDetailActivity);
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /**
     * Leaves the room currently in front. It taps exit, confirms in the ExitRoomFragment dialog,
     * then waits until the room is finishing and MainApi is offline. It requires that
     * host.current() is a FragmentActivity holding room_exit_btn.
     */
    private static void leave(AppHost host) throws Exception {
        FragmentActivity room = (FragmentActivity) host.current();
        SignedIn.tap(host, room.findViewById(R.id.room_exit_btn));
        // Running the looper commits the exit dialog; without it findFragmentByTag returns null
        // and the cast fragment would fail.
        host.run(0);
        DialogFragment exit = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ExitRoomFragment");
        SignedIn.tap(host, exit.getView().findViewById(R.id.confirm));
        SignedIn.until(host, () -> room.isFinishing() && !ServiceLocator2.get(MainApi.class).isOnline());
        // A final run brings the screen behind the room to the front, so the caller's next
        // host.current() is not the closed room.
        host.run(0);
    }
}
