/*
 * Shows a paged list of either the accounts a user follows or that user's followers, chosen by the
 * is_follow argument, with a title and empty-state text worded by whether the target is the
 * signed-in user and by the target's gender flag. onCreate reads the arguments written by
 * createArguments, and onViewCreated wires the pull-to-refresh list and starts a refresh.
 * First-page results arrive through dispatchRefreshResult and replace the adapter contents, while
 * later pages are requested by cursor from the last loaded item and are appended through
 * dispatchLoadMoreResult. The public static accessors let separate listener and handler classes
 * reach this fragment's private state and methods.
 */
package com.valnetec.common.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;

import unnamed.FansFirstPageHandler;
import unnamed.FansPageHandler;
import unnamed.FollowCloseListener;
import unnamed.FollowFirstPageHandler;
import unnamed.FollowItem;
import unnamed.FollowItemClickListener;
import unnamed.FollowListAdapter;
import unnamed.FollowLoadMoreListener;
import unnamed.FollowPageHandler;
import unnamed.FollowRetryListener;
import unnamed.LoadMoreCallback5;
import unnamed.RefreshListener6;
import unnamed.ReportApi;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

public class FollowAndFansListFragment extends BaseFragment {
    /**
     * Serves both as the page size sent to the API and as the threshold after a refresh: a first
     * page with fewer than 20 items turns load-more off.
     */
    private static final int PAGE_SIZE = 20;
    private TextView emptyView;
    private PullToRefreshListView listView;
    private FollowListAdapter adapter;
    private String emptyText;
    /**
     * Compared with targetUid to choose the second-person wording for the user's own list.
     */
    private int myUid;
    private int targetUid;
    private boolean targetIsMan;
    private boolean isFollow;// 如果不是关注列表那就是粉丝列表
    private AdapterView.OnItemClickListener itemClickListener = new FollowItemClickListener(this);
    private RefreshListener6 refreshListener = new FollowLoadMoreListener(this);
    private LoadMoreCallback5 loadMoreListener = new FollowRetryListener(this);

    // Accessors for the listener and callback classes.
    public static FollowListAdapter getAdapter(FollowAndFansListFragment fragment) {
        return fragment.adapter;
    }

    public static void dispatchRefreshResult(FollowAndFansListFragment fragment, int retCode, String retMsg, ArrayList items) {
        fragment.onRefreshResult(retCode, retMsg, items);
    }

    public static int getMyUid(FollowAndFansListFragment fragment) {
        return fragment.myUid;
    }

    public static void dispatchLoadMoreResult(FollowAndFansListFragment fragment, int retCode, String retMsg, ArrayList items) {
        fragment.onLoadMoreResult(retCode, retMsg, items);
    }

    public static void loadFirstPage(FollowAndFansListFragment fragment) {
        fragment.requestFirstPage();
    }

    public static void loadNextPage(FollowAndFansListFragment fragment) {
        fragment.requestNextPage();
    }

    /**
     * The keys must match the ones onCreate reads; the bundle is meant to be set as the fragment's
     * arguments before it is created.
     */
    public static Bundle createArguments(int targetUid, boolean targetIsMan, boolean isFollow) {
        Bundle bundle = new Bundle();
        bundle.putInt("target_uid", targetUid);
        bundle.putBoolean("is_man", targetIsMan);
        bundle.putBoolean("is_follow", isFollow);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myUid = ServiceLocator2.get(UserManager.class).getUid();
        // A missing target_uid falls back to -1, and a missing is_man falls back to false, which
        // selects the female pronoun.
        targetUid = getArguments().getInt("target_uid", -1);
        targetIsMan = getArguments().getBoolean("is_man", false);
        // With no default given, a missing is_follow reads as false and the fans list is shown.
        isFollow = getArguments().getBoolean("is_follow");

        String pronoun;
        // The same choice is made in buildTitle: the user's own list gets the second person, and
        // anyone else gets a pronoun picked by targetIsMan.
        if (myUid == targetUid) {
            pronoun = "你";
        } else {
            if (targetIsMan) {
                pronoun = "他";
            } else {
                pronoun = "她";
            }
        }
        if (isFollow) {
            emptyText = pronoun + "还没有关注任何人哦";
        } else {
            emptyText = "还没有人关注" + pronoun + "哦";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_follow_and_fans, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        emptyView = (TextView) findViewById2(R.id.follow_or_fans_empty_view);
        listView = (PullToRefreshListView) findViewById2(R.id.follow_or_fans_list_view);
        listView.setOnItemClickListener(itemClickListener);
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnLoadMoreListener(loadMoreListener);
        adapter = new FollowListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The adapter and both listeners are installed first, so the refresh started here has a
        // place to put its first result.
        listView.startRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById2(R.id.common_title_bar);
        titleBar.setMiddleTitle(buildTitle());
        titleBar.setLeftImageClickListener(new FollowCloseListener(this));
    }

    /**
     * Joins a possessive prefix to a list-type suffix; for example, another user who is not male,
     * with isFollow false, gives "她的" + "粉丝".
     */
    private String buildTitle() {
        String title;
        if (myUid == targetUid) {
            title = "我的";
        } else {
            if (targetIsMan) {
                title = "他的";
            } else {
                title = "她的";
            }
        }
        if (isFollow) {
            title += "关注";
        } else {
            title += "粉丝";
        }
        return title;
    }

    /**
     * Runs only after refresh results, not after load-more, so the empty view reflects the first
     * page alone.
     */
    private void updateEmptyView() {
        if (adapter.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(emptyText);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void requestFirstPage() {
        if (isFollow) {
            // The first page sends -1 and "" as its cursor, the same values requestNextPage falls
            // back to when there is no last item.
            ServiceLocator2.get(ReportApi.class).fetchReportRows(targetUid, -1, "", PAGE_SIZE, new FollowFirstPageHandler(this, this));
        } else {
            ServiceLocator2.get(ReportApi.class).exportReportRows(targetUid, -1, "", PAGE_SIZE, new FollowPageHandler(this, this));
        }
    }

    /**
     * On success the adapter contents are replaced. For example, 12 items are below PAGE_SIZE, so
     * load-more is turned off, while 20 items turn it on. On failure a toast is shown and the old
     * items stay. Either way the empty view is updated.
     */
    private void onRefreshResult(int retCode, String retMsg, ArrayList<FollowItem> items) {
        if (retCode == 0) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            listView.finishLoadMore(5);
            if (adapter.getCount() < PAGE_SIZE) {
                listView.setCanLoadMore(false);
            } else {
                listView.setCanLoadMore(true);
            }
        } else {
            ToastDialogUtil.showToast("加载失败");
            listView.finishLoadMore(6);
        }
        updateEmptyView();
    }

    private void requestNextPage() {
        // When the adapter is empty the index is -1; if no item comes back, the null checks use
        // the first-page cursor values instead.
        FollowItem lastItem = adapter.getItemAt(adapter.size() - 1);
        if (isFollow) {
            // The follow list pages by followId and the fans list by fansId, and both send the
            // item's pageKey with it.
            int uid = lastItem != null ? lastItem.followId : -1;
            String puid = lastItem == null ? "" : lastItem.pageKey;
            ServiceLocator2.get(ReportApi.class).fetchReportRows(targetUid, uid, puid, PAGE_SIZE, new FansFirstPageHandler(this, this));
        } else {
            int uid = lastItem != null ? lastItem.fansId : -1;
            String puid = lastItem == null ? "" : lastItem.pageKey;
            ServiceLocator2.get(ReportApi.class).exportReportRows(targetUid, uid, puid, PAGE_SIZE, new FansPageHandler(this, this));
        }
    }

    /**
     * A successful but empty page marks the end of the list and turns load-more off, while a
     * non-empty page is appended. A failure shows a toast and keeps the items already loaded.
     */
    private void onLoadMoreResult(int retCode, String retMsg, ArrayList<FollowItem> items) {
        if (retCode == 0) {
            // On success, items is expected to be non-null, because isEmpty is called on it
            // directly.
            if (items.isEmpty()) {
                listView.setLoadMoreState(8);
                listView.setCanLoadMore(false);
            } else {
                adapter.addItems(items);
                adapter.notifyDataSetChanged();
                listView.setLoadMoreState(7);
            }
        } else {
            ToastDialogUtil.showToast("加载失败");
            listView.setLoadMoreState(9);
        }
    }
}
