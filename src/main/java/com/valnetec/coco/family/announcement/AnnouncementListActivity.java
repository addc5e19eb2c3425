/*
 * Paged list of family announcements for one uid, fetched five per page, with pull-to-refresh and
 * load-more. A refresh resets page to 1 and requests the first page with FirstPageCallback, which
 * is given the post currently shown first. Load-more requests the page number held in page with
 * MorePageCallback; nextPage advances that number and sends no request itself. The screen listens
 * for the announcement-list update event from onCreate until onDestroy, and shows a publish button
 * only to members with status 1 to 3.
 */
package com.valnetec.coco.family.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.AddAnnouncementClickListener;
import unnamed.FamilyPostInfo;
import unnamed.AnnouncementAdapter;
import unnamed.AnnouncementApi;
import unnamed.AnnouncementUpdateListener;
import unnamed.ListBackClickListener;
import unnamed.DensityUtil;
import unnamed.EventBus;
import unnamed.IndexedValue;
import unnamed.EventListener;
import unnamed.FamilyInfo;
import unnamed.FirstPageCallback;
import unnamed.ListLoadMoreListener;
import unnamed.ListRefreshListener;
import unnamed.MorePageCallback;
import unnamed.ServiceLocator;

/**
 * 家族公告列表界面
 */
public class AnnouncementListActivity extends BaseFinishActivity {
    private PullToRefreshListView listView;
    private AnnouncementAdapter adapter;

    /**
     * Read from the "uid" extra (0 when absent) and sent with every page request.
     */
    public int uid;
    private FamilyInfo member;

    /**
     * Kept in a field so the same instance is passed to both register and unregister.
     */
    EventListener<IndexedValue> eventListener = new AnnouncementUpdateListener(this);
    /**
     * 1-based number of the page that load-more requests.
     */
    private int page = 1;

    public AnnouncementListActivity() {

    }

    public static void launch(Context context, int uid) {
        Intent intent = new Intent(context, AnnouncementListActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getIntExtra("uid", 0);
        member = ServiceLocator.get(AnnouncementApi.class).currentItem();
        setContentView(R.layout.activity_announcement_list);
        initViews();
        installSlider();
    }

    /**
     * 安装监听
     */
    private void installSlider() {
        // The event key must match the string in unregisterEvents exactly, or the listener stays
        // registered.
        EventBus.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE", eventListener);
    }

    /**
     * 注销广播消息的注册
     */
    private void unregisterEvents() {
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE", eventListener);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops update events from reaching this activity
        // once it is destroyed.
        unregisterEvents();
        super.onDestroy();
    }


    /**
     * 刷新第一页数据
     */
    private void refreshAnnouncementsNow() {
        FamilyPostInfo first;
        // With an empty adapter, FirstPageCallback gets null instead of a first post.
        if (adapter.getCount() > 0) {
            first = adapter.getAnnouncement(0);
        } else {
            first = null;
        }
        ServiceLocator.get(AnnouncementApi.class)
                .rateItems(uid, 1, 5, new FirstPageCallback(this, this, first));
    }

    /**
     * 加载更多数据
     */
    private void loadMoreAnnouncements() {
        ServiceLocator.get(AnnouncementApi.class)
                .rateItems(uid, page, 5, new MorePageCallback(this, this));
    }

    protected void initViews() {

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_tilte_bar);
        titleBar.setMiddleTitle("家族公告");
        titleBar.setLeftImageClickListener(new ListBackClickListener(this));
        titleBar.setRightTvText("发布公告");
        // Same status rule as the detail screen: 1 to 3 shows the publish button, otherwise it is
        // hidden.
        if (member != null && member.getMemStatus() >= 1 &&
                member.getMemStatus() <= 3) {
            titleBar.setRightTvVisible(View.VISIBLE);
        } else {
            titleBar.setRightTvVisible(View.GONE);
        }
        titleBar.setRightTvClickListener(new AddAnnouncementClickListener(this));

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setDividerHeight(DensityUtil.dp2px(8));
        listView.setDivider(getResources().getDrawable(R.color.story_body_bg));
        listView.setCanLoadMore(true);

        listView.setOnLoadMoreListener(new ListLoadMoreListener(this));
        listView.setOnRefreshListener(new ListRefreshListener(this));
        adapter = new AnnouncementAdapter(this);
        listView.setAdapter(adapter);
        // Called last, once the adapter is attached, because refreshAnnouncementsNow reads
        // adapter.getCount().
        listView.startRefresh();
    }


    /** Loads the first page again (pull down, list update events). */
    public void refreshAnnouncements() {
        // Resetting page first means a later load-more continues from the freshly loaded first
        // page.
        page = 1;
        refreshAnnouncementsNow();
    }

    /** Loads the next page. */
    public void loadMore() {
        loadMoreAnnouncements();
    }

    /** Moves on to the next page (AnnouncementLoadMoreListener, before loadMore). */
    public static void nextPage(AnnouncementListActivity activity) {
        // Only advances the counter; loadMore must be called afterwards to fetch that page.
        activity.page++;
    }

    public static void loadMore(AnnouncementListActivity activity) {
        activity.loadMoreAnnouncements();
    }

    /** Loads the first page again; paging starts over. */
    public static void refreshAnnouncements(AnnouncementListActivity activity) {
        activity.page = 1;
        activity.refreshAnnouncementsNow();
    }

    public static AnnouncementAdapter getAdapter(AnnouncementListActivity activity) {
        return activity.adapter;
    }

    public static PullToRefreshListView getListView(AnnouncementListActivity activity) {
        return activity.listView;
    }
}
