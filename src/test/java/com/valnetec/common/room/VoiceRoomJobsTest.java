package com.valnetec.common.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.AccountScreens;
import com.valnetec.coco.payment.activity.RechargeJobTest;
import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;
import com.valnetec.common.drawingboard.dialog.InviteDrawingActivtiy;
import com.valnetec.common.fruitMachine.FruitSurfaceView;
import com.valnetec.common.game.boss.LaunchBossFightActivity;
import com.valnetec.common.redbag.SendRedbagActivity;
import com.valnetec.common.room.dialog.LaunchGameFragment;
import com.valnetec.common.room.dialog.MultiMessageSelectFragment;
import com.valnetec.common.room.dialog.SendLuckyBagActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import backend.BackendServer;
import backend.Peer;
import unnamed.AccountApi;
import unnamed.ChatChannel;
import unnamed.ConfirmDialog;
import unnamed.KeyValue;
import unnamed.LdSessionManager;
import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.TipPopupWindow;
import unnamed.UserManager;

/**
 * Voice room jobs: create a room, be in it (the voice service keeps it going; take a seat, send a
 * message, start a round of the drawing game, summon the room monster, send a red bag, open the fruit
 * machine and the lucky bags, tell the fans), leave it.
 */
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
            // the room's voice connects, and no dialog offers to leave the room
            SignedIn.until(host, () -> rooms.getVersionCode() == 2);
            host.run(500);
            assertNull(room.getSupportFragmentManager().findFragmentByTag("DisconnectExitFragment"));
            // in the room the voice service (VoiceTeamService) runs: it keeps the phone awake
            SignedIn.until(host, () -> ShadowPowerManager.getLatestWakeLock() != null && ShadowPowerManager.getLatestWakeLock().isHeld());
            // a tap on the float window's ball opens it on the room; muted there, the room's slot
            // is marked the next time it opens, until unmuted
            ViewGroup window = SignedIn.tapFloatBall(host);
            assertEquals("Ann's den", ((TextView) window.findViewById(R.id.float_room_title)).getText().toString());
            assertFalse(window.findViewById(R.id.iv_update).isShown());
            window.findViewById(R.id.float_room_self_mute_btn).performClick();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            host.run(0);
            window = SignedIn.tapFloatBall(host);
            assertTrue(window.findViewById(R.id.iv_update).isShown());
            window.findViewById(R.id.float_room_self_mute_btn).performClick();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            host.run(0);

            TextView mic = (TextView) room.findViewById(R.id.room_mic_btn);
            mic.performClick();
            SignedIn.until(host, () -> "下麦".contentEquals(mic.getText()));

            ((EditText) room.findViewById(R.id.room_input_edit)).setText("hello room");
            room.findViewById(R.id.room_send_btn).performClick();
            host.run(500);
            assertTrue(host.describe(), host.describe().contains("hello room"));

            // the drawing game (你画我猜), on the mic: its invite screen, whose request asks how to pay
            room.findViewById(R.id.room_game_btn).performClick();
            host.run(0);
            tap(room, "LaunchGameFragment", LaunchGameFragment.guessEntry);
            FragmentActivity invite = (FragmentActivity) host.run(0);
            assertEquals(InviteDrawingActivtiy.class, invite.getClass());
            invite.findViewById(R.id.request_paint).performClick();
            host.run(0);
            DialogFragment pay = (DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("SelectDiamondOrGold");
            pay.getView().findViewById(R.id.ok_view).performClick();
            SignedIn.until(host, invite::isFinishing);
            assertEquals(room, host.run(0));
            // the request comes to the drawer (the first seat, here the asker), who picks a word: the round starts
            SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("DrawingWordTip") != null);
            ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("DrawingWordTip")).getView()
                    .findViewById(R.id.first_word).performClick();
            SignedIn.until(host, () -> ServiceLocator2.get(ChatChannel.class).currentSession().getPosition() > 0);

            // the room monster (boss fight): the owner's free summon of the day, announced in the room
            room.findViewById(R.id.room_game_btn).performClick();
            host.run(0);
            tap(room, "LaunchGameFragment", LaunchGameFragment.monsterEntry);
            Activity boss = host.run(0);
            assertEquals(LaunchBossFightActivity.class, boss.getClass());
            SignedIn.until(host, () -> host.describe().contains("免费召唤 (0/1)"));
            boss.findViewById(R.id.tv_monster_open_free).performClick();
            SignedIn.until(host, () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            SignedIn.until(host, boss::isFinishing);
            assertEquals(room, host.run(0));
            SignedIn.until(host, () -> {
                TipPopupWindow tip = ((VoiceRoomActivity) room).countDownTipsWindow;
                return tip != null && tip.isShowing() && RechargeJobTest.texts(tip.getContentView()).contains("召唤了房间怪兽");
            });

            // the owner's broadcast to the fans from the "+" menu: the broadcasts left today, then one that a fan gets
            Peer fan = new Peer(server, server.addAccount("13800000012", "secret1", "Bob"));
            fan.call(4, "follow.follow", "follow_uid", ServiceLocator2.get(UserManager.class).getSelfId());
            room.findViewById(R.id.room_more_btn).performClick();
            host.run(0);
            GridView menu = (GridView) ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("MultiMessageSelectFragment"))
                    .getView().findViewById(R.id.msg_select_grid);
            int at = 0;
            while (menu.getItemAtPosition(at) != MultiMessageSelectFragment.broadcastItem) {
                at++;
            }
            final int broadcast = at;
            SignedIn.until(host, () -> "3".contentEquals(((TextView) menu.getAdapter().getView(broadcast, null, menu).findViewById(R.id.hot_tv)).getText()));
            tap(room, "MultiMessageSelectFragment", MultiMessageSelectFragment.broadcastItem);
            host.run(0);
            ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("InviteFollowerFragment")).getView()
                    .findViewById(R.id.pop4_ok_tv).performClick();
            SignedIn.until(host, () -> "发送成功".equals(AccountScreens.toast()));
            assertTrue(String.valueOf(fan.call(14, "get_unread_msg")).contains("Ann 邀请你进入房间"));

            // a red bag to the room from the "+" menu
            server.addDiamonds(ServiceLocator2.get(UserManager.class).getSelfId(), 30);
            room.findViewById(R.id.room_more_btn).performClick();
            host.run(0);
            tap(room, "MultiMessageSelectFragment", MultiMessageSelectFragment.redPacketItem);
            Activity redbag = host.run(0);
            assertEquals(SendRedbagActivity.class, redbag.getClass());
            ((EditText) redbag.findViewById(R.id.red_bag_number)).setText("2");
            ((EditText) redbag.findViewById(R.id.red_bag_diamod_number)).setText("20");
            redbag.findViewById(R.id.send_red_bag).performClick();
            SignedIn.until(host, redbag::isFinishing);
            AccountApi account = ServiceLocator2.get(AccountApi.class);
            SignedIn.until(host, () -> account.getDiamondBalance() == 10);
            assertEquals(room, host.run(0));

            // the fruit machine opens and closes from its button
            View fruit = room.findViewById(R.id.room_fruit_machine_view);
            assertTrue(fruit instanceof FruitSurfaceView);
            room.findViewById(R.id.room_fruit_machine_btn).performClick();
            assertTrue(fruit.isShown());
            room.findViewById(R.id.room_fruit_machine_btn).performClick();
            assertFalse(fruit.isShown());

            // the lucky bags' menu, and from it the screen to send one
            room.findViewById(R.id.room_lucky_bag).performClick();
            host.run(0);
            DialogFragment bags = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LuckyBagPopupWindow");
            bags.getView().findViewById(R.id.send_lucky_layout).performClick();
            assertEquals(SendLuckyBagActivity.class, host.run(0).getClass());
            host.current().finish();
            assertEquals(room, host.run(0));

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

    /** Taps the entry of the open menu (a grid in a dialog) as a user does. */
    private static void tap(FragmentActivity room, String menu, KeyValue<Integer, String> entry) {
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(menu);
        GridView grid = (GridView) dialog.getView().findViewById(R.id.msg_select_grid);
        for (int i = 0; i < grid.getCount(); i++) {
            if (grid.getItemAtPosition(i) == entry) {
                grid.performItemClick(null, i, grid.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError(entry.getValue() + " is not in " + menu);
    }
}
