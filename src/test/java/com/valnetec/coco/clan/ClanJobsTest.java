package com.valnetec.coco.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.AccountScreens;
import com.valnetec.coco.clan.activity.AddAnnouncementActivity;
import com.valnetec.coco.clan.activity.AnnouncementListActivity;
import com.valnetec.coco.clan.activity.ClanCreateActivity;
import com.valnetec.coco.clan.activity.ClanDescModifyActivity;
import com.valnetec.coco.clan.activity.ClanListActivity;
import com.valnetec.coco.clan.activity.ClanManagerActivity;
import com.valnetec.coco.clan.activity.ClanMedalListActivity;
import com.valnetec.coco.clan.activity.ClanMedalSetupActivity;
import com.valnetec.coco.clan.activity.ClanMemberListActivity;
import com.valnetec.coco.clan.activity.ClanSearchActivity;
import com.valnetec.coco.clan.activity.ClanSpaceActivity;
import com.valnetec.coco.clan.activity.GalleryListActivity;
import com.valnetec.coco.clan.activity.GalleryPhotosActivity;
import com.valnetec.coco.family.FamilyCreateActivity;
import com.valnetec.coco.family.FamilyListFragment;
import com.valnetec.coco.family.FamilyManagerActivity;
import com.valnetec.coco.payment.activity.RechargeJobTest;
import com.valnetec.coco.family.activity.FamilyEventsActivity;
import com.valnetec.coco.family.activity.FamilyGuardActivity;
import com.valnetec.coco.family.activity.FamilyMemberListActivity;

import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Peer;
import unnamed.AccountApi;
import unnamed.ClanService;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A08 clans and families, one app start signed in as alice: she joins bob's clan and leaves it,
 * creates her own clan, leads its space and publishes in it; then creates a family and uses its main page.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ClanJobsTest {
    @Test
    public void clanAndFamilyJobs() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Peer leader = new Peer(server, server.addAccount("13800000002", "pw", "bob"));
            Object lions = ((Map<?, ?>) leader.call(4, "clan.create_clan", "name", "lions", "desc", "roar").get("clan")).get("clan_uid");
            // lions won a medal, shown on its space
            server.awardClanMedal((Integer) lions, "Spring cup", "Star Racer", "1st", true);
            final AppHost host = SignedIn.start(server, "13800000001", "alice");
            joinClan(host, leader, lions);
            Activity space = createClan(host);
            spaceAndSummary(host, server, space);
            publishAnnouncement(host, space);
            albumUpload(host, space);
            clanRanksAndName(host, server, space);
            Activity main = createFamily(host);
            familyMainPage(host, server, main);
            familyRanks(host, server, main);
        } finally {
            server.stop();
        }
    }

    /** Join a clan: from the clan list a user with no clan asks to join bob's (refused while it lets nobody in); once its leader takes him in, the clan entry opens its space; where it lets anyone in, 加入战队 makes its space a member's at once. */
    private void joinClan(final AppHost host, Peer leader, Object clanUid) throws Exception {
        ClanListActivity.start(host.current());
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("lions"));
        SignedIn.clickText(host, "lions");
        FragmentActivity space = (FragmentActivity) host.run(0);
        assertEquals(ClanSpaceActivity.class, space.getClass());
        // its medal shows in the space's 勋章 row, which opens the clan's medals
        SignedIn.tap(host, space.findViewById(R.id.clan_space_medal_0));
        assertEquals(ClanMedalListActivity.class, host.run(0).getClass());
        SignedIn.until(host, () -> host.describe().contains("Spring cup") && host.describe().contains("Star Racer"));
        // titled 战队勋章; its 重试 shows only where the list shows nothing
        assertTrue(host.describe(), host.describe().contains("战队勋章") && !host.describe().contains("重试"));
        // a finger pulls the medals down by half the header, past it, and back: only past it does the header say 松开刷新
        View frame = host.current().findViewById(R.id.ptr_frame_layout), header = frame.findViewById(R.id.pull_header);
        int[] at = new int[2];
        frame.getLocationInWindow(at);
        float[] path = {0, 20, header.getHeight(), 2 * header.getHeight() + 20, 0, 0};
        java.util.List<String> hints = new java.util.ArrayList<>();
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < path.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == path.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            frame.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, at[0] + 10, at[1] + 10 + path[i], 0));
            hints.add(((TextView) header.findViewById(R.id.textview)).getText().toString());
        }
        assertTrue(hints.toString(), !hints.get(2).equals("松开刷新") && hints.subList(3, 6).equals(java.util.Arrays.asList("松开刷新", "下拉刷新", "下拉刷新")));
        host.run(100);
        backTo(host, space);
        SignedIn.tap(host, space.findViewById(R.id.clan_space_join_guild));
        host.run(0);
        DialogFragment join = (DialogFragment) space.getSupportFragmentManager().findFragmentByTag("JoinClanFragment");
        // the dialog asks for the reason in a field of its width, and sends it with 申请加入
        com.valnetec.coco.activity.AccountScreens.fill(join.getView(), "申请理由", "I roar too");
        View reason = join.getView().findViewById(R.id.reason);
        SignedIn.until(host, () -> reason.getWidth() > 200);
        // while bob lets nobody in (不允许加入) the request is refused with the reason; when he asks to be asked (需要验证), it waits for him
        leader.call(4, "clan.modify", "clan_uid", clanUid, "verify_mode", 3);
        SignedIn.tap(host, join.getView().findViewById(R.id.send));
        SignedIn.until(host, () -> AccountScreens.toast().startsWith("该战队不允许加入"));
        leader.call(4, "clan.modify", "clan_uid", clanUid, "verify_mode", 1);
        SignedIn.tap(host, join.getView().findViewById(R.id.send));
        SignedIn.until(host, () -> !join.isAdded());

        int me = ServiceLocator2.get(UserManager.class).getUid();
        assertEquals(0, leader.call(4, "clan.operate_apply", "clan_uid", clanUid, "uid", me, "agree", 1).get("result"));
        final ClanService clans = ServiceLocator2.get(ClanService.class);
        SignedIn.until(host, () -> clans.getMyClan() != null && clanUid.equals(clans.getMyClan().getClanUid()));
        ClanListActivity.start(host.current());
        assertEquals(ClanSpaceActivity.class, host.run(0).getClass());
        SignedIn.until(host, () -> host.describe().contains("lions"));
        // a member's space offers no join
        assertFalse(host.current().findViewById(R.id.clan_space_join_guild).isShown());
        // she is a plain member: the clan's announcements offer her no 发布公告
        Activity joined = host.current();
        SignedIn.tap(host, joined.findViewById(R.id.clan_space_head));
        assertEquals(AnnouncementListActivity.class, host.run(0).getClass());
        SignedIn.until(host, () -> host.describe().contains("战队公告"));
        assertFalse(host.describe(), host.describe().contains("发布公告"));
        backTo(host, joined);
        // she leaves it again, for the next step's user with no clan
        SignedIn.Answer<Object> quit = new SignedIn.Answer<Object>();
        clans.quitClan(((Integer) clanUid).intValue(), quit);
        quit.await(host);
        assertEquals(null, clans.getMyClan());

        // when bob lets anyone in (不用验证), her 加入战队 takes her in at once: the open space turns into a member's
        leader.call(4, "clan.modify", "clan_uid", clanUid, "verify_mode", 2);
        ClanListActivity.start(host.current());
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("lions"));
        SignedIn.clickText(host, "lions");
        FragmentActivity open = (FragmentActivity) host.run(0);
        SignedIn.tap(host, open.findViewById(R.id.clan_space_join_guild));
        host.run(0);
        View send = ((DialogFragment) open.getSupportFragmentManager().findFragmentByTag("JoinClanFragment")).getView().findViewById(R.id.send);
        SignedIn.tap(host, send);
        SignedIn.until(host, () -> "已加入战队".equals(AccountScreens.toast()));
        SignedIn.until(host, () -> "2人".contentEquals(((TextView) open.findViewById(R.id.clan_space_guild_member_num)).getText())
                && !open.findViewById(R.id.clan_space_join_guild).isShown());
        SignedIn.Answer<Object> quitAgain = new SignedIn.Answer<Object>();
        clans.quitClan(((Integer) clanUid).intValue(), quitAgain);
        quitAgain.await(host);
        assertEquals(null, clans.getMyClan());
    }

    /**
     * Clan list/search/create: a user with no clan finds another's clan through 加入战队, creates one
     * from the clan list (a bad name is refused first), and the clan entry then opens its space.
     */
    private Activity createClan(final AppHost host) throws Exception {
        ClanListActivity.start(host.current());
        Activity list = host.run(0);
        assertEquals(ClanListActivity.class, list.getClass());
        list.findViewById(R.id.join_clan_btn).performClick();
        Activity search = host.run(0);
        assertEquals(ClanSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("lion");
        SignedIn.tap(host, search.findViewById(R.id.iv_do_search_btn));
        SignedIn.until(host, () -> host.describe().contains("lions"));
        search.finish();
        assertEquals(list, host.run(0));
        list.findViewById(R.id.create_clan_btn).performClick();
        Activity create = host.run(0);
        assertEquals(ClanCreateActivity.class, create.getClass());
        // a name with a space is refused before any request
        ((EditText) create.findViewById(R.id.clan_name_edit)).setText("big cats");
        create.findViewById(R.id.clan_create_btn).performClick();
        assertEquals(create, host.run(500));
        assertFalse(create.isFinishing());
        ((EditText) create.findViewById(R.id.clan_name_edit)).setText("tigers");
        ((EditText) create.findViewById(R.id.clan_desc_edit)).setText("we play");
        create.findViewById(R.id.clan_create_btn).performClick();
        SignedIn.until(host, create::isFinishing);
        final ClanService clans = ServiceLocator2.get(ClanService.class);
        SignedIn.until(host, () -> clans.getMyClan() != null && clans.getMyClan().getClanUid() > 0);
        ClanListActivity.start(host.current());
        Activity space = host.run(0);
        assertEquals(ClanSpaceActivity.class, space.getClass());
        SignedIn.until(host, () -> host.describe().contains("tigers"));
        return space;
    }

    /**
     * Clan space and management: the space shows the clan and lists its members; its leader sets up
     * the medal the clan won and changes the clan's summary in the management screen.
     */
    private void spaceAndSummary(final AppHost host, BackendServer server, Activity space) throws Exception {
        SignedIn.until(host, () -> host.describe().contains("tigers") && host.describe().contains("alice"));
        SignedIn.tap(host, space.findViewById(R.id.clan_space_mytasks));
        assertEquals(ClanMemberListActivity.class, host.run(0).getClass());
        SignedIn.until(host, () -> host.describe().contains("alice"));
        server.awardClanMedal(ServiceLocator2.get(ClanService.class).getMyClan().getClanUid(), "Autumn cup", "Tower Siege", "2nd", false);
        ClanManagerActivity.launch(space);
        Activity manager = host.run(0);
        assertEquals(ClanManagerActivity.class, manager.getClass());
        SignedIn.until(host, () -> host.describe().contains("we play"));
        SignedIn.tap(host, manager.findViewById(R.id.medal_list_btn));
        assertEquals(ClanMedalSetupActivity.class, host.run(0).getClass());
        SignedIn.until(host, () -> host.describe().contains("Autumn cup") && host.describe().contains("未展示"));
        // a tap shows it on the clan's home: kept, and the space shows it in its first medal slot
        assertFalse(space.findViewById(R.id.clan_space_medal_0).isShown());
        SignedIn.clickText(host, "Autumn cup");
        SignedIn.until(host, () -> host.describe().contains("已展示"));
        backTo(host, manager);
        SignedIn.tap(host, manager.findViewById(R.id.clan_summary_view_container));
        Activity modify = host.run(0);
        assertEquals(ClanDescModifyActivity.class, modify.getClass());
        ((EditText) modify.findViewById(R.id.et_input)).setText("we hunt at night");
        // the title bar's 保存 saves it
        TextView save = ((com.valnetec.common.ui.widget.CommonTitleBar) modify.findViewById(R.id.title_bar)).getRightTvText();
        assertEquals("保存", save.getText().toString());
        SignedIn.tap(host, save);
        SignedIn.until(host, modify::isFinishing);
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("we hunt at night"));
        backTo(host, space);
        SignedIn.until(host, () -> space.findViewById(R.id.clan_space_medal_0).isShown());
    }

    /** A clan album: a picture picked from the phone's pictures is uploaded into the clan's album, which then lists it; and a second one; 管理 deletes one. */
    private void albumUpload(final AppHost host, Activity space) throws Exception {
        backTo(host, space);
        SignedIn.tap(host, space.findViewById(R.id.clan_space_photos));
        Activity albums = host.run(0);
        GridView grid = (GridView) albums.findViewById(R.id.gallery_gridview);
        SignedIn.until(host, () -> host.describe().contains("tigers") && grid.getChildAt(0).isShown() && grid.getChildAt(0).getHeight() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        final Activity album = host.run(0);
        assertEquals(GalleryPhotosActivity.class, album.getClass());
        SignedIn.until(host, () -> GalleryPhotosActivity.getPage((GalleryPhotosActivity) album) == 2);
        com.valnetec.coco.activity.ChatFriendsGroupsJobsTest.onePicture();
        // an album with a photo still offers 上传照片 to its clan: a second upload
        for (int n = 1; n <= 2; n++) {
            final int count = n;
            SignedIn.tap(host, album.findViewById(R.id.photo_take_photo_tv));
            Activity add = host.run(0);
            GridView pictures = (GridView) add.findViewById(R.id.public_selecting_img_gv);
            SignedIn.until(host, () -> pictures.getChildCount() == 2); // the camera and the picture
            SignedIn.tap(host, pictures.getChildAt(1).findViewById(R.id.public_choose_img_selector_iv));
            SignedIn.clickText(host, "确定");
            // the upload's 正在上传... ends with it, and the album lists the photo
            SignedIn.until(host, () -> host.current() == album && add.isFinishing());
            SignedIn.until(host, () -> GalleryPhotosActivity.getAdapter((GalleryPhotosActivity) album).getCount() == count);
        }
        // 管理, a ticked photo and 删除(1) delete it: the album lists one, its bar reads 管理 again and 管理 works again
        TextView manage = (TextView) album.findViewById(R.id.title_bar_right_textview);
        SignedIn.tap(host, manage);
        SignedIn.until(host, () -> host.describe().contains("○"));
        SignedIn.clickText(host, "○");
        SignedIn.until(host, () -> "删除(1)".contentEquals(manage.getText()));
        SignedIn.tap(host, manage);
        SignedIn.until(host, () -> GalleryPhotosActivity.getAdapter((GalleryPhotosActivity) album).getCount() == 1
                && "管理".contentEquals(manage.getText()));
        SignedIn.tap(host, manage);
        assertEquals("删除", manage.getText().toString());
    }

    /**
     * Clan ranks and name: carl joins alice's clan as a plain member, at once once its 验证方式 is 不用验证; the management screen counts
     * its 队长 and 副队长 on their rows; 设置副队长 lists the deputies and its 添加副队长 the members, whose
     * 任命 names carl one. The clan's name may be changed once.
     */
    private void clanRanksAndName(final AppHost host, BackendServer server, Activity space) throws Exception {
        backTo(host, space);
        int clanUid = ServiceLocator2.get(ClanService.class).getMyClan().getClanUid();
        ClanManagerActivity.launch(space);
        Activity manager = host.run(0);
        // its 验证方式 set to 不用验证, carl's request takes him in at once
        SignedIn.tap(host, manager.findViewById(R.id.id_verify_view));
        host.run(0);
        DialogFragment verify = (DialogFragment) ((FragmentActivity) manager).getSupportFragmentManager().findFragmentByTag("ClanIdVerifyAuthFragment");
        SignedIn.tap(host, verify.getView().findViewById(R.id.layoutMode2));
        SignedIn.until(host, () -> "不用验证".contentEquals(((TextView) manager.findViewById(R.id.verify_mode_view)).getText()));
        carl = server.addAccount("13800000003", "pw", "carl");
        assertEquals(1, new Peer(server, carl).call(4, "clan.apply_join", "clan_uid", clanUid, "reason", "hi").get("state"));
        SignedIn.until(host, () -> "0/5".contentEquals(((TextView) manager.findViewById(R.id.max_sub_leader_view)).getText())
                && "0/5".contentEquals(((TextView) manager.findViewById(R.id.max_member_view)).getText()));
        SignedIn.tap(host, manager.findViewById(R.id.sub_leaders_view));
        Activity deputies = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("副队长  0/5"));
        SignedIn.clickText(host, "添加副队长");
        Activity members = host.run(0);
        assertEquals(ClanMemberListActivity.class, members.getClass());
        SignedIn.until(host, () -> host.describe().contains("carl") && host.describe().contains("alice"));
        // only carl is offered 任命 (not alice, the leader); it names him a deputy
        assertEquals(1, rows(members, "任命").size());
        View carlRow = (View) rows(members, "carl").get(0).getParent();
        SignedIn.tap(host, carlRow.findViewById(R.id.user_row_action));
        SignedIn.until(host, () -> rows(members, "任命").isEmpty());
        backTo(host, deputies);
        SignedIn.until(host, () -> host.describe().contains("副队长  1/5") && host.describe().contains("carl"));
        backTo(host, manager);
        SignedIn.until(host, () -> RechargeJobTest.texts(manager.findViewById(R.id.sub_leaders_view)).equals("设置副队长\n1/5\n")
                && RechargeJobTest.texts(manager.findViewById(R.id.leaders_view)).equals("设置队长\n0/5\n"));

        // the clan's name changes once
        SignedIn.tap(host, manager.findViewById(R.id.clan_name_view_container));
        Activity rename = host.run(0);
        assertEquals(com.valnetec.coco.clan.activity.ClanNameModifyActivity.class, rename.getClass());
        ((EditText) rename.findViewById(R.id.et_input_clan_name)).setText("tigers2");
        SignedIn.clickText(host, "保存");
        SignedIn.until(host, () -> rename.isFinishing() && host.describe().contains("tigers2"));
        SignedIn.tap(host, manager.findViewById(R.id.clan_name_view_container));
        SignedIn.until(host, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && RechargeJobTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains("您已经修改过一次战队名称"));
        assertEquals(manager, host.current());
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** The shown views of the screen whose text is that. */
    private static java.util.List<View> rows(Activity screen, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown() || !text.contentEquals(((TextView) v).getText()));
        return found;
    }

    /** Clan announcements and albums: from the clan space a member publishes an announcement (it is listed) and opens the albums and one album. */
    private void publishAnnouncement(final AppHost host, Activity space) throws Exception {
        backTo(host, space);
        SignedIn.tap(host, space.findViewById(R.id.clan_space_head));
        Activity list = host.run(0);
        assertEquals(AnnouncementListActivity.class, list.getClass());
        SignedIn.clickText(host, "发布公告");
        Activity add = host.run(0);
        assertEquals(AddAnnouncementActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.hEditTextView)).setText("match friday");
        ((EditText) add.findViewById(R.id.announcement_content)).setText("be there at 8");
        add.findViewById(R.id.title_bar_right_tv).performClick();
        SignedIn.until(host, add::isFinishing);
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("match friday"));
        // back in the space, the newest announcement shows; the photos entry lists the clan's albums (each clan starts with one named as it)
        backTo(host, space);
        SignedIn.until(host, () -> "match friday".contentEquals(((TextView) space.findViewById(R.id.clan_space_announcement_title)).getText()));
        SignedIn.tap(host, space.findViewById(R.id.clan_space_photos));
        Activity albums = host.run(0);
        assertEquals(GalleryListActivity.class, albums.getClass());
        SignedIn.until(host, () -> host.describe().contains("tigers"));
        GridView grid = (GridView) albums.findViewById(R.id.gallery_gridview);
        grid.performItemClick(null, 0, grid.getItemIdAtPosition(0));
        final Activity album = host.run(0);
        assertEquals(GalleryPhotosActivity.class, album.getClass());
        // its first page of photos (none yet) comes
        SignedIn.until(host, () -> GalleryPhotosActivity.getPage((GalleryPhotosActivity) album) == 2);
        // the clan's own album offers 管理 in its title bar, which turns into the 删除 of ticked photos
        TextView manage = (TextView) album.findViewById(R.id.title_bar_right_textview);
        assertEquals("管理", manage.getText().toString());
        SignedIn.tap(host, manage);
        assertEquals("删除", manage.getText().toString());

        // five more announcements make a second page (5 a page): scrolled to its end, the list loads
        // the next page, and shows each announcement once, newest first (on a phone in touch mode, as a finger leaves it)
        backTo(host, space);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        SignedIn.tap(host, space.findViewById(R.id.clan_space_head));
        host.run(0);
        java.util.List<String> titles = new java.util.ArrayList<>(java.util.Arrays.asList("match friday"));
        for (int i = 1; i <= 5; i++) {
            titles.add(0, "notice " + i);
            SignedIn.clickText(host, "发布公告");
            Activity more = host.run(0);
            ((EditText) more.findViewById(R.id.hEditTextView)).setText(titles.get(0));
            ((EditText) more.findViewById(R.id.announcement_content)).setText("see you");
            more.findViewById(R.id.title_bar_right_tv).performClick();
            SignedIn.until(host, more::isFinishing);
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains(titles.get(0)));
        }
        android.widget.ListView rows = ((com.valnetec.common.ui.pull.PullToRefreshListView) host.current().findViewById(R.id.announcement_list)).getmListView();
        SignedIn.until(host, () -> {
            swipeUp(host, rows);
            return host.describe().contains("match friday");
        });
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getCount() - rows.getFooterViewsCount(); i++) {
            rows.setSelection(i);
            host.run(0);
            shown.add(((TextView) rows.getChildAt(i - rows.getFirstVisiblePosition()).findViewById(R.id.clan_post_title)).getText().toString());
        }
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        assertEquals(titles, shown);
    }

    /** A finger drags the list up from near its bottom to near its top, holds still there, and lets go. */
    private static void swipeUp(AppHost host, View list) throws Exception {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        View root = list.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, at[1] + list.getHeight() - 10, 0));
        for (int step = 1; step <= 10; step++) {
            host.run(20);
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE,
                    x, at[1] + list.getHeight() - 10 - step * (list.getHeight() - 20) / 10f, 0));
        }
        host.run(300);
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, at[1] + 10, 0));
        host.run(100);
    }

    /** Family create: the user fills the create form and submits; the new family's main page opens, with its level; the family list lists it. */
    private Activity createFamily(final AppHost host) throws Exception {
        FamilyCreateActivity.launch(host.current());
        final Activity create = host.run(0);
        assertEquals(FamilyCreateActivity.class, create.getClass());
        AccountScreens.fill(create.getWindow().getDecorView(), "家族名称（3-12个字）", "dragons");
        AccountScreens.fill(create.getWindow().getDecorView(), "家族简介", "fire and gold");
        SignedIn.tap(host, create.findViewById(R.id.iv_family_create_icon_help));
        SignedIn.until(host, () -> create.isFinishing() && host.current() != create);
        SignedIn.until(host, () -> host.describe().contains("dragons"));
        final ItemApi families = ServiceLocator2.get(ItemApi.class);
        SignedIn.until(host, () -> families.isItemLoaded());
        Activity main = host.current();
        // a member is offered no invitation's 同意/拒绝
        assertFalse(host.describe().contains("同意") || host.describe().contains("拒绝"));
        // the main page's level row shows the family's level; the family list lists it
        SignedIn.tap(host, main.findViewById(R.id.family_level_layout));
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("LV.1"));
        FamilyListFragment.start(host.current());
        host.run(0);
        SignedIn.until(host, () -> host.describe().contains("dragons"));
        return main;
    }

    /**
     * Family main page: its members row opens the member list, its prayer panel makes a prayer, the
     * guard row the family's guard and its shop (contribution buys gold), the events row what
     * happened in the family (a prayer too).
     */
    private void familyMainPage(final AppHost host, BackendServer server, Activity main) throws Exception {
        backTo(host, main);
        SignedIn.tap(host, main.findViewById(R.id.group_member_layout));
        assertEquals(FamilyMemberListActivity.class, host.run(0).getClass());
        SignedIn.until(host, () -> host.describe().contains("alice") && host.describe().contains("历史贡献：0"));
        // the chief's 申请 there opens the family's applications
        SignedIn.clickText(host, "申请");
        assertEquals(com.valnetec.coco.family.FamilyInvitedListFragment.class, host.run(0).getClass());
        // the announcement row lists the family's announcements, whose 发布公告 opens the form
        backTo(host, main);
        SignedIn.tap(host, main.findViewById(R.id.announcementClickReagion));
        host.run(0);
        SignedIn.clickText(host, "发布公告");
        assertEquals(com.valnetec.coco.family.announcement.AddAnnouncementActivity.class, host.run(0).getClass());

        // the prayer panel: today's prayers; a tap and its 确定 make the day's first (free) prayer; the page
        // then loads again, with the family's newest post (one sent as the family's announcement screen sends it)
        backTo(host, main);
        SignedIn.until(host, () -> "0/3次".contentEquals(((TextView) main.findViewById(R.id.levelLabelText)).getText()));
        new Peer(server, ServiceLocator2.get(UserManager.class).getUid()).call(4, "family.add_post", "family_uid",
                ServiceLocator2.get(ItemApi.class).getFamilyInfo().getFamilyUid(), "title", "raid at nine", "content", "bring potions");
        SignedIn.tap(host, main.findViewById(R.id.family_bless_layout));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        SignedIn.until(host, () -> AccountScreens.toast().equals("家族贡献+10，个人贡献+10"));
        SignedIn.until(host, () -> "raid at nine".contentEquals(((TextView) main.findViewById(R.id.postTitleText)).getText()));
        backTo(host, main);
        SignedIn.tap(host, main.findViewById(R.id.GuardLayout));
        assertEquals(FamilyGuardActivity.class, host.run(0).getClass());
        SignedIn.until(host, () -> host.describe().contains("LV.1") && host.describe().contains("5%"));
        // the guard's shop: the prayer's 10 contribution buys 100 gold
        SignedIn.until(host, () -> host.describe().contains("我的贡献：10") && host.describe().contains("今日还可购买3次"));
        ((RecyclerView) host.current().findViewById(R.id.shop_list)).getChildAt(0).findViewById(R.id.shop_item_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        SignedIn.until(host, () -> host.describe().contains("我的贡献：0") && host.describe().contains("今日还可购买2次"));
        assertEquals(100, ServiceLocator2.get(AccountApi.class).getGoldCount());
        backTo(host, main);
        SignedIn.tap(host, main.findViewById(R.id.RankLayout));
        assertEquals(FamilyEventsActivity.class, host.run(0).getClass());
        SignedIn.until(host, () -> host.describe().contains("alice prayed") && host.describe().contains("alice created the family"));
    }

    /** carl, who joins alice's clan and family. */
    private int carl;

    /**
     * Family ranks: carl joins alice's family as a plain member (refused while it lets nobody in, at
     * once when it needs no consent): its member list shows him under
     * 家族成员, not 家族管理, and its search with nothing typed lists everyone; 家族设置与管理's
     * 设置副族长 offers 添加副族长, whose list names him a deputy (家族管理 then). The summary editor
     * is titled 家族简介 and hints what it takes.
     */
    private void familyRanks(final AppHost host, BackendServer server, Activity main) throws Exception {
        backTo(host, main);
        int fid = ServiceLocator2.get(ItemApi.class).getFamilyInfo().getFamilyUid();
        // 家族设置与管理's 验证方式: 不允许加入 refuses carl's request, 不用验证 takes him in at once
        FamilyManagerActivity.start(main);
        Activity settings = host.run(0);
        familyJoinMode(host, settings, R.id.id_verify_mode_three_layout, "不允许加入");
        assertEquals(-4, new Peer(server, carl).call(4, "family.apply_join", "family_uid", fid, "extend_msg", "hi").get("result"));
        familyJoinMode(host, settings, R.id.id_verify_mode_two_layout, "不用验证");
        assertEquals(1, new Peer(server, carl).call(4, "family.apply_join", "family_uid", fid, "extend_msg", "hi").get("state"));
        // the 验证方式 dialog as the system makes it again after a rotation, from its class and arguments: it ticks the mode in force
        SignedIn.tap(host, settings.findViewById(R.id.layout_family_verify_set_container));
        host.run(0);
        FragmentManager fm = ((FragmentActivity) settings).getSupportFragmentManager();
        DialogFragment shown = (DialogFragment) fm.findFragmentByTag("FamilyIdVerifyAuthFragment");
        DialogFragment again = (DialogFragment) Fragment.instantiate(settings, shown.getClass().getName(), shown.getArguments());
        shown.dismiss();
        again.show(fm, "FamilyIdVerifyAuthFragment");
        host.run(0);
        assertTrue(again.getView().findViewById(R.id.cb_verify_mode_two).isSelected());
        again.dismiss();
        backTo(host, main);

        SignedIn.tap(host, main.findViewById(R.id.group_member_layout));
        Activity list = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("carl"));
        assertTrue(host.describe(), inOrder(host.describe(), "家族管理", "alice", "家族成员", "carl"));
        assertFalse(host.describe(), host.describe().contains("撤销")); // a row has no 撤销 of its own
        SignedIn.tap(host, list.findViewById(R.id.search_layout));
        Activity search = host.run(0);
        SignedIn.tap(host, search.findViewById(R.id.search));
        // each found row shows its last sign-in, as the list's rows do
        SignedIn.until(host, () -> host.describe().matches("(?s).*  carl\n[^最]*  最近登录：[^\n]*前\n.*") && host.describe().contains("alice"));
        backTo(host, main);

        FamilyManagerActivity.start(main);
        Activity manager = host.run(0);
        SignedIn.clickText(host, "设置副族长");
        Activity deputies = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("添加副族长"));
        SignedIn.clickText(host, "添加副族长");
        Activity members = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("carl"));
        assertFalse(host.describe(), host.describe().contains("撤销"));
        SignedIn.clickText(host, "carl");
        SignedIn.tap(host, ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        SignedIn.until(host, () -> "任命成功".equals(AccountScreens.toast()));
        backTo(host, deputies);
        // it lists the deputies only: carl, not alice
        SignedIn.until(host, () -> host.describe().contains("carl"));
        assertFalse(host.describe(), host.describe().contains("alice"));
        // his row offers 撤销: a picture that shows, with that word on it
        java.util.ArrayList<View> revoke = new java.util.ArrayList<>();
        deputies.getWindow().getDecorView().findViewsWithText(revoke, "撤销", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, revoke.size());
        ImageView revokeIcon = (ImageView) ((ViewGroup) revoke.get(0).getParent()).getChildAt(0);
        SignedIn.until(host, () -> revokeIcon.isShown() && revoke.get(0).getWidth() > 0 && revokeIcon.getDrawable() != null);
        backTo(host, manager);

        SignedIn.tap(host, manager.findViewById(R.id.layout_family_desc_container));
        Activity summary = host.run(0);
        SignedIn.until(host, () -> host.describe().contains("家族简介") && host.describe().contains("fire and gold"));
        EditText field = (EditText) summary.findViewById(R.id.et_content);
        field.setText("");
        SignedIn.until(host, () -> host.describe().contains("请输入家族简介") && field.getWidth() > 0);
        // the member list shows the deputy under 家族管理; on a phone whose clock reads 12:59, alice signed in minutes ago, not 12 hours
        backTo(host, main);
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone((int) (46740000L - System.currentTimeMillis() % 86400000L), "12:59"));
        try {
            SignedIn.tap(host, main.findViewById(R.id.group_member_layout));
            host.run(0);
            SignedIn.until(host, () -> inOrder(host.describe(), "家族管理", "alice", "carl") && !inOrder(host.describe(), "家族管理", "家族成员"));
            assertTrue(host.describe(), host.describe().matches("(?s).*  alice\n[^最]*  最近登录：\\d+(秒|分钟)前\n.*"));
        } finally {
            TimeZone.setDefault(zone);
        }
        backTo(host, main);
    }

    /** Picks a join mode in the family settings' 验证方式 dialog; the settings then show it. */
    private static void familyJoinMode(AppHost host, Activity settings, int row, String shown) throws Exception {
        SignedIn.tap(host, settings.findViewById(R.id.layout_family_verify_set_container));
        host.run(0);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("FamilyIdVerifyAuthFragment");
        SignedIn.tap(host, dialog.getView().findViewById(row));
        SignedIn.until(host, () -> !dialog.isAdded() && shown.contentEquals(((TextView) settings.findViewById(R.id.tv_verify_set_type)).getText()));
    }

    /** Whether the texts come in that order on the screen (after its title). */
    private static boolean inOrder(String shown, String... texts) {
        int at = shown.indexOf('\n');
        for (String text : texts) {
            at = shown.indexOf("  " + text + "\n", at);
            if (at < 0) {
                return false;
            }
        }
        return true;
    }

    /** Goes back, as the back key closes each screen, until the screen is in front again. */
    private static void backTo(AppHost host, Activity screen) throws Exception {
        while (host.current() != screen) {
            host.current().finish();
            host.run(0);
        }
    }
}
