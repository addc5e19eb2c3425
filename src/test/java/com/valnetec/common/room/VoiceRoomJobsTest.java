package com.valnetec.common.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;
import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;
import com.valnetec.coco.voice.activity.SearchVoiceTeam1Activity;
import com.valnetec.common.drawingboard.SketchPadView;
import com.valnetec.common.drawingboard.dialog.InviteDrawingActivtiy;
import com.valnetec.common.fruitMachine.FruitSurfaceView;
import com.valnetec.common.game.boss.LaunchBossFightActivity;
import com.valnetec.common.redbag.OpenRedbagResultActivity;
import com.valnetec.common.redbag.SendRedbagActivity;
import com.valnetec.common.room.dialog.LaunchGameFragment;
import com.valnetec.common.room.dialog.MultiMessageSelectFragment;
import com.valnetec.common.room.dialog.MyLuckyBagFragment;
import com.valnetec.common.room.dialog.OpenLuckyBagActivity;
import com.valnetec.common.room.dialog.SendLuckyBagActivity;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import backend.BackendServer;
import backend.Peer;
import unnamed.AccountApi;
import unnamed.ChatChannel;
import unnamed.ConfigApi;
import unnamed.ConfirmDialog;
import unnamed.GameEventListener;
import unnamed.KeyValue;
import unnamed.LdSessionManager;
import unnamed.LuckyBagAdapter;
import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.StatsApi;
import unnamed.TableModel;
import unnamed.TipPopupWindow;
import unnamed.UserManager;

/**
 * Voice room jobs: My rooms' cards that create a room and the rooms search's filter show; create a
 * room, be in it (its controls can be seen and tapped; the voice service keeps it going; take a seat, send a
 * message, start a round of the drawing game, summon the room monster, send a red bag, bet on a round of
 * the fruit machine, send and grab lucky bags, tell the fans, see its rankings, add music, grab another's
 * red bag), leave it; an invite to it shows as a voice-team message; a room with a password asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class VoiceRoomJobsTest {

    @Test
    public void createEnterSitSendLeave() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000011", "Ann");
            // My rooms shows the cards that create a room; the rooms search's filter opens its game list
            MyVoiceTeamsActivity.start(host.current());
            Activity mine = host.run(0);
            SignedIn.until(host, () -> host.describe().contains("创建娱乐房间"));
            assertTrue(seen(((RecyclerView) mine.findViewById(R.id.top_list)).getChildAt(0).findViewById(R.id.room_card)));
            mine.finish();
            host.run(0);
            host.current().startActivity(new Intent(host.current(), SearchVoiceTeam1Activity.class));
            Activity search = host.run(0);
            SignedIn.clickText(host, "筛选");
            host.run(0);
            SignedIn.clickText(host, window(R.id.vt_filter_button), "选择游戏");
            host.run(0);
            View games = window(R.id.popup_content_list_layout).findViewById(R.id.popup_content_list_layout);
            assertTrue(games instanceof QuickLocationListViewLayout && seen(games));
            // a finger on a row of the list (beside its letter bar) picks it: 确定 is enabled
            SignedIn.touch(host, games.findViewById(R.id.vt_filter_index_entertainment_item));
            assertTrue(window(R.id.vt_filter_confirm_button).findViewById(R.id.vt_filter_confirm_button).isEnabled());
            SignedIn.clickText(host, window(R.id.vt_filter_close_button), "取消");
            search.finish();
            host.run(0);
            CreateVoiceRoomActivity.start(host.current());
            Activity create = host.run(0);
            ((EditText) create.findViewById(R.id.room_name)).setText("Ann's den");
            create.findViewById(R.id.create_room).performClick();
            SignedIn.until(host, () -> host.current() instanceof VoiceRoomActivity);
            FragmentActivity room = (FragmentActivity) host.current();
            assertTrue(host.describe(), host.describe().contains("房号700001"));
            // its input, send, mic, menu, +, game, exit, lucky bag and drawing badge can be seen and tapped
            for (int id : new int[] {R.id.room_input_edit, R.id.room_send_btn, R.id.room_mic_btn, R.id.room_menu_btn, R.id.room_more_btn,
                    R.id.room_game_btn, R.id.room_exit_btn, R.id.room_lucky_bag, R.id.room_paint_layout, R.id.room_message_list}) {
                assertTrue(room.getResources().getResourceEntryName(id), seen(room.findViewById(id)));
            }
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
            // the lobby's lists: the room is the hot one (the most people of kind 0) and among the others
            SignedIn.Answer<java.util.Map> lobby = new SignedIn.Answer<>();
            rooms.clearItemPage(8, lobby);
            lobby.await(host);
            assertEquals(rooms.getSettings().getRid(), rooms.getLinks().get(0).getName());
            assertEquals(rooms.getSettings().getRid(), rooms.getProfiles().get(0).getRid());
            // the online award asked for before its time is refused, with nothing given
            SignedIn.Answer<java.util.List<unnamed.OnlineAwardItem>> early = new SignedIn.Answer<>();
            rooms.fetchEntries(early);
            assertTrue(early.await(host).isEmpty() && early.code == -1);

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
            // the round's price comes from the config table, and is paid
            SignedIn.until(host, () -> "10钻石".contentEquals(((TextView) pay.getView().findViewById(R.id.diamond_txt)).getText()));
            server.addDiamonds(ServiceLocator2.get(UserManager.class).getSelfId(), 10);
            pay.getView().findViewById(R.id.ok_view).performClick();
            SignedIn.until(host, invite::isFinishing);
            assertEquals(room, host.run(0));
            // back in the room, its head shows again
            assertTrue(host.describe(), host.describe().contains("房号700001"));
            // the request comes to the drawer (the first seat, here the asker), who picks a word: the round starts
            SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("DrawingWordTip") != null);
            host.run(500);
            assertEquals(1, room.getSupportFragmentManager().getFragments().stream().filter(f -> f != null && "DrawingWordTip".equals(f.getTag())).count());
            TextView word = (TextView) ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("DrawingWordTip")).getView()
                    .findViewById(R.id.first_word);
            SignedIn.touch(host, word);
            SignedIn.until(host, () -> ServiceLocator2.get(ChatChannel.class).currentSession().getPosition() > 0
                    && ServiceLocator2.get(ChatChannel.class).currentSession().getName() != null);
            assertEquals(word.getText().toString(), ServiceLocator2.get(ChatChannel.class).currentSession().getName());
            // the room's drawing badge follows the round: drawing, the board opens, folded the badge shows it
            // again; another user who comes into the room sees the round
            VoiceRoomActivity inRoom = (VoiceRoomActivity) room;
            SignedIn.until(host, () -> "绘画中".contentEquals(inRoom.roomPaintTxt.getText()));
            SignedIn.until(host, () -> inRoom.sketchPad.getPaintView().isShown() && "你画我猜".contentEquals(inRoom.roomPaintTxt.getText()));
            // the pad's tools lie over the music panel: its eraser takes a finger
            SignedIn.touch(host, inRoom.sketchPad.findViewById(R.id.eraser_icon));
            assertEquals(2, ((SketchPadView) inRoom.sketchPad.findViewById(R.id.sketch_pad_view)).getM_strokeType());
            View fold = inRoom.sketchPad.findViewById(R.id.anchor_fold);
            assertTrue(fold.isShown() && fold.getWidth() > 0 && fold.getHeight() > 0);
            fold.performClick();
            assertTrue("绘画中".contentEquals(inRoom.roomPaintTxt.getText()) && !inRoom.sketchPad.getPaintView().isShown());
            String rid = rooms.getSettings().getRid();
            Peer guest = new Peer(server, server.addAccount("13800000013", "secret1", "Cat"));
            guest.call(4, "room.enter", "rid", rid);
            int round = ServiceLocator2.get(ChatChannel.class).currentSession().getPosition();
            assertTrue(String.valueOf(guest.call(4, "paint.cur_paint", "rid", rid)).contains("data={paint_id=" + round + ","));
            // the guest's chat message that is the round's word wins the first place
            java.util.Map<String, Object> guess = new java.util.HashMap<>();
            guess.put("type", 0);
            guess.put("content", ServiceLocator2.get(ChatChannel.class).currentSession().getName());
            guest.call(4, "paint.guess_word", "rid", rid, "data", guess);
            SignedIn.until(host, () -> ServiceLocator2.get(ChatChannel.class).currentSession().getOwner() != null);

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
            // a second summon the same day is refused
            SignedIn.Answer<Object> again = new SignedIn.Answer<>();
            ServiceLocator2.get(GameEventListener.class).confirmCall(rid, "1", again);
            again.await(host);
            assertEquals(Integer.valueOf(2), again.code);

            // the owner's broadcast to the fans from the "+" menu: the broadcasts left today, then one that a fan gets
            int bob = server.addAccount("13800000012", "secret1", "Bob");
            Peer fan = new Peer(server, bob);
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
            SignedIn.touch(host, redbag.findViewById(R.id.send_red_bag));
            SignedIn.until(host, redbag::isFinishing);
            AccountApi account = ServiceLocator2.get(AccountApi.class);
            SignedIn.until(host, () -> account.getDiamondBalance() == 10);
            assertEquals(room, host.run(0));

            // the fruit machine opens on a round (a frame of it drawn on a bitmap: the surface does not draw here);
            // game coins from its 兑换, a bet on each of the six fruits, and it closes; the result comes later
            server.addDiamonds(ServiceLocator2.get(UserManager.class).getSelfId(), 80);
            FruitSurfaceView fruit = (FruitSurfaceView) room.findViewById(R.id.room_fruit_machine_view);
            room.findViewById(R.id.room_fruit_machine_btn).performClick();
            assertTrue(fruit.isShown());
            TableModel machine = ServiceLocator2.get(TableModel.class);
            SignedIn.until(host, () -> machine.getRowCount() == 1 && machine.getSections().size() == 6);
            host.run(0);
            FruitSurfaceView.getRenderer(fruit).draw2(new Canvas(Bitmap.createBitmap(fruit.getWidth(), fruit.getHeight(), Bitmap.Config.ARGB_8888)));
            tap(fruit, (Region) drawn(fruit, "closeRegion"));
            host.run(0);
            DialogFragment exchange = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("diamondGameCoinChangeFragment");
            ((EditText) exchange.getView().findViewById(R.id.diamond_input)).setText("30");
            exchange.getView().findViewById(R.id.exchange_submit).performClick();
            StatsApi coins = ServiceLocator2.get(StatsApi.class);
            SignedIn.until(host, () -> coins.getTotal() == 300);
            for (Region bet : (Region[]) drawn(fruit, "betRegions")) {
                tap(fruit, bet);
            }
            SignedIn.until(host, () -> coins.getTotal() == 0);
            room.findViewById(R.id.room_fruit_machine_btn).performClick();
            assertFalse(fruit.isShown());

            // lucky bags: one sent from the menu (500 gold, bought as the gold screen does) that Bob grabs a share of;
            // one that Bob sends comes to the room and is grabbed; the sent bags list Bob's grab
            new Peer(server, ServiceLocator2.get(UserManager.class).getSelfId()).call(4, "pay.buy_gold", "number", 50);
            room.findViewById(R.id.room_lucky_bag).performClick();
            host.run(0);
            DialogFragment bags = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LuckyBagPopupWindow");
            bags.getView().findViewById(R.id.send_lucky_layout).performClick();
            Activity sendBag = host.run(0);
            assertEquals(SendLuckyBagActivity.class, sendBag.getClass());
            assertTrue(host.describe(), host.describe().contains("本日还可发送3个福袋"));
            sendBag.findViewById(R.id.send_btn).performClick();
            SignedIn.until(host, () -> sendBag.isFinishing() && account.getGoldCount() == 0);
            assertEquals(room, host.run(0));
            String bagRoom = rooms.getSettings().getRid();
            fan.call(4, "room.enter", "rid", bagRoom);
            assertTrue(String.valueOf(fan.call(4, "fuku.take_fuku", "rid", bagRoom)).contains("number=100"));
            server.addDiamonds(bob, 50);
            fan.call(4, "pay.buy_gold", "number", 50);
            fan.call(4, "fuku.send_fuku", "rid", bagRoom);
            SignedIn.until(host, () -> ServiceLocator2.get(ConfigApi.class).getConfigMode() == 1);
            room.findViewById(R.id.room_lucky_bag).performClick();
            host.run(0);
            ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LuckyBagPopupWindow")).getView()
                    .findViewById(R.id.open_lucky_layout).performClick();
            SignedIn.until(host, () -> host.current() instanceof OpenLuckyBagActivity);
            assertTrue(host.describe(), host.describe().contains("成功抢到Bob的福袋") && host.describe().contains("金币×100"));
            host.current().findViewById(R.id.back).performClick();
            assertEquals(room, host.run(0));
            room.findViewById(R.id.room_lucky_bag).performClick();
            host.run(0);
            ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LuckyBagPopupWindow")).getView()
                    .findViewById(R.id.my_lucky_layout).performClick();
            host.run(0);
            MyLuckyBagFragment myBags = (MyLuckyBagFragment) room.getSupportFragmentManager().findFragmentByTag("MyLuckyBagFragment");
            LuckyBagAdapter sent = MyLuckyBagFragment.getSendAdapter(myBags);
            SignedIn.until(host, () -> sent.getCount() == 1);
            assertTrue(RechargeJobTest.texts(sent.getView(0, null, null)).startsWith("Bob\n抢到了\n"));
            myBags.dismiss();

            // the room's rankings: Bob's rose puts him first on its wealth board (富豪榜)
            server.addDiamonds(bob, 10);
            fan.call(4, "pay.buy_item", "itemid", 1, "gain_uid", ServiceLocator2.get(UserManager.class).getSelfId(), "money_type", 1, "rid", bagRoom);
            SignedIn.tap(host, room.findViewById(R.id.room_rank));
            host.run(0);
            DialogFragment ranks = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RankingListFragment");
            SignedIn.until(host, () -> {
                TextView first = (TextView) ranks.getDialog().findViewById(R.id.number_one_name);
                return first != null && seen(first) && "Bob".contentEquals(first.getText());
            });
            assertTrue(RechargeJobTest.texts(ranks.getDialog().getWindow().getDecorView()).contains("富豪榜"));
            ranks.dismiss();
            // the music panel's list, empty, offers to add music: its ways to add music
            SignedIn.tap(host, room.findViewById(R.id.music_panel_menu));
            SignedIn.tap(host, room.findViewById(R.id.music_panel_added));
            host.run(0);
            ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("AddedMusicOptionFragment")).dismiss();
            // a song added (a file the picker picked) is listed in the panel
            android.net.Uri song = android.net.Uri.fromFile(java.io.File.createTempFile("song", ".mp3"));
            ServiceLocator2.get(unnamed.SearchApi.class).handleSearchIntent(new Intent().setData(song), added -> { });
            SignedIn.until(host, () -> inRoom.musicListAdapter.getCount() == 1);

            // Bob's red bag in the room shows as his; a tap on it opens it and Ann takes its share
            server.addDiamonds(bob, 10);
            Object bagId = fan.call(4, "redpackets.create_red_packet", "type", 0, "num", 1, "diamond", 10, "msg", "for Ann").get("id");
            HashMap<String, Object> bagMessage = new HashMap<>();
            bagMessage.put("uid", bob);
            bagMessage.put("type", 25);
            bagMessage.put("content", "{\"msg\":\"for Ann\",\"type\":0,\"id\":\"" + bagId + "\"}");
            fan.call(4, "paint.guess_word", "rid", bagRoom, "data", bagMessage);
            SignedIn.until(host, () -> host.describe().contains("Bob发了一个红包"));
            int diamonds = account.getDiamondBalance();
            SignedIn.clickText(host, "Bob发了一个红包");
            SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("OpenRedbagFragment") != null);
            ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("OpenRedbagFragment")).getDialog().findViewById(R.id.btn_open).performClick();
            SignedIn.until(host, () -> host.current() instanceof OpenRedbagResultActivity && account.getDiamondBalance() == diamonds + 10);
            host.current().finish();
            assertEquals(room, host.run(0));

            // the fruit machine's round is over by now: its result shows in the room, and the winning bet is paid
            TextView won = (TextView) room.findViewById(R.id.room_floating_text);
            SignedIn.until(host, () -> won.getText().toString().matches("\\+[24]00"));
            assertEquals(Integer.parseInt(won.getText().toString().substring(1)), coins.getTotal());

            // left from the menu's 退出房间 (the menu scrolls), which asks first
            SignedIn.tap(host, room.findViewById(R.id.room_menu_btn));
            host.run(0);
            java.util.ArrayList<View> quit = new java.util.ArrayList<>();
            ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("VoiceTeamRoomMenuPopup")).getView()
                    .findViewsWithText(quit, "退出房间", View.FIND_VIEWS_WITH_TEXT);
            SignedIn.touch(host, quit.get(0));
            SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("ExitRoomFragment") != null);
            DialogFragment exit = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ExitRoomFragment");
            assertTrue(RechargeJobTest.texts(exit.getView()).contains("确定退出房间吗？"));
            SignedIn.touch(host, exit.getView().findViewById(R.id.confirm));
            SignedIn.until(host, () -> room.isFinishing() && !rooms.isOnline());

            // Bob, still in the room, invites Ann to it: a 厅队消息 row of the chats shows it, and opens the team messages
            fan.call(19, "cs_invite", "uid", ServiceLocator2.get(UserManager.class).getSelfId(), "message", "join us");
            host.run(0).findViewById(R.id.skip).performClick();
            host.run(500).findViewById(R.id.main_tab_chat).performClick();
            SignedIn.until(host, () -> host.describe().contains("厅队消息"));
            SignedIn.clickText(host, "厅队消息");
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("Bob邀请你约战【Ann's den】"));

            // Bob's room with a password, tapped in the rooms search, asks for it: a wrong one is refused, the right one enters
            fan.call(4, "room.create", "title", "Bob's vault", "pwd", "1234");
            host.current().startActivity(new Intent(host.current(), SearchVoiceTeam1Activity.class));
            FragmentActivity find = (FragmentActivity) host.run(0);
            ((EditText) find.findViewById(R.id.vt_v2_message_search)).setText("vault");
            SignedIn.tap(host, find.findViewById(R.id.vt_v2_search));
            SignedIn.until(host, () -> host.describe().contains("Bob's vault"));
            SignedIn.clickText(host, "Bob's vault");
            SignedIn.until(host, () -> find.getSupportFragmentManager().findFragmentByTag("tag_input_dialog") != null);
            View ask = ((DialogFragment) find.getSupportFragmentManager().findFragmentByTag("tag_input_dialog")).getView();
            TextView tips = (TextView) ask.findViewById(R.id.input_tips);
            ((EditText) ask.findViewById(R.id.input_contact)).setText("4321");
            assertTrue(seen(ask.findViewById(R.id.input_confirm)));
            ask.findViewById(R.id.input_confirm).performClick();
            SignedIn.until(host, () -> tips.isShown() && "密码错误".contentEquals(tips.getText()));
            ((EditText) ask.findViewById(R.id.input_contact)).setText("1234");
            ask.findViewById(R.id.input_confirm).performClick();
            SignedIn.until(host, () -> host.current() instanceof VoiceRoomActivity && "Bob's vault".equals(rooms.getSettings().getTitle()));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /** Shown on the screen with a size, where a finger can tap it. */
    private static boolean seen(View view) {
        Rect onScreen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(onScreen) && !onScreen.isEmpty();
    }

    /** The open window (such as a popup's) that holds the view of that id. */
    private static View window(int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            if (window.findViewById(id) != null) {
                return window;
            }
        }
        throw new AssertionError("no window holds " + id);
    }

    /** A region the fruit machine's renderer laid out in its last frame. */
    private static Object drawn(FruitSurfaceView fruit, String region) throws ReflectiveOperationException {
        Object renderer = FruitSurfaceView.getRenderer(fruit);
        Field field = renderer.getClass().getDeclaredField(region);
        field.setAccessible(true);
        return field.get(renderer);
    }

    /** Taps the middle of a region of the fruit machine as a finger does. */
    private static void tap(FruitSurfaceView fruit, Region region) {
        Rect at = region.getBounds();
        long time = SystemClock.uptimeMillis();
        fruit.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        fruit.onTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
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
