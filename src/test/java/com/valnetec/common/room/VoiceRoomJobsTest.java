package com.valnetec.common.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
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
import android.widget.ImageView;
import android.widget.ListView;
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
import com.valnetec.common.room.widget.MusicPanel;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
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
 * the fruit machine, send and grab lucky bags, tell the fans, see its rankings, add music and play it, manage its
 * members, fill its energy bar, break its egg and get its round's award, grab another's red bag), leave it; an invite to it shows as a voice-team message; a room with a password asks for it,
 * and there a gift to its host counts up his 金豆, and a gift in more gold than the user has offers auto-exchange.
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
            // with both gift bubbles busy, gifts wait; one more of a waiting gift's combo adds its count to it
            View[] bubbles = {new com.valnetec.coco.ui.GiftMessageLayout(room), new com.valnetec.common.room.widget.GiftMessageLayout(room)};
            for (String gift : new String[] {"1,a,1", "2,b,1", "3,c,2", "3,c,3"}) {
                String[] g = gift.split(",");
                String json = "{\"from_uid\":" + g[0] + ",\"config_id\":1,\"giftMessageId\":\"" + g[1] + "\",\"num\":" + g[2] + "}";
                com.valnetec.coco.ui.GiftMessageLayout.showMessageFor((com.valnetec.coco.ui.GiftMessageLayout) bubbles[0], new unnamed.RoomMessage(null, 22, json, null));
                unnamed.ChatMessage message = new unnamed.ChatMessage();
                message.setContent(json);
                com.valnetec.common.room.widget.GiftMessageLayout.showGiftMessage((com.valnetec.common.room.widget.GiftMessageLayout) bubbles[1], message);
            }
            for (View layout : bubbles) {
                Field pending = layout.getClass().getDeclaredField("pendingMessages");
                pending.setAccessible(true);
                List<?> waiting = (List<?>) pending.get(layout);
                assertEquals(1, waiting.size());
                Object content = waiting.get(0).getClass().getMethod("getContent").invoke(waiting.get(0));
                assertEquals(5, unnamed.GiftMessageInfo.fromJson((String) content).getNum());
            }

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
            int cat = server.addAccount("13800000013", "secret1", "Cat");
            Peer guest = new Peer(server, cat);
            guest.call(4, "room.enter", "rid", rid);
            int round = ServiceLocator2.get(ChatChannel.class).currentSession().getPosition();
            assertTrue(String.valueOf(guest.call(4, "paint.cur_paint", "rid", rid)).contains("data={paint_id=" + round + ","));
            // the guest's chat message that is the round's word wins the first place
            java.util.Map<String, Object> guess = new java.util.HashMap<>();
            guess.put("type", 0);
            guess.put("content", ServiceLocator2.get(ChatChannel.class).currentSession().getName());
            guest.call(4, "paint.guess_word", "rid", rid, "data", guess);
            SignedIn.until(host, () -> ServiceLocator2.get(ChatChannel.class).currentSession().getOwner() != null);
            // her news cards (17, 18) that hold no JSON show blank in new rows, and the chat goes on
            ListView chat = (ListView) room.findViewById(R.id.room_message_list);
            int before = chat.getCount();
            for (int type : new int[] {17, 18}) {
                java.util.Map<String, Object> card = new java.util.HashMap<>();
                card.put("type", type);
                card.put("content", "not json");
                guest.call(4, "paint.guess_word", "rid", rid, "data", card);
            }
            java.util.Map<String, Object> after = new java.util.HashMap<>();
            after.put("type", 0);
            after.put("content", "after the cards");
            guest.call(4, "paint.guess_word", "rid", rid, "data", after);
            SignedIn.until(host, () -> chat.getCount() >= before + 3);
            StringBuilder rows = new StringBuilder();
            for (int i = before; i < chat.getCount(); i++) {
                rows.append(RechargeJobTest.texts(chat.getAdapter().getView(i, null, chat)));
            }
            assertTrue(rows.toString().contains("after the cards"));

            // room identities (菜单 → 房间设置 → 身份设定): Dee, come in, given 土豪, then made an admin (whom the
            // lists of people to pick from leave out); she leaves again
            Peer dee = new Peer(server, server.addAccount("13800000014", "secret1", "Dee"));
            dee.call(4, "room.enter", "rid", rid);
            identity(host, room, R.id.identity_type_3_view, R.id.identity_type_3_number, "Dee");
            identity(host, room, R.id.identity_type_2_view, R.id.identity_type_2_number, "Dee");
            assertTrue(rooms.getTagSet().size() == 1 && String.valueOf(guest.call(4, "room.get_vest_map", "rid", rid)).contains("vest_1=[{uid="));
            dee.call(4, "room.leave", "rid", rid);

            // a skill on Cat, seated: her seat's 技能 opens the skills; the one Ann opened, paid in diamonds,
            // hits her: it crosses the room, Ann is shown what it did, Cat gets its battle message
            int me = ServiceLocator2.get(UserManager.class).getSelfId();
            server.addDiamonds(me, 20);
            new Peer(server, me).call(4, "pay.buy_gold", "number", 10);
            assertEquals(0, new Peer(server, me).call(4, "battle.skill_lvlup", "skillid", 1).get("result"));
            guest.call(4, "room.sitdown", "rid", rid, "seat", -1);
            View catSeat = room.findViewById(R.id.head_radio_seat_1);
            SignedIn.until(host, () -> rooms.getBannerList().get(1).uid > 0);
            SignedIn.tap(host, catSeat);
            SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("RoomMemberOpreate") != null);
            SignedIn.tap(host, ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomMemberOpreate")).getView()
                    .findViewById(R.id.member_skill));
            SignedIn.until(host, () -> {
                DialogFragment panel = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("SkillLaunchPanelFragment");
                android.widget.ListView list = panel == null || panel.getView() == null ? null : (android.widget.ListView) panel.getView().findViewById(R.id.skill_list);
                // the skill shows opened (with its cost) once the panel's skills are loaded again
                return list != null && list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.cost).isShown();
            });
            android.widget.ListView skills = (android.widget.ListView) ((DialogFragment) room.getSupportFragmentManager()
                    .findFragmentByTag("SkillLaunchPanelFragment")).getView().findViewById(R.id.skill_list);
            assertTrue(RechargeJobTest.texts(skills.getChildAt(0)).contains("Mute"));
            // posted to the room, it crosses the room's screen (animations end at once here: the effect's view is
            // seen as it is added)
            int[] crossed = {0};
            ((ViewGroup) inRoom.skillEffects.findViewById(R.id.container)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    crossed[0]++;
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
            SignedIn.tap(host, skills.getChildAt(0));
            SignedIn.until(host, () -> crossed[0] == 1);
            SignedIn.until(host, () -> {
                DialogFragment effect = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("SkillEffectFragment");
                return effect != null && effect.getView() != null && RechargeJobTest.texts(effect.getView()).contains("你对「Cat」使用了「Mute」");
            });
            assertEquals(0, ServiceLocator2.get(AccountApi.class).getDiamondBalance());
            assertTrue(String.valueOf(guest.call(8, "get_recent_sysmsg")).contains("battle.trans_battle_info"));
            ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("SkillEffectFragment")).dismiss();
            guest.call(4, "room.standup", "rid", rid);
            // Cat's Mute on Ann lasts (禁言): the seat Ann would move to tells her so (SkillJinyanFragment)
            server.addDiamonds(cat, 20);
            guest.call(4, "pay.buy_gold", "number", 10);
            guest.call(4, "battle.skill_lvlup", "skillid", 1);
            assertEquals(0, guest.call(4, "battle.hit", "targetuid", me, "skillid", 1, "diamond", 1, "rid", rid).get("result"));
            SignedIn.touch(host, room.findViewById(R.id.head_radio_seat_2));
            SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("PositionAvailableFragment") != null);
            SignedIn.touch(host, shown(((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("PositionAvailableFragment"))
                    .getDialog().getWindow().getDecorView(), "移到此麦位"));
            muteNotice(host, room);
            assertTrue(rooms.getBannerList().get(2).uid <= 0);
            // a GIF that is downloaded tells its load finished once, after it is shown
            List<String> steps = new ArrayList<>();
            unnamed.GifEngine.getInstance().display(new pl.droidsonroids.gif.GifImageView(room), "http://127.0.0.1:18080/files/jinyan.gif?again", new unnamed.GifLoadAdapter() {
                @Override
                public void onLoadSuccess(pl.droidsonroids.gif.GifImageView view, pl.droidsonroids.gif.GifDrawable drawable) {
                    steps.add("shown");
                }

                @Override
                public void onLoadFinished() {
                    steps.add("finished");
                }
            });
            SignedIn.until(host, () -> steps.contains("shown") && steps.get(steps.size() - 1).equals("finished"));
            assertEquals(Arrays.asList("shown", "finished"), steps);
            // nor does her text go to the room
            ((EditText) room.findViewById(R.id.room_input_edit)).setText("quiet please");
            SignedIn.tap(host, room.findViewById(R.id.room_send_btn));
            muteNotice(host, room);
            assertFalse(RechargeJobTest.texts(room.findViewById(R.id.room_message_list)).contains("quiet please"));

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

            // the owner's broadcast to the fans from the "+" menu: the broadcasts left today, then one sent (a fan's card: ChatFriendsGroupsJobsTest)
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
            assertEquals(2L, new Peer(server, me).call(4, "follow.get_invite_times").get("invite_times"));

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
            // the songs on the phone's storage play in the room
            playSongs(host, inRoom);
            manageMembers(server, host, inRoom, fan, bob, guest);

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

            // the room shared with a group of Ann's (菜单 → 分享房间 → 好友 → 邀请群组 → the group → 确定): the group gets its card
            int ann = ServiceLocator2.get(UserManager.class).getSelfId();
            Object denFans = ((java.util.Map<?, ?>) new Peer(server, ann).call(4, "groups.create_group", "g_name", "den fans", "verify_mode", 2)
                    .get("data")).get("group_uid");
            fan.call(4, "groups.apply_join", "g_uid", denFans, "msg", "");
            SignedIn.until(host, () -> ServiceLocator2.get(unnamed.GroupApi.class).getGroups().size() == 1);
            SignedIn.tap(host, room.findViewById(R.id.room_menu_btn));
            host.run(0);
            java.util.ArrayList<View> share = new java.util.ArrayList<>();
            ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("VoiceTeamRoomMenuPopup")).getView()
                    .findViewsWithText(share, "分享房间", View.FIND_VIEWS_WITH_TEXT);
            SignedIn.touch(host, share.get(0));
            SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("ShareVoiceRoomFragment") != null);
            SignedIn.clickText(host, ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ShareVoiceRoomFragment"))
                    .getDialog().getWindow().getDecorView(), "好友");
            Activity contacts = host.run(0);
            SignedIn.tap(host, contacts.findViewById(R.id.btn_invite_sms));
            Activity pick = host.run(0);
            SignedIn.until(host, () -> host.describe().contains("den fans"));
            SignedIn.clickText(host, "den fans");
            SignedIn.tap(host, ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
            SignedIn.until(host, () -> pick.isFinishing() && "邀请已发送".equals(AccountScreens.toast()));
            SignedIn.until(host, () -> String.valueOf(fan.call(4, "groups.get_group_unread_msg")).contains(rid));
            assertEquals(room, host.run(0));

            // Ann's 禁言 ends after its time: the empty seat's 移到此麦位 then moves her there
            SignedIn.until(host, () -> ServiceLocator2.get(unnamed.SkillService.class).getMyBuffer(2, rid) == null);
            SignedIn.touch(host, room.findViewById(R.id.head_radio_seat_1));
            SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("PositionAvailableFragment") != null);
            SignedIn.touch(host, shown(((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("PositionAvailableFragment"))
                    .getDialog().getWindow().getDecorView(), "移到此麦位"));
            SignedIn.until(host, () -> rooms.getBannerList().get(1).uid == me);
            assertNull(room.getSupportFragmentManager().findFragmentByTag("SkillJinyanFragment"));
            // Bob's Mute on her: she may leave her seat (下麦), but 上麦 shows the notice and seats her nowhere
            server.addDiamonds(bob, 20);
            fan.call(4, "pay.buy_gold", "number", 10);
            fan.call(4, "battle.skill_lvlup", "skillid", 1);
            assertEquals(0, fan.call(4, "battle.hit", "targetuid", me, "skillid", 1, "diamond", 1, "rid", rid).get("result"));
            SignedIn.until(host, () -> ServiceLocator2.get(unnamed.SkillService.class).getMyBuffer(2, rid) != null);
            SignedIn.tap(host, mic);
            SignedIn.until(host, () -> "上麦".contentEquals(mic.getText()));
            SignedIn.tap(host, mic);
            muteNotice(host, room);
            assertTrue("上麦".contentEquals(mic.getText()) && rooms.getBannerList().stream().noneMatch(seat -> seat != null && seat.uid == me));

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
            // renamed, the room she left takes its new name in her rooms' history once 我的房间 opens
            new Peer(server, me).call(4, "room.update_attribute", "rid", rid, "title", "Ann's hall");
            MyVoiceTeamsActivity.start(host.current());
            host.run(0);
            SignedIn.until(host, () -> rooms.getNotices().stream().anyMatch(team -> "Ann's hall".equals(team.getTitleName())));
            host.current().finish();
            host.run(0);

            // Bob's room with a password, tapped in the rooms search, asks for it: a wrong one is refused, the right one enters
            fan.call(4, "room.create", "title", "Bob's vault", "pwd", "1234");
            host.current().startActivity(new Intent(host.current(), SearchVoiceTeam1Activity.class));
            FragmentActivity find = (FragmentActivity) host.run(0);
            AccountScreens.fill(find.getWindow().getDecorView(), "房间名称或房间号", "vault");
            SignedIn.tap(host, find.findViewById(R.id.vt_v2_search));
            SignedIn.until(host, () -> host.describe().contains("Bob's vault"));
            SignedIn.clickText(host, "Bob's vault");
            SignedIn.until(host, () -> find.getSupportFragmentManager().findFragmentByTag("tag_input_dialog") != null);
            View ask = ((DialogFragment) find.getSupportFragmentManager().findFragmentByTag("tag_input_dialog")).getView();
            TextView tips = (TextView) ask.findViewById(R.id.input_tips);
            // the dialog says what it asks for: 房间密码, over its field
            assertTrue(RechargeJobTest.texts(ask), RechargeJobTest.texts(ask).contains("房间密码"));
            AccountScreens.fill(ask, "请输入房间密码", "4321");
            assertTrue(seen(ask.findViewById(R.id.input_confirm)));
            ask.findViewById(R.id.input_confirm).performClick();
            SignedIn.until(host, () -> tips.isShown() && "密码错误".contentEquals(tips.getText()));
            ((EditText) ask.findViewById(R.id.input_contact)).setText("1234");
            ask.findViewById(R.id.input_confirm).performClick();
            SignedIn.until(host, () -> host.current() instanceof VoiceRoomActivity && "Bob's vault".equals(rooms.getSettings().getTitle()));

            // the room's 礼物 sends a gift to its host: Bob, on the first seat
            String vault = rooms.getSettings().getRid();
            fan.call(4, "room.enter", "rid", vault);
            fan.call(4, "room.sitdown", "rid", vault, "seat", 1);
            FragmentActivity vaultRoom = (FragmentActivity) host.current();
            SignedIn.until(host, () -> rooms.getBannerList() != null && rooms.getBannerList().get(0).uid == bob);
            // Bob's Mute on Ann, a plain member here: a tap on an empty open seat shows the notice and seats her nowhere
            server.addDiamonds(bob, 10);
            assertEquals(0, fan.call(4, "battle.hit", "targetuid", me, "skillid", 1, "diamond", 1, "rid", vault).get("result"));
            SignedIn.until(host, () -> ServiceLocator2.get(unnamed.SkillService.class).getMyBuffer(2, vault) != null);
            SignedIn.touch(host, vaultRoom.findViewById(R.id.head_radio_seat_1));
            muteNotice(host, vaultRoom);
            assertTrue(rooms.getBannerList().stream().noneMatch(seat -> seat != null && seat.uid == me));
            View gift = vaultRoom.findViewById(R.id.room_rose_btn);
            assertEquals("礼物", ((TextView) gift).getText().toString());
            SignedIn.tap(host, gift);
            SignedIn.until(host, () -> vaultRoom.getSupportFragmentManager().findFragmentByTag("BuyGiftDialogFragment") != null);
            // a crown (1000 diamonds): the room head's 金豆 counts his gold beans up by its 1000
            long beans = ((Number) fan.call(4, "anchor.get_gold_bean_by_uid", "req_uid", bob).get("gold_bean")).longValue();
            TextView goldBeans = (TextView) vaultRoom.findViewById(R.id.head_radio_gold_bean_text_view);
            SignedIn.until(host, () -> goldBeans.isShown() && ("金豆 " + beans).contentEquals(goldBeans.getText()));
            server.addDiamonds(me, 1000);
            DialogFragment gifts = (DialogFragment) vaultRoom.getSupportFragmentManager().findFragmentByTag("BuyGiftDialogFragment");
            SignedIn.until(host, () -> gifts.getDialog() != null && RechargeJobTest.texts(gifts.getDialog().getWindow().getDecorView()).contains("crown"));
            SignedIn.clickText(host, gifts.getDialog().getWindow().getDecorView(), "crown");
            // 送出 tapped twice before its answer, with a second crown's diamonds at hand, sends one crown only (checked below)
            server.addDiamonds(me, 1000);
            View send = gifts.getDialog().findViewById(R.id.send);
            SignedIn.tap(host, send);
            send.performClick();
            SignedIn.until(host, () -> ("金豆 " + (beans + 1000)).contentEquals(goldBeans.getText()));
            // 99 cakes (100 gold each), more gold than Ann has: her auto-exchange being off, 送出 brings its offer, whose
            // 手动兑换 closes it and opens the gold exchange (the panel sends what it shows picked: wait for its total)
            SignedIn.until(host, () -> vaultRoom.getSupportFragmentManager().findFragmentByTag("BuyGiftDialogFragment") == null);
            SignedIn.tap(host, gift);
            SignedIn.until(host, () -> vaultRoom.getSupportFragmentManager().findFragmentByTag("BuyGiftDialogFragment") != null);
            DialogFragment golds = (DialogFragment) vaultRoom.getSupportFragmentManager().findFragmentByTag("BuyGiftDialogFragment");
            SignedIn.until(host, () -> golds.getDialog() != null && RechargeJobTest.texts(golds.getDialog().getWindow().getDecorView()).contains("cake"));
            SignedIn.tap(host, golds.getDialog().findViewById(R.id.gold_tab));
            SignedIn.clickText(host, golds.getDialog().getWindow().getDecorView(), "cake");
            TextView total = (TextView) golds.getDialog().findViewById(R.id.gift_sum_price);
            SignedIn.until(host, () -> "100".contentEquals(total.getText()));
            SignedIn.tap(host, golds.getDialog().findViewById(R.id.num_text));
            ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
            SignedIn.until(host, () -> windows.getViews().stream().anyMatch(w -> RechargeJobTest.texts(w).contains("其他数量")));
            SignedIn.clickText(host, windows.getViews().stream().filter(w -> RechargeJobTest.texts(w).contains("其他数量")).findFirst().get(), "99");
            SignedIn.until(host, () -> "9900".contentEquals(total.getText()));
            SignedIn.tap(host, golds.getDialog().findViewById(R.id.send));
            SignedIn.until(host, () -> vaultRoom.getSupportFragmentManager().findFragmentByTag("AutoExchangeCoinConfirmDialog") != null);
            DialogFragment offer = (DialogFragment) vaultRoom.getSupportFragmentManager().findFragmentByTag("AutoExchangeCoinConfirmDialog");
            SignedIn.until(host, () -> offer.getView() != null && RechargeJobTest.texts(offer.getView()).contains("金币或游戏币不足"));
            SignedIn.tap(host, offer.getView().findViewById(R.id.auto_exchange_coin_cancel));
            SignedIn.until(host, () -> vaultRoom.getSupportFragmentManager().findFragmentByTag("AutoExchangeCoinConfirmDialog") == null
                    && vaultRoom.getSupportFragmentManager().findFragmentByTag("DianmondGoldChangeFragment") != null);
            // by now Ann's later orders are answered: the double-tapped crown counted Bob's beans up by one crown's 1000
            assertEquals(beans + 1000, ((Number) fan.call(4, "anchor.get_gold_bean_by_uid", "req_uid", bob).get("gold_bean")).longValue());
            assertEquals("金豆 " + (beans + 1000), goldBeans.getText().toString());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /**
     * The room owner gives a member an identity from 菜单 → 房间设置 → 身份设定: the identity's row, its
     * list's 添加, the member picked among the room's people and 确定; the list then holds the member,
     * and 身份设定 counts one.
     */
    private static void identity(AppHost host, FragmentActivity room, int row, int count, String member) throws Exception {
        SignedIn.tap(host, room.findViewById(R.id.room_menu_btn));
        host.run(0);
        java.util.ArrayList<View> settings = new java.util.ArrayList<>();
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("VoiceTeamRoomMenuPopup")).getView()
                .findViewsWithText(settings, "房间设置", View.FIND_VIEWS_WITH_TEXT);
        SignedIn.touch(host, settings.get(0));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("RoomManageFragment") != null);
        SignedIn.tap(host, ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomManageFragment")).getDialog()
                .findViewById(R.id.room_manage_set));
        Activity identities = host.run(0);
        assertEquals(VRIdentitySettingActivity.class, identities.getClass());
        SignedIn.until(host, () -> "0".contentEquals(((TextView) identities.findViewById(count)).getText()));
        SignedIn.tap(host, identities.findViewById(row));
        Activity list = host.run(0);
        SignedIn.tap(host, list.findViewById(R.id.add));
        Activity people = host.run(0);
        SignedIn.until(host, () -> host.describe().contains(member));
        SignedIn.clickText(host, member);
        SignedIn.tap(host, people.findViewById(R.id.title_bar_right_textview));
        SignedIn.until(host, () -> people.isFinishing() && host.current() == list);
        SignedIn.until(host, () -> host.describe().contains(member));
        list.finish();
        assertEquals(identities, host.run(0));
        SignedIn.until(host, () -> "1".contentEquals(((TextView) identities.findViewById(count)).getText()));
        identities.finish();
        assertEquals(room, host.run(0));
    }

    /**
     * Room music: two songs, each with its lyric, on the phone's storage. 一键添加本地音乐 from the panel's open
     * list lists them, and the bar stays on the screen below the list; a tap on the first of them plays it: the
     * bar shows its name and its progress moves, its sound reaches the speaker; paused it stands, then goes on;
     * the lyric button shows its lyric; the next song follows it. Paused, 歌单 folds the list.
     */
    private static void playSongs(AppHost host, VoiceRoomActivity room) throws Exception {
        String[] names = {"晴天", "稻香"};
        for (int i = 0; i < names.length; i++) {
            File storage = Environment.getExternalStorageDirectory(), lyric = new File(storage, "MIUI/music/lyric/" + names[i] + ".lrc");
            song(new File(storage, "Music/" + names[i] + ".mp3"), 440 + 220 * i);
            lyric.getParentFile().mkdirs();
            Files.write(lyric.toPath(), ("[00:00.00]" + names[i] + " 1\n[00:01.50]" + names[i] + " 2\n[00:03.00]" + names[i] + " 3\n").getBytes("UTF-8"));
        }
        AtomicInteger loudest = new AtomicInteger(), played = new AtomicInteger();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            played.addAndGet(data.length);
            for (int i = 0; i + 1 < data.length; i += 2) {
                loudest.accumulateAndGet(Math.abs((short) ((data[i] & 0xff) | data[i + 1] << 8)), Math::max);
            }
        });
        int listed = room.musicListAdapter.getCount();
        SignedIn.tap(host, room.findViewById(R.id.music_panel_add_music_text));
        host.run(0);
        SignedIn.tap(host, ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("AddedMusicOptionFragment")).getView()
                .findViewById(R.id.dialog_added_music_option_fast));
        SignedIn.until(host, () -> room.musicListAdapter.getCount() == listed + 2);
        // the list is open, and the bar below it is on the screen: 歌单 (folds the list), play, lyric, volume
        for (int id : new int[] {R.id.music_panel_menu, R.id.music_panel_toggle, R.id.music_panel_lyric, R.id.music_panel_volume}) {
            assertTrue(room.getResources().getResourceEntryName(id), seen(room.findViewById(id)));
        }
        List<String> order = new ArrayList<>();
        for (int i = 0; i < room.musicListAdapter.getCount(); i++) {
            order.add(room.musicListAdapter.getItem(i).getDisplayName());
        }
        order.retainAll(Arrays.asList(names));
        ListView list = MusicPanel.getMusicListView(room.musicPanel);
        int row = 0;
        while (!RechargeJobTest.texts(list.getChildAt(row)).contains(order.get(0))) {
            row++;
        }
        SignedIn.touch(host, list.getChildAt(row));
        TextView name = (TextView) room.findViewById(R.id.music_panel_display_name);
        View progress = room.findViewById(R.id.music_panel_bar_shadow);
        ImageView disc = (ImageView) room.findViewById(R.id.music_panel_animation);
        SignedIn.until(host, () -> order.get(0).contentEquals(name.getText()) && progress.getScaleX() > 0 && progress.getScaleX() < 0.5f);
        float early = progress.getScaleX();
        SignedIn.until(host, () -> progress.getScaleX() > early + 0.05f && shadowOf(disc.getDrawable()).getCreatedFromResId() == R.drawable.bofangzhong);
        assertTrue("loudest " + loudest, loudest.get() > 1000);
        // paused, the progress and the sound stand; played again, the progress moves on
        SignedIn.tap(host, room.findViewById(R.id.music_panel_toggle));
        SignedIn.until(host, () -> shadowOf(disc.getDrawable()).getCreatedFromResId() == R.drawable.zantingzhong);
        Thread.sleep(700);
        host.run(700);
        float paused = progress.getScaleX();
        int sound = played.get();
        Thread.sleep(1000);
        host.run(1000);
        assertTrue(paused == progress.getScaleX() && sound == played.get());
        SignedIn.tap(host, room.findViewById(R.id.music_panel_toggle));
        SignedIn.until(host, () -> progress.getScaleX() > paused + 0.05f);
        // its lyric: the row sung now
        SignedIn.tap(host, room.findViewById(R.id.music_panel_lyric));
        SignedIn.until(host, () -> seen(room.deskLyricView) && drawnTexts(room.deskLyricView).contains(order.get(0) + " "));
        // the next song follows
        SignedIn.until(host, () -> order.get(1).contentEquals(name.getText()) && progress.getScaleX() > 0 && progress.getScaleX() < 0.5f);
        SignedIn.tap(host, room.findViewById(R.id.music_panel_toggle));
        SignedIn.until(host, () -> shadowOf(disc.getDrawable()).getCreatedFromResId() == R.drawable.zantingzhong);
        SignedIn.tap(host, room.findViewById(R.id.music_panel_menu));
        assertFalse(list.isShown());
    }

    /** The texts the view draws. */
    private static String drawnTexts(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.append(drawn.getDrawnTextEvent(i).text).append('\n');
        }
        return texts.toString();
    }

    /** A song: 5 s of a tone in stereo, made into an MP3 file by an encoder. */
    private static void song(File file, int hertz) throws Exception {
        byte[] pcm = new byte[44100 * 5 * 4];
        for (int i = 0; i < pcm.length; i += 2) {
            short sample = (short) (16000 * Math.sin(2 * Math.PI * hertz * (i / 4) / 44100));
            pcm[i] = (byte) sample;
            pcm[i + 1] = (byte) (sample >> 8);
        }
        LameEncoder encoder = new LameEncoder(new javax.sound.sampled.AudioFormat(44100, 16, 2, true, false), 64,
                LameEncoder.CHANNEL_MODE_JOINT_STEREO, LameEncoder.QUALITY_LOWEST, false);
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        byte[] out = new byte[encoder.getMP3BufferSize()];
        for (int at = 0; at < pcm.length; at += encoder.getPCMBufferSize()) {
            mp3.write(out, 0, encoder.encodeBuffer(pcm, at, Math.min(encoder.getPCMBufferSize(), pcm.length - at), out));
        }
        mp3.write(out, 0, encoder.encodeFinish(out));
        encoder.close();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), mp3.toByteArray());
        // the play time that the phone's media framework reads from the file
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
    }

    /**
     * The owner with two members (Bob, Cat): the menu's volume row with its word; the "+" menu's 我的私信;
     * Cat pulled onto an empty seat (邀请队友, then her row in 房间人员) and kicked out from it (管理 → 踢出房间);
     * Bob reported from his profile (menu → 举报); the room's energy bar that Bob's gift fills, whose givers
     * list holds him, and whose egg the owner breaks: the room hits it and the most hits win its gold; Ann's crown
     * to Bob fills its last level, and its givers' award shows.
     */
    private static void manageMembers(BackendServer server, AppHost host, VoiceRoomActivity room, Peer bob, int bobUid, Peer cat)
            throws Exception {
        SignedIn.tap(host, room.findViewById(R.id.room_menu_btn));
        host.run(0);
        DialogFragment menu = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("VoiceTeamRoomMenuPopup");
        assertTrue(fits(shown(menu.getView(), "自动音量")) && fits(shown(menu.getView(), "音量")));
        SignedIn.touch(host, shown(menu.getView(), "音量"));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("ModifySpeakerVolume") != null);
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ModifySpeakerVolume")).dismiss();
        host.run(0);
        // the owner's first row, 房间头像, opens the pictures to choose the room's from: the one picked and
        // cropped becomes the room's picture, on the row and in the lobby's lists
        com.valnetec.coco.activity.ChatFriendsGroupsJobsTest.onePicture();
        SignedIn.tap(host, room.findViewById(R.id.room_menu_btn));
        host.run(0);
        View picture = shown(((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("VoiceTeamRoomMenuPopup")).getView(), "房间头像");
        assertTrue(fits(picture));
        SignedIn.touch(host, picture);
        SignedIn.until(host, () -> host.current() instanceof com.valnetec.common.photo.ImageChooserActivity);
        GridView pictures = (GridView) host.current().findViewById(R.id.public_selecting_img_gv);
        SignedIn.until(host, () -> pictures.getChildCount() == 2); // the camera and the picture
        SignedIn.touch(host, pictures.getChildAt(1));
        SignedIn.until(host, () -> host.current() instanceof com.valnetec.coco.activity.CropImageActivity);
        com.valnetec.coco.activity.CropImageActivity crop = (com.valnetec.coco.activity.CropImageActivity) host.current();
        SignedIn.until(host, () -> com.valnetec.coco.activity.CropImageActivity.getCropView(crop).getDrawable() != null);
        SignedIn.tap(host, crop.findViewById(R.id.crop_confirm));
        SignedIn.until(host, () -> host.current() == room && String.valueOf(ServiceLocator2.get(MainApi.class).getSettings().getHeadImgUrl()).contains("/files/"));
        SignedIn.tap(host, room.findViewById(R.id.room_menu_btn));
        host.run(0);
        DialogFragment pictureMenu = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("VoiceTeamRoomMenuPopup");
        ImageView logo = (ImageView) pictureMenu.getView().findViewById(R.id.room_logo_iv);
        SignedIn.until(host, () -> seen(logo) && logo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && shadowOf(logo.getDrawable()).getCreatedFromResId() != R.drawable.btn_list_addphoto);
        pictureMenu.dismiss();
        host.run(0);
        SignedIn.Answer<java.util.Map> lobby = new SignedIn.Answer<>();
        ServiceLocator2.get(MainApi.class).clearItemPage(8, lobby);
        lobby.await(host);
        assertEquals(ServiceLocator2.get(MainApi.class).getSettings().getHeadImgUrl(), ServiceLocator2.get(MainApi.class).getProfiles().get(0).getHeadImgUrl());

        SignedIn.tap(host, room.findViewById(R.id.room_more_btn));
        host.run(0);
        DialogFragment more = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("MultiMessageSelectFragment");
        assertTrue(fits(shown(more.getDialog().getWindow().getDecorView(), "我的私信")));
        SignedIn.touch(host, shown(more.getDialog().getWindow().getDecorView(), "我的私信"));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("RoomSingleChatFragment") != null);
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomSingleChatFragment")).dismiss();
        host.run(0);

        // Cat pulled onto the third seat; 房间人员 lists Bob, seated on the second, once
        bob.call(4, "room.sitdown", "rid", rid(), "seat", 2);
        SignedIn.until(host, () -> ServiceLocator2.get(MainApi.class).getBannerList().get(1).uid == bobUid);
        SignedIn.touch(host, room.findViewById(R.id.head_radio_seat_2));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("PositionAvailableFragment") != null);
        SignedIn.touch(host, shown(((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("PositionAvailableFragment"))
                .getDialog().getWindow().getDecorView(), "邀请队友"));
        Activity members = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("Cat"));
        // the user scrolls the list through, row by row
        ListView list = ((com.valnetec.common.ui.pull.PullToRefreshListView) members.findViewById(R.id.voice_room_member_listview)).getmListView();
        int bobRows = 0;
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            host.run(0);
            bobRows += RechargeJobTest.texts(list.getChildAt(i - list.getFirstVisiblePosition())).contains("Bob\n") ? 1 : 0;
        }
        assertEquals(1, bobRows);
        list.setSelection(0);
        host.run(0);
        SignedIn.clickText(host, "Cat");
        SignedIn.until(host, () -> String.valueOf(ServiceLocator2.get(MainApi.class).getBannerList().get(2).nickName).equals("Cat"));
        if (host.current() == members) {
            members.finish();
        }
        assertEquals(room, host.run(0));
        bob.call(4, "room.standup", "rid", rid());
        SignedIn.until(host, () -> ServiceLocator2.get(MainApi.class).getBannerList().get(1).uid <= 0);
        // and kicked out from it
        SignedIn.touch(host, room.findViewById(R.id.head_radio_seat_2));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("RoomMemberOpreate") != null);
        View member = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomMemberOpreate")).getDialog().getWindow().getDecorView();
        SignedIn.touch(host, member.findViewById(R.id.room_member_more));
        SignedIn.touch(host, member.findViewById(R.id.kick_room));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("KickoutRoomFragment") != null);
        View kick = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("KickoutRoomFragment")).getDialog().getWindow().getDecorView();
        assertTrue(fits(shown(kick, "确定将该成员踢出房间吗？")) && fits(shown(kick, "取消")) && fits(shown(kick, "确定")));
        SignedIn.touch(host, shown(kick, "确定"));
        SignedIn.until(host, () -> ServiceLocator2.get(MainApi.class).getBannerList().get(2).uid <= 0);
        assertTrue(String.valueOf(cat.call(4, "room.memberlist", "rid", rid())).indexOf("Cat") < 0);

        // Bob, who takes that seat, reported from his profile
        bob.call(4, "room.sitdown", "rid", rid(), "seat", 3);
        SignedIn.until(host, () -> ServiceLocator2.get(MainApi.class).getBannerList().get(2).uid == bobUid);
        SignedIn.touch(host, room.findViewById(R.id.head_radio_seat_2));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("RoomMemberOpreate") != null);
        View bobs = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomMemberOpreate")).getDialog().getWindow().getDecorView();
        SignedIn.touch(host, bobs.findViewById(R.id.member_info));
        SignedIn.until(host, () -> host.current() instanceof com.valnetec.coco.activity.ContactDetailActivity && host.describe().contains("Bob"));
        Activity profile = host.current();
        SignedIn.touch(host, shown(profile.getWindow().getDecorView(), "更多"));
        host.run(0);
        SignedIn.touch(host, shown(window(R.id.menu_item_title), "举报"));
        SignedIn.until(host, () -> ShadowDialog.getLatestDialog() instanceof unnamed.ReportDialog && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        for (String reason : new String[] {"色情信息", "垃圾广告", "政治敏感", "人身攻击", "取消", "举报"}) {
            assertTrue(reason, fits(shown(report.getWindow().getDecorView(), reason)));
        }
        SignedIn.touch(host, report.findViewById(R.id.rl_reason_spam));
        SignedIn.touch(host, report.findViewById(R.id.tv_report_ok));
        SignedIn.until(host, () -> !report.isShowing());
        profile.finish();
        assertEquals(room, host.run(0));

        // the energy bar: started in the room, filled by Bob's cake to Ann, its givers list holds Bob
        server.startEnergyBar(rid());
        View bar = room.findViewById(R.id.head_radio_energy_bar);
        SignedIn.until(host, () -> seen(bar));
        server.addDiamonds(bobUid, 100);
        bob.call(4, "pay.buy_item", "itemid", 2, "gain_uid", ServiceLocator2.get(UserManager.class).getSelfId(), "money_type", 1, "rid", rid());
        View egg = bar.findViewById(R.id.egg);
        SignedIn.until(host, () -> seen(egg));
        SignedIn.touch(host, bar);
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("EnergyBarUsersFragment") != null);
        DialogFragment givers = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("EnergyBarUsersFragment");
        SignedIn.until(host, () -> RechargeJobTest.texts(givers.getDialog().getWindow().getDecorView()).contains("Bob\n100"));
        givers.dismiss();
        host.run(0);
        // the owner breaks the egg: everyone in the room hits it, and Ann's hits win its gold
        AccountApi account = ServiceLocator2.get(AccountApi.class);
        int gold = account.getGoldCount();
        SignedIn.touch(host, egg);
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("BrokenEggFragment") != null);
        View hit = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("BrokenEggFragment")).getView().findViewById(R.id.egg);
        for (int i = 0; i < 5; i++) {
            SignedIn.touch(host, hit);
        }
        bob.call(4, "activity.my_egg_broken_times", "req_uid", bobUid, "num", 2, "rid", rid());
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("BrokenEggResultSuccessFragment") != null);
        View result = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("BrokenEggResultSuccessFragment")).getView();
        SignedIn.until(host, () -> RechargeJobTest.texts(result).contains("Ann"));
        SignedIn.until(host, () -> account.getGoldCount() == gold + 100);
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("BrokenEggResultSuccessFragment")).dismiss();
        host.run(0);
        // Bob's cakes and Ann's crown to him (his seat's 送礼) fill the bar's last level: its round ends, and each giver
        // is told what the round gave them (Ann: a tenth of her 1000, as gold)
        server.addDiamonds(bobUid, 400);
        bob.call(4, "pay.buy_item", "itemid", 2, "number", 4, "gain_uid", ServiceLocator2.get(UserManager.class).getSelfId(), "money_type", 1, "rid", rid());
        server.addDiamonds(ServiceLocator2.get(UserManager.class).getSelfId(), 1000);
        SignedIn.touch(host, room.findViewById(R.id.head_radio_seat_2));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("RoomMemberOpreate") != null);
        SignedIn.tap(host, ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomMemberOpreate")).getView()
                .findViewById(R.id.member_gift));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("BuyGiftDialogFragment") != null);
        DialogFragment gifts = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("BuyGiftDialogFragment");
        SignedIn.until(host, () -> gifts.getDialog() != null && RechargeJobTest.texts(gifts.getDialog().getWindow().getDecorView()).contains("crown"));
        SignedIn.clickText(host, gifts.getDialog().getWindow().getDecorView(), "crown");
        SignedIn.tap(host, gifts.getDialog().findViewById(R.id.send));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("EnergyBarAwardFragment") != null);
        DialogFragment award = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("EnergyBarAwardFragment");
        SignedIn.until(host, () -> award.getView() != null && RechargeJobTest.texts(award.getView()).contains("恭喜你成为Ann的队员，获得奖励：")
                && RechargeJobTest.texts(award.getView()).contains("x100"));
        SignedIn.tap(host, award.getView().findViewById(R.id.close));
    }

    /** A text shown whole: seen, and as wide and as high as its words. */
    private static boolean fits(View view) {
        TextView text = (TextView) view;
        return seen(view) && text.getWidth() >= text.getPaint().measureText(text.getText().toString()) && text.getHeight() >= text.getLineHeight();
    }

    private static String rid() {
        return ServiceLocator2.get(MainApi.class).getSettings().getRid();
    }

    /** The shown view of exactly that text under the root. */
    private static View shown(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no '" + text + "' shown in " + RechargeJobTest.texts(root));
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

    /** 禁言's notice (SkillJinyanFragment) shows its picture (the buffer's GIF) above its 知道了, which closes it. */
    private static void muteNotice(AppHost host, FragmentActivity room) throws Exception {
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("SkillJinyanFragment") != null
                && room.getSupportFragmentManager().findFragmentByTag("SkillJinyanFragment").getView() != null);
        View notice = room.getSupportFragmentManager().findFragmentByTag("SkillJinyanFragment").getView();
        SignedIn.until(host, () -> seen(notice.findViewById(R.id.skill_jinyan_img))
                && notice.findViewById(R.id.skill_jinyan_img).getBackground() instanceof pl.droidsonroids.gif.GifDrawable);
        SignedIn.tap(host, notice.findViewById(R.id.skill_jinyan_btn));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("SkillJinyanFragment") == null);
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
