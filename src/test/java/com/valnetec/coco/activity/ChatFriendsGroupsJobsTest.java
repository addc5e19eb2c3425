package com.valnetec.coco.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.coco.activity.group.GroupChatActivity;
import com.valnetec.coco.activity.group.GroupDetailActivity;
import com.valnetec.coco.activity.meset.MyAccountDetailActivity;
import com.valnetec.coco.payment.activity.RechargeJobTest;
import com.valnetec.coco.share.ShareCardActivity;
import com.valnetec.common.follow.FollowAndFansListFragment;
import com.valnetec.common.me.MeActivity;
import com.valnetec.common.ui.widget.FaceRelativeLayout;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.BackendServer;
import backend.Peer;
import unnamed.ChatMessageManager;
import unnamed.Conversation;
import unnamed.ConversationService;
import unnamed.FragmentLauncher;
import unnamed.GroupApi;
import unnamed.LdSessionManager;
import unnamed.RouteApi;
import unnamed.ServiceLocator2;
import unnamed.UserManager;
import unnamed.ViewListPagerAdapter;

/**
 * A04 friends, A05 chat and A06 groups, one step each, in one signed-in app (Ann); bob is the
 * other user of the group and friend steps.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ChatFriendsGroupsJobsTest {

    @Test
    public void chatFriendsAndGroups() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            // eve, to whom Ann sent a 开播通知 card from another phone before she signs in here
            int eve = server.addAccount("13800000005", "pw", "eve");
            new Peer(server, server.addAccount("13800000001", "secret1", "Ann")).call(14, "send_msg_to_one", "cuid", eve, "msg",
                    new org.json.JSONObject().put("msgId", "invite" + System.nanoTime()).put("type", 31).put("content", "Ann 开播了").toString());
            final AppHost host = SignedIn.signIn("13800000001");
            int gid = createGroup(host);
            groupMembers(host, new Peer(server, bob), gid);
            int hunters = inviteAndOpenGroup(host, new Peer(server, bob));
            groupEvents(host, server, new Peer(server, bob), hunters);
            manageGroup(host, gid, hunters);
            groupChat(host, new Peer(server, bob), gid);
            joinWithApproval(host, new Peer(server, bob));
            addFriend(host, server, bob);
            inviteToGroup(host, gid);
            groupCard(host, server, bob, gid);
            proxyCardAndProfileMenu(host, server, bob);
            lollyAndInviteRows(host, server, bob, eve);
            burstWhileChatOpens(host, server, bob);
            skillOnFriend(host, server, bob);
            noAgentOffer(host, bob);
            giftInChat(host, server, bob);
            broadcastCard(host, server);
            searchContact(host);
            chatWithOne(host, server);
            notifications(host, server, bob, eve);
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /**
     * A06 create a group: the 3-step wizard checks the name, creates the group and opens its detail;
     * the join notice opens the group's conversation. Returns the group's uid.
     */
    private static int createGroup(AppHost host) throws Exception {
        host.current().startActivity(new Intent(host.current(), CreateGroupActivity.class));
        Activity wizard = host.run(0);
        ((EditText) wizard.findViewById(R.id.group_name_et)).setText("raiders");
        wizard.findViewById(R.id.next_group_btn).performClick();
        SignedIn.until(host, () -> CreateGroupActivity.getViewPager((CreateGroupActivity) wizard).getCurrentItem() == 1);
        wizard.findViewById(R.id.edit_avatar_btn).performClick();
        host.run(500);
        ((EditText) wizard.findViewById(R.id.group_summary_et)).setText("we raid on fridays");
        // a picked avatar that is gone by the time it uploads: the spinner closes and says so
        ((CreateGroupActivity) wizard).setLogo(new File(wizard.getCacheDir(), "gone.png").getPath());
        wizard.findViewById(R.id.post_btn).performClick();
        SignedIn.until(host, () -> "上传群头像失败".equals(AccountScreens.toast()) && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((CreateGroupActivity) wizard).setLogo(null);
        wizard.findViewById(R.id.post_btn).performClick();
        SignedIn.until(host, () -> host.current() instanceof GroupDetailActivity && host.describe().contains("raiders"));
        assertTrue(host.describe(), host.describe().contains("we raid on fridays"));
        ConversationService conversations = ServiceLocator2.get(ConversationService.class);
        SignedIn.until(host, () -> conversations.getConversations().stream().anyMatch(c -> c.getmConversationType() == 2));
        int gid = 0;
        for (Conversation c : conversations.getConversations()) {
            if (c.getmConversationType() == 2) {
                assertEquals("raiders", c.getTargetName());
                gid = c.getTargetId();
            }
        }
        assertTrue(gid > 0);
        return gid;
    }

    /**
     * A06 members: the owner accepts a user's request to join (新的朋友, the request's 同意); the group's
     * detail opens its member list, which shows the owner and the new member.
     */
    private static void groupMembers(AppHost host, Peer bob, int gid) throws Exception {
        bob.call(4, "groups.apply_join", "g_uid", gid, "extend_msg", "let me in");
        NewFriendListActivity.start(host.current());
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("申请加入群“raiders”"));
        SignedIn.clickText(host, "申请加入群“raiders”");
        Activity request = host.run(0);
        assertEquals(NewMessageDetailActivity.class, request.getClass());
        request.findViewById(R.id.newmessagedetail_agree_button).performClick();
        SignedIn.until(host, () -> host.describe().contains("已同意"));
        GroupDetailActivity.start(host.current(), gid, "");
        Activity detail = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("raiders"));
        // its title bar's 更多 offers what the owner does with the group
        TextView more = (TextView) detail.findViewById(R.id.title_bar_right_textview);
        assertEquals("更多", more.getText().toString());
        SignedIn.tap(host, more);
        SignedIn.until(host, () -> com.valnetec.coco.payment.activity.RechargeJobTest.dialogTexts().contains("解散该群"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        host.run(0);

        detail.findViewById(R.id.layoutMember).performClick();
        final Activity members = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("群主/管理员 (1)") && host.describe().contains("Ann"));
        // the member is the last row: the user scrolls down to it
        final ListView list = (ListView) members.findViewById(R.id.common_list_view);
        SignedIn.until(host, () -> {
            list.setSelection(list.getCount() - 1);
            return host.describe().contains("群组成员 (1)") && host.describe().contains("bob");
        });
        // the search bar at its top (its hint says what it finds) opens the member search, whose field finds him by name
        list.setSelection(0);
        SignedIn.until(host, () -> host.describe().contains("搜索群成员"));
        SignedIn.touch(host, members.findViewById(R.id.search_bar));
        Activity search = host.run(0);
        assertEquals(com.valnetec.coco.activity.group.GroupMemberSearchActivity.class, search.getClass());
        EditText key = (EditText) search.findViewById(R.id.group_member_search_edit);
        SignedIn.until(host, () -> key.isShown() && key.getWidth() > 0 && "搜索群成员".contentEquals(key.getHint()));
        AccountScreens.fill(search.getWindow().getDecorView(), "搜索群成员", "bo");
        SignedIn.until(host, () -> host.describe().contains("bob"));
        search.finish();
        members.finish();
        detail.finish();
        host.run(0);
    }

    /**
     * A06 an invite and an open group: bob's invite to his group shows under 新的朋友; the group
     * takes anyone who asks (verify_mode 2), so its 加入群组 joins at once.
     */
    private static int inviteAndOpenGroup(AppHost host, Peer bob) throws Exception {
        Object hunters = ((Map<?, ?>) bob.call(4, "groups.create_group", "g_name", "hunters", "verify_mode", 2).get("data")).get("group_uid");
        bob.call(4, "groups.invite_join", "g_uid", hunters, "objects", ServiceLocator2.get(UserManager.class).getSelfId());
        NewFriendListActivity.start(host.current());
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("邀请你加入群“hunters”"));
        GroupDetailActivity.start(host.current(), (Integer) hunters, "");
        Activity detail = host.run(0);
        SignedIn.until(host, () -> detail.findViewById(R.id.buttonJoin).isShown());
        detail.findViewById(R.id.buttonJoin).performClick();
        SignedIn.until(host, () -> "添加成功".equals(AccountScreens.toast()));
        return (Integer) hunters;
    }

    /**
     * A06 a group's events reach its members: bob makes Ann an admin of his group and then removes
     * her from it, and disbands another of his groups that she joined; the chats tab's 群组消息
     * lists the three.
     */
    private static void groupEvents(AppHost host, BackendServer server, Peer bob, int hunters) throws Exception {
        int me = ServiceLocator2.get(UserManager.class).getUid();
        GroupApi groups = ServiceLocator2.get(GroupApi.class);
        SignedIn.until(host, () -> groups.getGroupPair(hunters, me) != null);
        assertEquals(0, bob.call(4, "groups.set_mem_status", "g_uid", hunters, "obj", me, "status", 2).get("result"));
        SignedIn.until(host, () -> groups.getGroupPair(hunters, me).getMem_role() == 2);
        assertEquals(0, bob.call(4, "groups.kick_members", "g_uid", hunters, "objs", me).get("result"));
        SignedIn.until(host, () -> groups.getGroupItem(hunters).getRelationshipType() == 102);
        Object wolves = ((Map<?, ?>) bob.call(4, "groups.create_group", "g_name", "wolves", "verify_mode", 2).get("data")).get("group_uid");
        assertEquals(0, new Peer(server, me).call(4, "groups.apply_join", "g_uid", wolves).get("result"));
        SignedIn.until(host, () -> groups.getGroupItem((Integer) wolves) != null);
        assertEquals(0, bob.call(4, "groups.disband", "g_uid", wolves).get("result"));
        SignedIn.until(host, () -> groups.getGroupItem((Integer) wolves).getRelationshipType() == 102);

        host.current().startActivity(new Intent(host.current(), MainActivity.class));
        Activity main = host.run(0);
        SignedIn.tap(host, main.findViewById(R.id.main_tab_chat));
        host.run(0);
        // the user scrolls the conversations down to its row
        ListView conversations = (ListView) main.findViewById(R.id.conversation_list_view);
        SignedIn.until(host, () -> {
            for (int i = 0; i < conversations.getCount(); i++) {
                conversations.setSelection(i);
                host.run(0);
                if (host.describe().contains("群组消息")) {
                    return true;
                }
            }
            return false;
        });
        SignedIn.clickText(host, "群组消息");
        Activity notices = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("你已成为群组【hunters】的管理员")
                && host.describe().contains("你已经被移出群组【hunters】") && host.describe().contains("群组【wolves】已解散"));
        notices.finish();
        main.finish();
        host.run(0);
    }

    /**
     * A06 a group that asks the owner (verify_mode 1): its 加入群组 opens the verify dialog, whose
     * 确定 sends the request with the typed message.
     */
    private static void joinWithApproval(AppHost host, Peer bob) throws Exception {
        Object guild = ((Map<?, ?>) bob.call(4, "groups.create_group", "g_name", "guild", "verify_mode", 1).get("data")).get("group_uid");
        GroupDetailActivity.start(host.current(), (Integer) guild, "");
        Activity detail = host.run(0);
        android.view.View join = detail.findViewById(R.id.buttonJoin);
        SignedIn.until(host, () -> join.isShown() && join.getWidth() > 0 && join.getHeight() > 0);
        join.performClick();
        android.app.Dialog verify = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.pop4_text_et)).setText("let me in");
        android.view.View ok = verify.findViewById(R.id.pop4_ok_tv);
        SignedIn.until(host, () -> ok.isShown() && ok.getWidth() > 0 && ok.getHeight() > 0);
        ok.performClick();
        SignedIn.until(host, () -> "申请成功".equals(AccountScreens.toast()));
        detail.finish();
    }

    /**
     * A06 view/manage a group: with the group list and the group's chat open, the owner renames the
     * group from the chat's detail and its manage screen; the chat's title and the list follow.
     */
    private static void manageGroup(AppHost host, int gid, int hunters) throws Exception {
        GroupListActivity.start(host.current(), false);
        final Activity list = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("raiders"));
        // the list's 创建群组 asks how many groups she owns (1 of 5) and opens the wizard for another
        TextView create = (TextView) list.findViewById(R.id.public_refresh);
        assertEquals("创建群组", create.getText().toString());
        SignedIn.tap(host, create);
        SignedIn.until(host, () -> host.current() instanceof CreateGroupActivity);
        host.current().finish();
        assertEquals(list, host.run(0));
        // another group's detail, left open under the chat, keeps showing that group through the renames
        GroupDetailActivity.start(host.current(), hunters, "");
        final Activity other = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("hunters"));
        GroupChatActivity.start(host.current(), gid);
        final Activity chat = host.run(0);
        chat.findViewById(R.id.more_btn).performClick();
        Activity detail = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("raiders"));

        detail.findViewById(R.id.textEdit).performClick();
        final Activity manager = host.run(0);
        // its count row says what it counts: the admins
        assertTrue(host.describe(), host.describe().contains("管理员人数"));
        manager.findViewById(R.id.group_detail_item_name).performClick();
        Activity edit = host.run(0);
        ((EditText) edit.findViewById(R.id.group_name_input)).setText("night raiders");
        edit.findViewById(R.id.edit_group_name_save).performClick();
        SignedIn.until(host, () -> edit.isFinishing()
                && "night raiders".equals(((TextView) manager.findViewById(R.id.group_name)).getText().toString()));
        assertEquals("night raiders", ServiceLocator2.get(GroupApi.class).getGroupItem(gid).getGroup_name());
        assertEquals("night raiders", ((TextView) chat.findViewById(R.id.chat_title_text2)).getText().toString());

        // 管理员's 添加 lists the members who can be made admins: bob, not the owner; his + makes him one
        SignedIn.touch(host, manager.findViewById(R.id.group_detail_item_admin));
        Activity admins = host.run(0);
        SignedIn.clickText(host, "添加");
        Activity add = host.run(0);
        ListView candidates = (ListView) add.findViewById(R.id.listview);
        SignedIn.until(host, () -> candidates.getChildCount() == 1 && host.describe().contains("bob"));
        SignedIn.tap(host, candidates.getChildAt(0).findViewById(R.id.groupManageActionButton));
        int bob = ((unnamed.GroupMember) candidates.getAdapter().getItem(0)).getMem_uid();
        SignedIn.until(host, () -> ServiceLocator2.get(GroupApi.class).getGroupPair(gid, bob).getMem_role() == 2);
        SignedIn.until(host, () -> candidates.getChildCount() == 0);
        add.finish();
        admins.finish();
        // his card (from the member list) says 群身份 管理员
        detail.findViewById(R.id.layoutMember).performClick();
        Activity members = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("bob"));
        SignedIn.clickText(host, "bob");
        Activity card = host.run(0);
        SignedIn.until(host, () -> "管理员".contentEquals(((TextView) card.findViewById(R.id.textview_role)).getText())
                && card.findViewById(R.id.textview_role).isShown());
        card.finish();
        members.finish();
        host.run(0);

        // 群头像: a picture picked from the phone's pictures is shown on the crop screen, whose OK
        // gives it to the screen, and its button makes it the group's avatar
        onePicture();
        SignedIn.touch(host, manager.findViewById(R.id.group_detail_item_modify_avatar));
        Activity avatar = host.run(0);
        SignedIn.tap(host, avatar.findViewById(R.id.avatar_iv));
        Activity chooser = host.run(0);
        GridView pictures = (GridView) chooser.findViewById(R.id.public_selecting_img_gv);
        SignedIn.until(host, () -> pictures.getChildCount() == 2); // the camera and the picture
        SignedIn.touch(host, pictures.getChildAt(1));
        Activity crop = host.run(0);
        assertEquals(CropImageActivity.class, crop.getClass());
        SignedIn.until(host, () -> CropImageActivity.getCropView((CropImageActivity) crop).getDrawable() != null);
        SignedIn.tap(host, crop.findViewById(R.id.crop_confirm));
        SignedIn.until(host, () -> host.current() == avatar);
        SignedIn.tap(host, avatar.findViewById(R.id.edit_avatar_btn));
        SignedIn.until(host, () -> "更新群头像成功~~".equals(AccountScreens.toast()) && avatar.isFinishing());
        assertTrue(ServiceLocator2.get(GroupApi.class).getGroupItem(gid).getLogo().contains("/files/"));
        manager.finish();
        detail.finish();
        chat.finish();
        assertEquals(other, host.run(0));
        assertTrue(host.describe(), host.describe().contains("hunters") && !host.describe().contains("night raiders"));
        other.finish();
        assertEquals(list, host.run(0));
        SignedIn.until(host, () -> host.describe().contains("night raiders"));

        // 群组分类: its 聊天 saved makes the group a talk group (type 3)
        host.current().startActivity(new Intent(host.current(), com.valnetec.coco.activity.group.GroupCategoryActivity.class)
                .putExtra("group_uid", gid).putExtra("enter_from_where", "group_detail"));
        Activity category = host.run(0);
        SignedIn.tap(host, category.findViewById(R.id.category_second));
        SignedIn.tap(host, category.findViewById(R.id.category_submit_button));
        SignedIn.until(host, () -> category.isFinishing() && ServiceLocator2.get(GroupApi.class).getGroupItem(gid).getType() == 3);

        // 找招募群: a load that finds no recruiting group says so
        com.valnetec.coco.activity.meset.FindRecruitGroupActivity.launch(host.current());
        FragmentActivity find = (FragmentActivity) host.run(0);
        com.valnetec.coco.fragment.find.RecruitGroupListFragment recruit = (com.valnetec.coco.fragment.find.RecruitGroupListFragment)
                find.getSupportFragmentManager().findFragmentById(R.id.common_layout);
        com.valnetec.coco.fragment.find.RecruitGroupListFragment.getRefreshCallback(recruit).onResult(0, "", new java.util.ArrayList<>());
        host.run(0);
        assertTrue(host.describe(), host.describe().contains("全部游戏暂无招募群"));
        // its view rebuilt (as on return from the back stack), the filter's choice of 其他 still applies
        find.getSupportFragmentManager().beginTransaction().detach(recruit).commitNow();
        find.getSupportFragmentManager().beginTransaction().attach(recruit).commitNow();
        unnamed.EventManager.getInstance().post(unnamed.EventNames.TYPE_ON_FIND_RECRUIT_GROUP_SELECT_TYPE, new unnamed.TypeSelectEvent(0, 3));
        host.run(0);
        com.valnetec.coco.fragment.find.RecruitGroupListFragment.getRefreshCallback(recruit).onResult(0, "", new java.util.ArrayList<>());
        host.run(0);
        assertTrue(host.describe(), host.describe().contains("其他游戏暂无招募群"));
        find.finish();
        host.run(0);
    }

    /** The phone's pictures (the system's MediaStore) hold one picture. */
    public static void onePicture() throws Exception {
        Pictures.path = new File(Environment.getExternalStorageDirectory(), "DCIM/shot.png");
        Pictures.path.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(Pictures.path)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
    }

    /** A06 group chat: the typed text is sent to the group and listed; a member's message arrives. */
    private static void groupChat(AppHost host, Peer bob, int gid) throws Exception {
        GroupChatActivity.start(host.current(), gid);
        Activity chat = host.run(0);
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("hi raiders");
        chat.findViewById(R.id.send_msg).performClick();
        SignedIn.until(host, () -> shows(host, chat, "hi raiders"));

        bob.sayInGroup(gid, "bob", "ready at nine");
        SignedIn.until(host, () -> shows(host, chat, "ready at nine"));

        // a voice message, held on the voice panel's button for 2 s, reaches the group
        SignedIn.touch(host, chat.findViewById(R.id.voice));
        hold(host, chat.findViewById(R.id.recorder_btn), 2000, false, (TextView) chat.findViewById(R.id.text));
        voiceBar(host, chat, "2\"");
        SignedIn.until(host, () -> String.valueOf(bob.call(4, "groups.get_group_unread_msg")).contains("\"description\":\"2\\\"\""));
    }

    /** Whether the chat shows the text; a new message below the screen shows as a tip the user taps to scroll down. */
    private static boolean shows(AppHost host, Activity chat, String text) {
        if (chat.findViewById(R.id.chat_new_messages_tip).isShown()) {
            chat.findViewById(R.id.chat_new_messages_tip).performClick();
        }
        return host.describe().contains(text);
    }

    /**
     * A04 add a friend and view a contact's profile: 推荐用户 lists a user who is no friend, the friend
     * list does not; the ID search opens the user's profile, whose
     * "加好友" asks for a message (the user verifies friends) and sends the friend request with it, which
     * the other user can accept; its "+关注" follows the user, which
     * shows in both users' counts and in the follow list of one (also from my account's 关注) and the fans list of the other. A
     * request to the user is accepted with 同意 on its page under 新的朋友.
     */
    private static void addFriend(AppHost host, BackendServer server, int bob) throws Exception {
        // 推荐用户 lists bob, who is no friend yet; the friend list (as a card's share list) does not
        RecommendActivity.launch(host.current());
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("bob"));
        ShareCardActivity.start((FragmentActivity) host.current());
        host.run(0);
        assertFalse(host.describe(), host.describe().contains("bob"));

        // bob has put up two photos
        new Peer(server, bob).call(5, "add_user_photo", "urls", java.util.Arrays.asList("http://127.0.0.1:18080/files/a.png", "http://127.0.0.1:18080/files/b.png"));
        AddFriendActivity.start(host.current());
        Activity add = host.run(0);
        ((EditText) add.findViewById(R.id.id_input)).setText(String.valueOf(10000 + bob));
        add.findViewById(R.id.add_btn).performClick();
        SignedIn.until(host, () -> host.current() instanceof ContactDetailActivity && host.describe().contains("bob")
                && host.describe().contains("加好友"));
        // his profile shows them as a banner once his card is loaded (his name shows before, from the list),
        // whose tap on the photo shown opens them full screen (the banner slides to it, a slide never drawn here)
        Activity profile = host.current();
        com.valnetec.common.ui.VTBannerLayout banner = (com.valnetec.common.ui.VTBannerLayout) profile.findViewById(R.id.v_contact_detail_banner);
        SignedIn.until(host, () -> banner.getBannerUrls().size() == 2);
        SignedIn.tap(host, com.valnetec.common.ui.VTBannerLayout.getImageViews(banner).get(banner.getViewPager().getCurrentItem()));
        SignedIn.until(host, () -> host.current() instanceof com.valnetec.common.photo.SlidableImageActivity);
        host.current().finish();
        assertEquals(profile, host.run(0));

        SignedIn.clickText(host, "加好友");
        // bob verifies friends: the request asks for a message, and goes with it
        SignedIn.until(host, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.InputDialog);
        android.app.Dialog greeting = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) greeting.findViewById(R.id.et_submit_message)).setText("hi bob");
        View send = greeting.findViewById(R.id.confirm);
        SignedIn.until(host, () -> send.isShown() && send.getWidth() > 0 && send.getHeight() > 0);
        send.performClick();
        int me = ServiceLocator2.get(UserManager.class).getUid();
        Peer peer = new Peer(server, bob);
        SignedIn.until(host, () -> String.valueOf(peer.call(8, "get_recent_sysmsg")).contains("hi bob"));
        // bob accepts the request as soon as it is there
        final Object[] accepted = new Object[1];
        SignedIn.until(host, () -> Integer.valueOf(0).equals(accepted[0])
                || Integer.valueOf(0).equals(accepted[0] = peer.call(14, "invite_opt", "cuid", me, "status", 1).get("result")));
        assertEquals(-3, peer.call(14, "invite", "cuid", me).get("result"));

        SignedIn.clickText(host, "+关注");
        SignedIn.until(host, () -> host.describe().contains("已关注"));
        assertEquals("1", ((TextView) host.current().findViewById(R.id.tv_contact_detail_fans)).getText().toString());
        MeActivity.launch(host.current());
        final Activity meScreen = host.run(0);
        SignedIn.until(host, () -> "1".contentEquals(((TextView) meScreen.findViewById(R.id.follow_follow_number)).getText()));
        meScreen.findViewById(R.id.follow_follow_layout).performClick();
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("bob"));
        // as does my account's 关注 row; its 收到的礼物 shows bob's crown as its picture
        server.addDiamonds(bob, 1000);
        peer.call(4, "pay.buy_item", "itemid", 3, "gain_uid", me, "money_type", 1);
        MyAccountDetailActivity.start(host.current());
        android.widget.LinearLayout gained = (android.widget.LinearLayout) host.run(0).findViewById(R.id.myaccount_gained_gifts);
        SignedIn.until(host, () -> gained.getChildCount() == 1 && ((android.widget.ImageView) gained.getChildAt(0).findViewById(R.id.gift_icon))
                .getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        SignedIn.clickText(host, "关注");
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("bob"));
        new FragmentLauncher(host.current(), FollowAndFansListFragment.class)
                .withArgs(FollowAndFansListFragment.createArguments(bob, false, false)).withExtendsFrom(2).start();
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("Ann"));
        // unfollowed from my 关注 list (bob's profile there), my account's 关注 count follows when it shows again
        host.current().finish();
        host.run(0);
        SignedIn.clickText(host, "bob");
        SignedIn.until(host, () -> host.current() instanceof ContactDetailActivity && host.describe().contains("已关注"));
        SignedIn.clickText(host, "已关注");
        SignedIn.until(host, () -> host.describe().contains("+关注"));
        host.current().finish();
        host.run(0).finish();
        Activity account = host.run(0);
        assertEquals(MyAccountDetailActivity.class, account.getClass());
        SignedIn.until(host, () -> "0".contentEquals(((TextView) account.findViewById(R.id.myaccount_follow_count)).getText()));

        int carl = server.addAccount("13800000003", "pw", "carl");
        Peer carlApp = new Peer(server, carl);
        carlApp.call(14, "invite", "cuid", me, "msg", "hi");
        NewFriendListActivity.start(host.current());
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("carl"));
        SignedIn.clickText(host, "carl");
        Activity request = host.run(0);
        assertEquals(NewMessageDetailActivity.class, request.getClass());
        request.findViewById(R.id.newmessagedetail_agree_button).performClick();
        SignedIn.until(host, () -> host.describe().contains("已同意"));
        assertEquals(-3, carlApp.call(14, "invite", "cuid", me).get("result"));
    }

    /** A06 a group card in a chat: a friend sends the group's card (as the group's share does); its tap opens the group. */
    private static void groupCard(AppHost host, BackendServer server, int bob, int gid) throws Exception {
        int me = ServiceLocator2.get(UserManager.class).getUid();
        String card = new org.json.JSONObject().put("uid", gid).put("name", "night raiders").put("head_url", "")
                .put("summary", "we raid on fridays").toString();
        new Peer(server, bob).call(14, "send_msg_to_one", "cuid", me, "msg", new org.json.JSONObject().put("msgId", "card" + System.nanoTime())
                .put("source", "").put("fromid", bob).put("nickname", "bob").put("headimgurl", "").put("type", 5)
                .put("content", card).toString());
        SingletonChatActivity.startChat(host.current(), bob);
        Activity chat = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("群组名片"));
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(title, "群组名片", View.FIND_VIEWS_WITH_TEXT);
        SignedIn.tap(host, (View) title.get(0).getParent());
        SignedIn.until(host, () -> host.current() instanceof GroupDetailActivity && host.describe().contains("night raiders"));
        host.current().finish();
        chat.finish();
        host.run(0);
    }

    /**
     * A04 a skill on a friend (his profile's 动Ta): the panel lists Ann's skills; the one she opened,
     * paid in diamonds, hits bob, and the chat with him opens on its battle row; bob's skill on Ann
     * comes to that chat as a battle row whose 不敢了 begs him for mercy.
     */
    private static void skillOnFriend(AppHost host, BackendServer server, int bob) throws Exception {
        int me = ServiceLocator2.get(UserManager.class).getUid();
        // each opens a skill (for 100 gold, bought with 10 diamonds) and keeps the 10 diamonds one use costs
        for (int who : new int[] {me, bob}) {
            server.addDiamonds(who, 20);
            new Peer(server, who).call(4, "pay.buy_gold", "number", 10);
            assertEquals(0, new Peer(server, who).call(4, "battle.skill_lvlup", "skillid", 1).get("result"));
        }
        ContactDetailActivity.start(host.current(), bob);
        host.run(0);
        SignedIn.until(host, () -> host.current() instanceof ContactDetailActivity && host.describe().contains("动Ta"));
        FragmentActivity profile = (FragmentActivity) host.current();
        SignedIn.clickText(host, "动Ta");
        SignedIn.until(host, () -> panel(profile) != null && panel(profile).getView() != null
                && ((ListView) panel(profile).getView().findViewById(R.id.skill_list)).getChildCount() > 0
                // the skill shows opened (with its cost) once the panel's skills are loaded again
                && ((ListView) panel(profile).getView().findViewById(R.id.skill_list)).getChildAt(0).findViewById(R.id.cost).isShown());
        ListView skills = (ListView) panel(profile).getView().findViewById(R.id.skill_list);
        assertTrue(RechargeJobTest.texts(skills.getChildAt(0)).contains("Mute"));
        SignedIn.tap(host, skills.getChildAt(0));
        SignedIn.until(host, () -> host.current() instanceof SingletonChatActivity && atEnd(host, host.current(), "你对「bob」使用了「Mute」"));
        Activity chat = host.current();
        SignedIn.until(host, () -> ServiceLocator2.get(unnamed.AccountApi.class).getDiamondBalance() == 0);
        Peer bobApp = new Peer(server, bob);
        assertTrue(String.valueOf(bobApp.call(8, "get_recent_sysmsg")).contains("battle.trans_battle_info"));

        assertEquals(0, bobApp.call(4, "battle.hit", "targetuid", me, "skillid", 1, "diamond", 1).get("result"));
        SignedIn.until(host, () -> atEnd(host, chat, "「bob」对你使用了「Mute」"));
        java.util.ArrayList<View> beg = new java.util.ArrayList<>();
        SignedIn.until(host, () -> {
            beg.clear();
            chat.getWindow().getDecorView().findViewsWithText(beg, "不敢了", View.FIND_VIEWS_WITH_TEXT);
            return !beg.isEmpty();
        });
        SignedIn.tap(host, beg.get(0));
        SignedIn.until(host, () -> String.valueOf(bobApp.call(14, "get_unread_msg")).contains("不敢了，饶了我吧"));
        chat.finish();
        profile.finish();
        host.run(0);

        // bob's skill while the main tabs are in front: the float notice tells who used it on Ann
        host.current().startActivity(new Intent(host.current(), MainActivity.class));
        Activity main = host.run(0);
        server.addDiamonds(bob, 10);
        assertEquals(0, bobApp.call(4, "battle.hit", "targetuid", me, "skillid", 1, "diamond", 1).get("result"));
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE));
        SignedIn.until(host, () -> windows.getViews().stream().anyMatch(w -> w.findViewById(R.id.txt_nick) != null
                && w.findViewById(R.id.txt_nick).isShown() && RechargeJobTest.texts(w).contains("bob\n对你使用了「Mute」")));
        assertEquals(main, host.current());
        main.finish();
        host.run(0);
    }

    /**
     * A05 card rows: bob's lollies (送给主播, a picture each) that come while his chat is open, and the
     * 开播通知 card that Ann sent eve before she signed in here, on her own side of that chat.
     */
    private static void lollyAndInviteRows(AppHost host, BackendServer server, int bob, int eve) throws Exception {
        int me = ServiceLocator2.get(UserManager.class).getUid();
        SingletonChatActivity.startChat(host.current(), bob);
        Activity chat = host.run(0);
        new Peer(server, bob).call(14, "send_msg_to_one", "cuid", me, "msg", new org.json.JSONObject().put("msgId", "lolly" + System.nanoTime())
                .put("type", 24).put("content", new org.json.JSONObject().put("num", 2).put("from_uid", bob).put("to_uid", me).toString()).toString());
        SignedIn.until(host, () -> atEnd(host, chat, "送给主播"));
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(title, "送给主播", View.FIND_VIEWS_WITH_TEXT);
        View row = title.get(0);
        while (!(row instanceof com.valnetec.common.ui.chat.widget.ChatLollyItemView)) {
            row = (View) row.getParent();
        }
        assertEquals(2, ((android.view.ViewGroup) row.findViewById(R.id.chat_item_lolly_image_container)).getChildCount());
        chat.finish();
        host.run(0);
        SingletonChatActivity.startChat(host.current(), eve);
        Activity sent = host.run(0);
        SignedIn.until(host, () -> atEnd(host, sent, "开播通知") && host.describe().contains("Ann 开播了"));
        sent.finish();
        host.run(0);
    }

    /**
     * A05 bob sends 12 texts 20 ms apart, and Ann taps his row on the 消息 tab as it shows the first ones,
     * while the phone's database thread is busy (1 s): the opened chat lists each of them once.
     */
    private static void burstWhileChatOpens(AppHost host, BackendServer server, int bob) throws Exception {
        int me = ServiceLocator2.get(UserManager.class).getUid();
        for (int round = 0; round < 2; round++) {
            host.current().startActivity(new Intent(host.current(), MainActivity.class));
            Activity main = host.run(0);
            SignedIn.tap(host, main.findViewById(R.id.main_tab_chat));
            SignedIn.until(host, () -> host.describe().contains("bob"));
            String tag = "burst" + round + "-";
            unnamed.DbManager.getAgent().getDatabase().execute(db -> java.util.concurrent.locks.LockSupport.parkNanos(1_000_000_000L));
            Thread sender = new Thread(() -> {
                for (int i = 0; i < 12; i++) {
                    new Peer(server, bob).say(me, "bob", tag + i);
                    java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
                }
            });
            sender.start();
            // Ann taps the row as it shows one of them
            SignedIn.until(host, () -> host.describe().contains(tag));
            SignedIn.clickText(host, "bob");
            Activity chat = host.run(0);
            // all 12 are stored
            SignedIn.until(host, () -> {
                try (Cursor rows = unnamed.DbManager.getAgent().getDatabase().rawQuery(
                        "select count(*) from message where target_id = ? and content like ?", new String[] {String.valueOf(bob), tag + "%"})) {
                    return !sender.isAlive() && rows.moveToFirst() && rows.getInt(0) == 12;
                }
            });
            host.run(0);
            ListView messages = (ListView) chat.findViewById(R.id.chat_list);
            java.util.List<String> shown = new java.util.ArrayList<>();
            for (int i = 0; i < messages.getAdapter().getCount(); i++) {
                Object row = messages.getAdapter().getItem(i);
                if (row instanceof unnamed.ChatMessage && String.valueOf(((unnamed.ChatMessage) row).getContent()).startsWith(tag)) {
                    shown.add(((unnamed.ChatMessage) row).getContent());
                }
            }
            assertEquals(shown.toString(), 12, new java.util.HashSet<>(shown).size());
            assertEquals(shown.toString(), 12, shown.size());
            chat.finish();
            main.finish();
            host.run(0);
        }
    }

    /** Whether the chat shows the text once the user scrolls down to its last message. */
    private static boolean atEnd(AppHost host, Activity chat, String text) throws Exception {
        ListView messages = (ListView) chat.findViewById(R.id.chat_list);
        messages.setSelection(messages.getCount() - 1);
        host.run(0);
        return host.describe().contains(text);
    }

    /** The skill panel open over the screen, if any. */
    private static android.support.v4.app.Fragment panel(FragmentActivity screen) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.valnetec.common.skill.SkillLaunchPanelFragment) {
                return f;
            }
        }
        return null;
    }

    /**
     * A05 a broadcast (开播通知): fay, whom Ann follows, opens her room and tells her fans while Ann is on fay's
     * profile; the chat with fay holds its card, whose tap enters the room.
     */
    private static void broadcastCard(AppHost host, BackendServer server) throws Exception {
        int fay = server.addAccount("13800000006", "pw", "fay");
        Peer fayApp = new Peer(server, fay);
        assertEquals(0, new Peer(server, ServiceLocator2.get(UserManager.class).getUid()).call(4, "follow.follow", "follow_uid", fay).get("result"));
        ContactDetailActivity.start(host.current(), fay);
        Activity profile = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("fay"));
        Object den = fayApp.call(4, "room.create", "title", "fay's den").get("rid");
        assertEquals(0, fayApp.call(4, "follow.invite_follower", "msg", "fay 开播了", "rid", den).get("result"));
        SignedIn.until(host, () -> ServiceLocator2.get(ConversationService.class).getConversation(1, fay) != null);
        SingletonChatActivity.startChat(host.current(), fay);
        Activity chat = host.run(0);
        SignedIn.until(host, () -> atEnd(host, chat, "开播通知") && host.describe().contains("fay 开播了"));
        java.util.ArrayList<View> content = new java.util.ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(content, "fay 开播了", View.FIND_VIEWS_WITH_TEXT);
        SignedIn.tap(host, (View) content.get(0).getParent());
        SignedIn.until(host, () -> host.current() instanceof com.valnetec.common.room.VoiceRoomActivity
                && den.equals(ServiceLocator2.get(unnamed.MainApi.class).getSettings().getRid()));
        FragmentActivity room = (FragmentActivity) host.current();
        SignedIn.tap(host, room.findViewById(R.id.room_exit_btn));
        SignedIn.until(host, () -> room.getSupportFragmentManager().findFragmentByTag("ExitRoomFragment") != null);
        SignedIn.tap(host, ((android.support.v4.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ExitRoomFragment"))
                .getView().findViewById(R.id.confirm));
        SignedIn.until(host, () -> room.isFinishing() && !ServiceLocator2.get(unnamed.MainApi.class).isOnline());
        chat.finish();
        profile.finish();
        host.run(0);
    }

    /** A05 a user who is no pay agent: the chat's + panel offers 红包, 骰子 and 名片, and no 代理充值. */
    private static void noAgentOffer(AppHost host, int bob) throws Exception {
        SingletonChatActivity.startChat(host.current(), bob);
        Activity chat = host.run(0);
        SignedIn.tap(host, chat.findViewById(R.id.plus_button));
        GridView functions = (GridView) chat.findViewById(R.id.function_grid);
        SignedIn.until(host, () -> functions.isShown() && functions.getChildCount() == 3);
        String offered = RechargeJobTest.texts(functions);
        assertTrue(offered, offered.contains("红包") && offered.contains("骰子") && offered.contains("名片"));
        assertFalse(offered, offered.contains("代理充值"));
        chat.finish();
        host.run(0);
    }

    /**
     * A05 a gift in a chat: Ann's crown to bob from the chat's 礼物 button slides into the chat's gift
     * panel (1 s; its animation frames keep to the clock here, as on a phone) and shows its count there once in.
     */
    private static void giftInChat(AppHost host, BackendServer server, int bob) throws Exception {
        server.addDiamonds(ServiceLocator2.get(UserManager.class).getUid(), 1000);
        SingletonChatActivity.startChat(host.current(), bob);
        FragmentActivity chat = (FragmentActivity) host.run(0);
        SignedIn.tap(host, chat.findViewById(R.id.chat_keyboard_toggle));
        SignedIn.until(host, () -> chat.getSupportFragmentManager().findFragmentByTag("BuyGiftDialogFragment") != null);
        android.support.v4.app.DialogFragment gifts = (android.support.v4.app.DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("BuyGiftDialogFragment");
        SignedIn.until(host, () -> gifts.getDialog() != null && RechargeJobTest.texts(gifts.getDialog().getWindow().getDecorView()).contains("crown"));
        SignedIn.clickText(host, gifts.getDialog().getWindow().getDecorView(), "crown");
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        SignedIn.tap(host, gifts.getDialog().findViewById(R.id.send));
        SignedIn.until(host, () -> chat.findViewById(R.id.gift_message_layout_1).isShown() && chat.findViewById(R.id.gift_content_layout_1).getTranslationX() == 0);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.gift_number_layout_1).getVisibility());
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        chat.finish();
        host.run(0);
    }

    /**
     * A05 a friend's card that holds only its words: 代付金币, whose tap opens the page that pays for his
     * gold; and A04 his profile's 更多, the menu of what is done with a friend (删除好友 among them).
     */
    private static void proxyCardAndProfileMenu(AppHost host, BackendServer server, int bob) throws Exception {
        int me = ServiceLocator2.get(UserManager.class).getUid();
        new Peer(server, bob).call(14, "send_msg_to_one", "cuid", me, "msg", new org.json.JSONObject().put("msgId", "pay" + System.nanoTime())
                .put("source", "").put("fromid", bob).put("nickname", "bob").put("headimgurl", "").put("type", 33)
                .put("content", "http://127.0.0.1:18080/agent/pay").toString());
        SingletonChatActivity.startChat(host.current(), bob);
        ChatActivity chat = (ChatActivity) host.run(0);
        // the user scrolls the chat down to the newest row, the card
        android.widget.ListView rows = ChatActivity.getMessageList(chat);
        SignedIn.until(host, () -> {
            rows.scrollListBy(rows.getHeight() / 2);
            return host.describe().contains("代付金币");
        });
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(title, "代付金币", View.FIND_VIEWS_WITH_TEXT);
        SignedIn.tap(host, (View) title.get(0).getParent());
        SignedIn.until(host, () -> host.current() instanceof com.valnetec.common.activity.RechargeWebViewActivity);
        host.current().finish();
        chat.finish();
        host.run(0);

        ContactDetailActivity.start(host.current(), bob);
        host.run(0);
        SignedIn.until(host, () -> host.current() instanceof ContactDetailActivity && host.describe().contains("更多"));
        java.util.ArrayList<View> more = new java.util.ArrayList<>();
        host.current().getWindow().getDecorView().findViewsWithText(more, "更多", View.FIND_VIEWS_WITH_TEXT);
        SignedIn.tap(host, more.get(0));
        SignedIn.until(host, () -> com.valnetec.coco.payment.activity.RechargeJobTest.dialogTexts().contains("删除好友")
                && com.valnetec.coco.payment.activity.RechargeJobTest.dialogTexts().contains("举报"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        host.current().finish();
        host.run(0);
    }

    /**
     * A06 invite a friend into a group: the group's 邀请好友 opens a popup (wider than half the screen) that
     * lists the friends not in the group (carl); the one picked is invited.
     */
    private static void inviteToGroup(AppHost host, int gid) throws Exception {
        GroupDetailActivity.start(host.current(), gid, "");
        FragmentActivity detail = (FragmentActivity) host.run(0);
        SignedIn.until(host, () -> host.describe().contains("raiders"));
        SignedIn.touch(host, detail.findViewById(R.id.viewInvite));
        View popup = ((android.support.v4.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("InviteGroupMemberPopWindow")).getView();
        ListView friends = (ListView) popup.findViewById(R.id.invite_member_list);
        SignedIn.until(host, () -> friends.getChildCount() == 1 && popup.getWidth() > detail.getWindow().getDecorView().getWidth() / 2);
        SignedIn.touch(host, friends.getChildAt(0));
        SignedIn.touch(host, popup.findViewById(R.id.invite_member_button));
        SignedIn.until(host, () -> "邀请成功".equals(AccountScreens.toast()));
        detail.finish();
    }

    /** A04 the contact search: a name that matches lists the friend's row. */
    private static void searchContact(AppHost host) throws Exception {
        ContactSearchActivity.start(host.current(), false);
        Activity search = host.run(0);
        ((EditText) search.findViewById(R.id.et_search_input)).setText("bo");
        SignedIn.until(host, () -> {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            search.getWindow().getDecorView().findViewsWithText(found, "bob", android.view.View.FIND_VIEWS_WITH_TEXT);
            return found.stream().anyMatch(row -> row.getId() == R.id.name && row.isShown() && row.getHeight() > 0);
        });
        search.finish();
    }

    /**
     * A05 notifications: with 通知显示消息详情 on (新消息提醒) and the app behind the home screen, bob's and
     * eve's texts show a notification each, whose tap opens the chat with its own sender.
     */
    private static void notifications(AppHost host, BackendServer server, int bob, int eve) throws Exception {
        // from the screen that the public chat's back arrow brings up
        com.valnetec.coco.activity.meset.NewMsgRemindActivity.start(host.run(0));
        Activity remind = host.run(0);
        SignedIn.clickText(host, "通知显示消息详情");
        remind.finish();
        Activity screen = host.run(0);
        // the home button: the screen goes behind the home screen (the app counts as in the background after 1 s)
        android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(screen);
        phone.callActivityOnStop(screen);
        host.run(1500);
        int me = ServiceLocator2.get(UserManager.class).getUid();
        new Peer(server, bob).say(me, "bob", "you up?");
        new Peer(server, eve).say(me, "eve", "hey Ann");
        org.robolectric.shadows.ShadowNotificationManager shown = org.robolectric.Shadows.shadowOf(
                (android.app.NotificationManager) screen.getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        SignedIn.until(host, () -> shown.size() == 2);
        Map<String, Integer> opens = new java.util.TreeMap<>();
        for (android.app.Notification n : shown.getAllNotifications()) {
            opens.put(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)),
                    org.robolectric.Shadows.shadowOf(n.contentIntent).getSavedIntent().getIntExtra("EXTRA_CONTACT_ID", 0));
        }
        assertEquals("{bob=" + bob + ", eve=" + eve + "}", opens.toString());
        phone.callActivityOnRestart(screen);
        phone.callActivityOnStart(screen);
        phone.callActivityOnResume(screen);
        host.run(0);
    }

    /**
     * A05 chat 1:1: the typed text is sent and listed; the other's answer arrives in the open chat;
     * an emoji and a picked picture are sent.
     * The help public account's chat: what is typed there is sent and answered as delivered.
     */
    private static void chatWithOne(AppHost host, BackendServer server) throws Exception {
        // dan signs up after Ann signed in, so the app does not know him: the contact answer titles the chat
        int dan = server.addAccount("13800000004", "pw", "dan");
        SingletonChatActivity.startChat(host.current(), dan);
        Activity chat = host.run(0);
        SignedIn.until(host, () -> "dan".contentEquals(((TextView) chat.findViewById(R.id.chat_title_text2)).getText()));
        ((EditText) chat.findViewById(R.id.chat_edit)).setText("hi dan");
        chat.findViewById(R.id.send_msg).performClick();
        SignedIn.until(host, () -> host.describe().contains("hi dan"));

        new Peer(server, dan).say(ServiceLocator2.get(UserManager.class).getUid(), "dan", "hello Ann");
        SignedIn.until(host, () -> host.describe().contains("hello Ann"));
        assertTrue(host.current() instanceof SingletonChatActivity);
        // a push handled late (pushes are handled on two threads): an older message leaves dan's row as it is
        Map<String, Object> late = new java.util.HashMap<>();
        late.put("fromid", dan);
        late.put("msg_time", "2000-01-01 00:00:00");
        late.put("msg", "{\"msgId\":\"late\",\"fromid\":" + dan + ",\"nickname\":\"dan\",\"type\":0,\"content\":\"sent long ago\"}");
        ServiceLocator2.get(ChatMessageManager.class).buildRpcParams((short) 14, "send_msg_to_one", late);
        SignedIn.until(host, () -> host.describe().contains("sent long ago"));
        assertEquals("hello Ann", ServiceLocator2.get(ConversationService.class).getConversation(1, dan).getContent());
        // a tap on the link in dan's text opens its page, the path's case kept
        new Peer(server, dan).say(ServiceLocator2.get(UserManager.class).getUid(), "dan", "see HTTP://127.0.0.1:18080/Invite?Id=A");
        SignedIn.until(host, () -> host.describe().contains("see HTTP"));
        java.util.ArrayList<View> link = new java.util.ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(link, "see HTTP", View.FIND_VIEWS_WITH_TEXT);
        android.text.Spanned linked = (android.text.Spanned) ((TextView) link.get(0)).getText();
        linked.getSpans(0, linked.length(), android.text.style.ClickableSpan.class)[0].onClick(link.get(0));
        assertEquals("http://127.0.0.1:18080/Invite?Id=A", host.run(0).getIntent().getStringExtra("url"));
        host.current().finish();
        assertEquals(chat, host.run(0));

        // the emoji panel shows the emoji (from the assets' list); the one picked is sent
        chat.findViewById(R.id.emoji).performClick();
        host.run(0);
        ViewPager pager = FaceRelativeLayout.getViewPager((FaceRelativeLayout) chat.findViewById(R.id.face_relative_layout));
        GridView emojis = (GridView) ((ViewListPagerAdapter) pager.getAdapter()).views.get(pager.getCurrentItem());
        assertTrue(emojis.isShown());
        assertEquals(21, emojis.getAdapter().getCount());
        emojis.performItemClick(null, 0, 0);
        final EditText input = (EditText) chat.findViewById(R.id.chat_edit);
        assertEquals("[表情1]", input.getText().toString());
        chat.findViewById(R.id.send_msg).performClick();
        SignedIn.until(host, () -> input.length() == 0 && host.describe().contains("[表情1]"));

        // a picture picked from the phone's pictures is sent
        Pictures.path = new File(Environment.getExternalStorageDirectory(), "DCIM/shot.png");
        Pictures.path.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(Pictures.path)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        View photo = chat.findViewById(R.id.send_photo);
        SignedIn.until(host, () -> photo.isShown() && photo.getWidth() > 0 && photo.getHeight() > 0);
        photo.performClick();
        Activity chooser = host.run(0);
        GridView pictures = (GridView) chooser.findViewById(R.id.public_selecting_img_gv);
        SignedIn.until(host, () -> pictures.getChildCount() == 2); // the camera and the picture
        pictures.getChildAt(1).findViewById(R.id.public_choose_img_selector_iv).performClick();
        SignedIn.clickText(host, "确定");
        assertEquals(chat, host.run(0));
        SignedIn.until(host, () -> String.valueOf(new Peer(server, dan).call(14, "get_unread_msg")).contains("\"type\":1"));
        voiceMessages(host, (SingletonChatActivity) chat, new Peer(server, dan));
        deleteAfterPull(host, chat, new Peer(server, dan));

        SignedIn.until(host, () -> ServiceLocator2.get(RouteApi.class).getDefaultRoute() != null);
        final int help = ServiceLocator2.get(RouteApi.class).getDefaultRoute().getUid();
        PublicSubscribeChatActivity.launch(host.current(), help);
        Activity pub = host.run(0);
        assertTrue(pub instanceof PublicSubscribeChatActivity);
        ((EditText) pub.findViewById(R.id.chat_edit)).setText("how do I sign in?");
        pub.findViewById(R.id.send_msg).performClick();
        SignedIn.until(host, () -> host.describe().contains("how do I sign in?"));
        // 2 sent, 3 failed
        SignedIn.until(host, () -> sendStatus(help) > 1);
        assertEquals(2, sendStatus(help));
        // the title bar's back arrow closes the chat
        pub.findViewById(R.id.title_bar_left_image).performClick();
        assertTrue(pub.isFinishing());
    }

    /**
     * A05 a pull to the top that brings nothing older, then 删除 on a long-pressed text: the text leaves the
     * chat, and dan's next text does not bring it back.
     */
    private static void deleteAfterPull(AppHost host, Activity chat, Peer dan) throws Exception {
        com.valnetec.common.ui.widget.ChatLoadingListView list = (com.valnetec.common.ui.widget.ChatLoadingListView) chat.findViewById(R.id.chat_list);
        list.setSelection(0);
        host.run(0);
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 100, android.view.MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 200, android.view.MotionEvent.ACTION_UP, 100, 300, 0));
        list.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        for (int i = 0; i < 20; i++) { // the reload, with the header's slides in and out
            Thread.sleep(50);
            host.run(50);
        }
        list.setSelection(position(list, "hello Ann"));
        host.run(0);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(found, "hello Ann", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performLongClick();
        host.run(0);
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE));
        SignedIn.clickText(host, windows.getViews().get(windows.getViews().size() - 1), "删除");
        SignedIn.until(host, () -> !listed(list, "hello Ann"));
        dan.say(ServiceLocator2.get(UserManager.class).getUid(), "dan", "are you there");
        SignedIn.until(host, () -> listed(list, "are you there"));
        assertFalse(listed(list, "hello Ann"));
    }

    private static boolean listed(ListView messages, String text) {
        return position(messages, text) >= 0;
    }

    private static int position(ListView messages, String text) {
        for (int i = 0; i < messages.getAdapter().getCount(); i++) {
            Object row = messages.getAdapter().getItem(i);
            if (row instanceof unnamed.ChatMessage && text.equals(((unnamed.ChatMessage) row).getContent())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A05 voice messages, by finger: the voice button opens the hold-to-talk panel (按住说话); a finger
     * held on its button for 3 s records (松开发送，上滑取消) and its release sends the recording,
     * listed as 3", to dan, who gets the .opus file of what the phone heard; a finger slid off the
     * button (松开手指，取消发送) and lifted there sends nothing. dan's voice message of 2 s is listed
     * with its length and a dot (not heard yet); a tap on it plays it on the phone's speaker, and
     * the row stops playing when it ends.
     */
    private static void voiceMessages(AppHost host, ChatActivity chat, Peer dan) throws Exception {
        SignedIn.touch(host, chat.findViewById(R.id.voice));
        View button = chat.findViewById(R.id.recorder_btn);
        TextView status = (TextView) chat.findViewById(R.id.text);
        SignedIn.until(host, () -> button.isShown() && "按住说话".contentEquals(status.getText()));
        assertEquals("松开发送，上滑取消", hold(host, button, 3000, false, status));
        assertEquals("按住说话", status.getText().toString());
        SignedIn.until(host, () -> voiceNotes(dan).size() == 1);
        org.json.JSONObject sent = voiceNotes(dan).get(0);
        assertEquals("3\"", sent.getString("description"));
        assertTrue(sent.getString("content"), sent.getString("content").endsWith(".opus"));
        byte[] file;
        try (java.io.InputStream in = new java.net.URL(sent.getString("content")).openStream()) {
            file = Peer.readAll(in);
        }
        // what the microphone heard from the press on (16 kHz, 16 bits): about 3 s of its tone
        assertTrue("" + file.length, file.length > 2 * 32000 && file.length <= 3 * 32000);
        for (int i = 0; i < file.length / 2; i += 97) {
            assertEquals(com.valnetec.coco.Microphone.sample(i, 16000), (short) ((file[2 * i] & 0xff) | (file[2 * i + 1] << 8)));
        }
        View mine = voiceBar(host, chat, "3\"");
        View row = (View) mine.getParent().getParent().getParent().getParent();
        assertTrue(row.findViewById(R.id.chat_head_user_head).isShown());

        // a slip: the finger slides off the button before it lets go; nothing is sent
        assertEquals("松开手指，取消发送", hold(host, button, 1500, true, status));
        assertEquals("按住说话", status.getText().toString());
        host.run(1000);
        assertEquals(1, voiceNotes(dan).size());

        // dan's voice message: listed with its length, not heard yet; a tap plays it
        byte[] recording = new byte[2 * 32000];
        for (int i = 0; i < recording.length / 2; i++) {
            short s = com.valnetec.coco.Microphone.sample(i * 3L, 16000);
            recording[2 * i] = (byte) s;
            recording[2 * i + 1] = (byte) (s >> 8);
        }
        dan.sayByVoice(ServiceLocator2.get(UserManager.class).getUid(), "dan", recording, 2);
        View his = voiceBar(host, chat, "2\"");
        View dot = ((View) his.getParent().getParent()).findViewById(R.id.chat_item_audio_has_listened_image);
        assertTrue(dot.isShown());
        // the app has fetched the file (a tap before that plays nothing)
        SignedIn.until(host, () -> chat.messageAdapter.getItems().stream()
                .anyMatch(m -> m.isComMsg() && m.getMsgType() == 2 && m.getPlayablePath() != null && new File(m.getPlayablePath()).length() == recording.length));
        java.io.ByteArrayOutputStream speaker = new java.io.ByteArrayOutputStream();
        org.robolectric.shadows.ShadowAudioTrack.OnAudioDataWrittenListener played = (track, bytes, format) -> {
            synchronized (speaker) {
                speaker.write(bytes, 0, bytes.length);
            }
        };
        org.robolectric.shadows.ShadowAudioTrack.addAudioDataListener(played);
        try {
            SignedIn.touch(host, his);
            SignedIn.until(host, () -> {
                synchronized (speaker) {
                    return speaker.size() >= recording.length;
                }
            });
            synchronized (speaker) {
                assertTrue(java.util.Arrays.equals(recording, java.util.Arrays.copyOf(speaker.toByteArray(), recording.length)));
            }
            // its end reaches the list: the row's picture stands still again, its dot is gone
            SignedIn.until(host, () -> {
                View bar = voiceBar(host, chat, "2\"");
                View r = (View) bar.getParent().getParent();
                return !(r.findViewById(R.id.chat_item_audio_record_animation).getBackground() instanceof android.graphics.drawable.AnimationDrawable)
                        && !r.findViewById(R.id.chat_item_audio_has_listened_image).isShown();
            });
        } finally {
            org.robolectric.shadows.ShadowAudioTrack.removeAudioDataListener(played);
        }
    }

    /**
     * A finger held on the view's middle for ms of clock time while the app runs, then lifted; with
     * slideOff it slides well above the view first and is lifted there. Returns the status text
     * shown just before the finger lets go.
     */
    private static String hold(AppHost host, View view, long ms, boolean slideOff, TextView status) throws Exception {
        SignedIn.until(host, () -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (long held = 0; held < ms; held += 100) {
            Thread.sleep(5);
            host.run(100);
        }
        // the finger lets go a moment later (real time: the recorder's thread takes what it heard)
        Thread.sleep(50);
        if (slideOff) {
            y = at[1] - view.getHeight();
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
            host.run(100);
        }
        String said = status.getText().toString();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        host.run(100);
        return said;
    }

    /** The voice message's bar (what a tap plays) in the chat's list, once shown with its length. */
    private static View voiceBar(AppHost host, Activity chat, String length) throws Exception {
        View[] bar = new View[1];
        SignedIn.until(host, () -> {
            if (chat.findViewById(R.id.chat_new_messages_tip).isShown()) {
                chat.findViewById(R.id.chat_new_messages_tip).performClick();
            }
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            chat.getWindow().getDecorView().findViewsWithText(found, length, View.FIND_VIEWS_WITH_TEXT);
            for (View time : found) {
                View parent = (View) time.getParent();
                if (time.getId() == R.id.chat_item_audio_record_time && time.isShown() && parent.getId() == R.id.chat_item_audio_length_layout
                        && parent.getWidth() > 0 && parent.getHeight() > 0) {
                    bar[0] = parent;
                }
            }
            return bar[0] != null;
        });
        return bar[0];
    }

    /** The voice messages (type 2) in the user's message box, newest first. */
    private static java.util.List<org.json.JSONObject> voiceNotes(Peer user) throws Exception {
        java.util.List<org.json.JSONObject> notes = new java.util.ArrayList<>();
        Map<?, ?> byUser = (Map<?, ?>) ((Map<?, ?>) user.call(14, "get_unread_msg").get("data")).get("msgs");
        for (Object conversation : byUser.values()) {
            for (Object m : (java.util.List<?>) ((Map<?, ?>) conversation).get("lastest_msgs")) {
                org.json.JSONObject msg = new org.json.JSONObject(String.valueOf(((Map<?, ?>) m).get("msg")));
                if (msg.optInt("type") == 2) {
                    notes.add(msg);
                }
            }
        }
        return notes;
    }

    /** The phone's picture store (the system's MediaStore provider), holding one picture. */
    public static class Pictures extends ContentProvider {
        static File path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The send status of the public account's conversation (0 while there is none). */
    private static int sendStatus(int publicUid) {
        Conversation conversation = ServiceLocator2.get(ConversationService.class).getConversation(5, publicUid);
        return conversation == null ? 0 : conversation.getSendStatus();
    }
}
