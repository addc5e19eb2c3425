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
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            int gid = createGroup(host);
            groupMembers(host, new Peer(server, bob), gid);
            inviteAndOpenGroup(host, new Peer(server, bob));
            manageGroup(host, gid);
            groupChat(host, new Peer(server, bob), gid);
            joinWithApproval(host, new Peer(server, bob));
            addFriend(host, server, bob);
            inviteToGroup(host, gid);
            groupCard(host, server, bob, gid);
            searchContact(host);
            chatWithOne(host, server);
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

        detail.findViewById(R.id.layoutMember).performClick();
        final Activity members = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("群主/管理员 (1)") && host.describe().contains("Ann"));
        // the member is the last row: the user scrolls down to it
        final ListView list = (ListView) members.findViewById(R.id.common_list_view);
        SignedIn.until(host, () -> {
            list.setSelection(list.getCount() - 1);
            return host.describe().contains("群组成员 (1)") && host.describe().contains("bob");
        });
    }

    /**
     * A06 an invite and an open group: bob's invite to his group shows under 新的朋友; the group
     * takes anyone who asks (verify_mode 2), so its 加入群组 joins at once.
     */
    private static void inviteAndOpenGroup(AppHost host, Peer bob) throws Exception {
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
    private static void manageGroup(AppHost host, int gid) throws Exception {
        GroupListActivity.start(host.current(), false);
        final Activity list = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("raiders"));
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
        manager.finish();
        detail.finish();
        chat.finish();
        assertEquals(list, host.run(0));
        SignedIn.until(host, () -> host.describe().contains("night raiders"));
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

        AddFriendActivity.start(host.current());
        Activity add = host.run(0);
        ((EditText) add.findViewById(R.id.id_input)).setText(String.valueOf(10000 + bob));
        add.findViewById(R.id.add_btn).performClick();
        SignedIn.until(host, () -> host.current() instanceof ContactDetailActivity && host.describe().contains("bob")
                && host.describe().contains("加好友"));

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
        // as does my account's 关注 row
        MyAccountDetailActivity.start(host.current());
        host.run(0);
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
