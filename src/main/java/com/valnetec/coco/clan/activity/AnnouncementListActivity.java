/*
 * Lists a clan's announcements with pull-to-refresh and paging, five per request. A refresh
 * reloads page 1 and replaces the adapter's posts, a load-more appends the page held in page, and
 * an announcement-list update event from EventManager triggers a refresh while the screen exists.
 * A title bar action opens AddAnnouncementActivity for members with status 1 to 3.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.IEvent;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.ClanPostAdapter;
import unnamed.LoadMoreCallback5;
import unnamed.RefreshListener6;
import unnamed.HttpLoadListener;
import unnamed.ClanService;
import unnamed.ServiceLocator;
import com.valnetec.core.manager.model.ClanInfo;
import com.valnetec.core.manager.model.ClanPost;
import unnamed.DensityUtil;

/**
 * <p> 战队公告列表
 */
public class AnnouncementListActivity extends BaseFinishActivity {

    private PullToRefreshListView listView;
    private ClanPostAdapter adapter;
    /**
     * Read from the intent with a default of 0 and used as the owner id both for loading and for
     * publishing.
     */
    public int uid;

    private ClanInfo clan;

    /**
     * The next page loadMore will request; a successful refresh resets it to 2.
     */
    private int page = 1;

    public static void start(Context context, int uid) {
        Intent starter = new Intent(context, AnnouncementListActivity.class);
        starter.putExtra("uid", uid);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getIntExtra("uid", 0);
        clan = ServiceLocator.get(ClanService.class).getMyClan();
        setContentView(R.layout.activity_clan_announcement_list);
        initViews();
        registerListener();
    }

    private void registerListener() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE", eventListener);
    }

    private void unregisterListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE", eventListener);
    }

    /**
     * Registered in onCreate after initViews, so listView already exists when an event arrives;
     * removed in onDestroy.
     */
    EventListener<IEvent> eventListener = new EventListener<IEvent>() {

        @Override
        public void onEvent(String type, IEvent event) {
            listView.startRefresh();
        }
    };

    @Override
    public void onDestroy() {
        unregisterListener();
        super.onDestroy();
    }

    /**
     * Passes the adapter's first post, or null when the list is empty, to the listener along with
     * the request. doOnReceive updates the list's refresh state when a response arrives, and
     * doOnSuccess then replaces every post.
     */
    private void loadLatest() {
        ClanPost post = null;
        if (adapter.getCount() > 0) {
            post = adapter.getPost(0);
        }
        ServiceLocator.get(ClanService.class)
                .loadAnnouncements(uid, 1, 5,
                        new HttpLoadListener<List<ClanPost>>(this, post) {

                            @Override
                            protected void doOnReceive(List<ClanPost> result) {
                                super.doOnReceive(result);
                                listView.setRefreshState(5);
                            }

                            @Override
                            protected void doOnSuccess(List<ClanPost> result) {
                                adapter.setPosts(result);
                                // Set to 2 so the next loadMore asks for the page after the one
                                // just shown.
                                page = 2;
                            }
                        });
    }

    /**
     * Example: after a refresh page is 2, so this requests page 2 with size 5; on success those
     * posts are appended and page becomes 3. When doOnSuccess doesn't run, page is not advanced
     * and the next attempt asks for the same page.
     */
    private void loadMore() {
        ServiceLocator
                .get(ClanService.class)
                .loadAnnouncements(uid, page, 5,
                        new HttpLoadListener<List<ClanPost>>(
                                this) {

                            @Override
                            protected void doOnReceive(List<ClanPost> result) {
                                super.doOnReceive(result);
                                listView.setLoadMoreState(7);
                            }

                            @Override
                            protected void doOnSuccess(List<ClanPost> result) {
                                adapter.addPosts(result);
                                page++;
                            }
                        });
    }

    protected void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("战队公告");

        titleBar.setLeftImageClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightTvText("发布公告");
        if (clan != null && clan.getMemStatus() >= 1 && clan.getMemStatus() <= 3) {
            titleBar.setRightTvVisible(View.VISIBLE);
        } else {
            titleBar.setRightTvVisible(View.GONE);
        }
        titleBar.setRightTvClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AddAnnouncementActivity.start(AnnouncementListActivity.this, uid);
            }
        });

        listView = (PullToRefreshListView) findViewById(R.id.announcement_list);
        listView.setDividerHeight(DensityUtil.dp2px(8.0f));
        listView.setDivider(getResources().getDrawable(R.color.clan_list_bg));

        // Load-more goes to loadMore and pull-to-refresh to loadLatest; the adapter is attached
        // before startRefresh begins the first load.
        listView.setCanLoadMore(true);
        listView.setOnLoadMoreListener(new LoadMoreCallback5() {

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        listView.setOnRefreshListener(new RefreshListener6() {

            @Override
            public void onRefresh() {
                loadLatest();
            }
        });

        adapter = new ClanPostAdapter(this);
        listView.setAdapter(adapter);
        listView.startRefresh();
    }

}
