/*
 * Shows a full-screen dialog with two pull-to-refresh lists of lucky bags, one for "send" and one
 * for "take". The lists sit in a pager whose swiping is turned off, so only the tabs switch pages.
 * Refresh and load-more listeners call requestBagsOf with a type, which asks ConfigApi for one
 * page and hands the reply to MyLuckyBagListCallback along with that type. A single page counter
 * serves both lists, and it is reset or advanced through setPage and nextPage.
 */
package com.valnetec.common.room.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigApi;
import unnamed.LuckyBagAdapter;
import unnamed.MyLuckyBagCloseClickListener;
import unnamed.MyLuckyBagListCallback;
import unnamed.MyLuckyBagPageChangeListener;
import unnamed.MyLuckyBagSendListener;
import unnamed.MyLuckyBagSendRefreshListener;
import unnamed.MyLuckyBagSendTabClickListener;
import unnamed.MyLuckyBagTakeListener;
import unnamed.MyLuckyBagTakeRefreshListener;
import unnamed.MyLuckyBagTakeTabClickListener;
import unnamed.ServiceLocator2;
import unnamed.ViewListPagerAdapter;

public class MyLuckyBagFragment extends FixedDialogFragment {
    private TextView sendTab;
    private TextView takeTab;
    private PullToRefreshListView sendListView;
    private PullToRefreshListView takeListView;
    /**
     * Empty-state views from the layout, exposed to the listener classes through static accessors.
     */
    private View noSendDataView;
    private View noGainedDataView;
    private CustomViewPager viewPager;
    private LuckyBagAdapter sendAdapter;
    private LuckyBagAdapter takeAdapter;
    /**
     * Shared by both lists: a request for either type uses whatever value this holds, so a change
     * made for one list affects the next request of the other.
     */
    private int page = 1;
    /**
     * Number of items asked for per request, fixed at 10.
     */
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_luckybag, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        CommonTitleBar titleBar = (CommonTitleBar) view.findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("我的福袋");
        titleBar.setLeftImageClickListener(new MyLuckyBagCloseClickListener(this));

        noSendDataView = view.findViewById(R.id.no_send_data);
        noGainedDataView = view.findViewById(R.id.no_gained_data);

        List<View> listViews = new ArrayList<>();
        // The lists are created in code rather than inflated, then handed to the pager in the
        // order send, take, so page 0 is the send list and page 1 the take list.
        sendListView = new PullToRefreshListView(getActivity());
        takeListView = new PullToRefreshListView(getActivity());

        sendAdapter = new LuckyBagAdapter(getActivity(), "send");
        takeAdapter = new LuckyBagAdapter(getActivity(), "take");

        sendListView.setDivider(null);
        sendListView.setSelector(new ColorDrawable(0));
        sendListView.setCanRefresh(true);
        sendListView.setCanLoadMore(true);
        sendListView.setAdapter(sendAdapter);

        takeListView.setDivider(null);
        takeListView.setSelector(new ColorDrawable(0));
        takeListView.setCanRefresh(true);
        takeListView.setCanLoadMore(true);
        takeListView.setAdapter(takeAdapter);

        listViews.add(sendListView);
        listViews.add(takeListView);

        ViewListPagerAdapter adapter = new ViewListPagerAdapter(listViews);

        viewPager = (CustomViewPager) view.findViewById(R.id.lucky_view_pager);
        viewPager.setAdapter(adapter);
        // Swiping is disabled, so pages change only when the tab listeners or code move the pager.
        viewPager.setScrollEnabled(false);

        sendListView.setOnRefreshListener(new MyLuckyBagSendRefreshListener(this));
        takeListView.setOnRefreshListener(new MyLuckyBagTakeRefreshListener(this));
        sendListView.setOnLoadMoreListener(new MyLuckyBagSendListener(this));
        takeListView.setOnLoadMoreListener(new MyLuckyBagTakeListener(this));

        viewPager.setOnPageChangeListener(new MyLuckyBagPageChangeListener(this));
        sendTab = (TextView) view.findViewById(R.id.send_tab);
        takeTab = (TextView) view.findViewById(R.id.take_tab);
        sendTab.setOnClickListener(new MyLuckyBagSendTabClickListener(this));
        takeTab.setOnClickListener(new MyLuckyBagTakeTabClickListener(this));

        // The send tab starts selected with the new_c10 color and the take tab with new_c1,
        // matching page 0.
        sendTab.setSelected(true);
        takeTab.setSelected(false);
        sendTab.setTextColor(getResources().getColor(R.color.new_c10));
        takeTab.setTextColor(getResources().getColor(R.color.new_c1));
        // Starts the send list's refresh when the dialog opens; the take list is not refreshed
        // here.
        sendListView.startRefresh();
    }

    private void requestBags(final String type) {
        // The callback gets the type along with this fragment; page and pageSize are read at call
        // time, so the page value must be set before this call.
        ServiceLocator2.get(ConfigApi.class).fetchConfigRange(type, page, pageSize, new MyLuckyBagListCallback(this, this, type));
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sizes the window to the full display width and height, anchored at the bottom.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Stores and returns the new page, for example 1 to start a list over.
     */
    public static int setPage(MyLuckyBagFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static TextView getSendTab(MyLuckyBagFragment fragment) {
        return fragment.sendTab;
    }

    public static TextView getTakeTab(MyLuckyBagFragment fragment) {
        return fragment.takeTab;
    }

    public static CustomViewPager getViewPager(MyLuckyBagFragment fragment) {
        return fragment.viewPager;
    }

    public static PullToRefreshListView getSendListView(MyLuckyBagFragment fragment) {
        return fragment.sendListView;
    }

    public static PullToRefreshListView getTakeListView(MyLuckyBagFragment fragment) {
        return fragment.takeListView;
    }

    public static View getNoSendDataView(MyLuckyBagFragment fragment) {
        return fragment.noSendDataView;
    }

    public static View getNoGainedDataView(MyLuckyBagFragment fragment) {
        return fragment.noGainedDataView;
    }

    public static int getPage(MyLuckyBagFragment fragment) {
        return fragment.page;
    }

    public static LuckyBagAdapter getSendAdapter(MyLuckyBagFragment fragment) {
        return fragment.sendAdapter;
    }

    public static LuckyBagAdapter getTakeAdapter(MyLuckyBagFragment fragment) {
        return fragment.takeAdapter;
    }

    /**
     * Post-increment returns the current page and then advances it; for example, page 1 returns 1
     * and leaves 2.
     */
    public static int nextPage(MyLuckyBagFragment fragment) {
        return fragment.page++;
    }

    /**
     * Static entry point that lets the listener classes run the private request.
     */
    public static void requestBagsOf(MyLuckyBagFragment fragment, String category) {
        fragment.requestBags(category);
    }
}
