/*
 * Lists nearby players in a pull-to-refresh list, with a dialog for filtering by gender and by
 * range. onCreate builds the filter dialog, gets the UserManager and binds the adapter to
 * playerList. onCreateView finds the views and, if the current user's stealth mode is 1, asks the
 * manager to update stealth_for_nearby to "0". It then starts a refresh at once. The refresh,
 * load-more, tab and callback classes live elsewhere and change the paging and filter fields
 * through the static helpers, loading through fetchNearbyPlayers.
 */
package com.valnetec.coco.fragment.find;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ContactAdapter2;
import unnamed.NearbyBackClickListener;
import unnamed.NearbyClearLocationCallback;
import unnamed.NearbyContact;
import unnamed.NearbyContactItemClickListener;
import unnamed.NearbyContactListCallback;
import unnamed.NearbyFilterCallback;
import unnamed.NearbyFilterDismissClickListener;
import unnamed.NearbyFilterPopupFragment;
import unnamed.NearbyFilterResetClickListener;
import unnamed.NearbyLoadMoreListener;
import unnamed.NearbyPrivacyCallback;
import unnamed.NearbyRefreshClickListener;
import unnamed.NearbyRefreshListener;
import unnamed.NearbyActionClickListener;
import unnamed.NearbySort1ClickListener;
import unnamed.NearbySort2ClickListener;
import unnamed.NearbyTab0ClickListener;
import unnamed.NearbyTab1ClickListener;
import unnamed.NearbyTab2ClickListener;
import unnamed.Logger2;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class NearbyGContactFragment extends BaseFragment {
    private PullToRefreshListView listView;// 列表展示
    private ContactAdapter2 nearbyAdapter;
    private View emptyView;// 空界面
    private Button retryButton;// 加载重试
    private View loadingView;
    private TextView filterIcon;
    private Dialog filterDialog;// 筛选窗口
    private View filterView;
    private TextView cancelText;
    private TextView confirmText;
    private TextView genderAllText;
    private TextView genderMaleText;
    private TextView genderFemaleText;
    private TextView rangeAllText;
    private TextView rangeOnlineText;
    /**
     * Page counter, changed only through setPageNum and nextPageNum.
     */
    private int pageNum = 0;
    /**
     * Gender filter; showFilterDialog treats 0 as "all".
     */
    private int genderType = 0;
    /**
     * Range filter; showFilterDialog treats 0 as "all".
     */
    private int typeFilter = 0;
    private int pendingCount = 0;

    private UserManager nearbyManager;
    private List<NearbyContact> playerList;
    // 隐身模式取消回调
    private ResultCallback3<Long> stealthCallback = new NearbyPrivacyCallback(this, this);
    /**
     * Not read here; exposed through getLoadCountCallback.
     */
    private ResultCallback3<Long> loadCountCallback = new NearbyClearLocationCallback(this, this);
    // 加载完成后的回调
    private ResultCallback3<List<NearbyContact>> nearbyCallback = new NearbyContactListCallback(this, this);
    private ResultCallback3<List<NearbyContact>> refreshCallback = new NearbyFilterCallback(this, this);
    public NearbyGContactFragment() {
        super();
    }

    public static NearbyGContactFragment newInstance() {
        NearbyGContactFragment fragment = new NearbyGContactFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate and needs getActivity, so the fragment must already be attached. The
        // dialog is built once and reused on every open.
        initFilterDialog();
        // Must run before onCreateView: initViews attaches nearbyAdapter and uses nearbyManager.
        initManagers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coco6_fragment_nearby_contact, container, false);
        loadingView = inflater.inflate(R.layout.coco6_list_loading, container, false);
        initViews();
        return rootView;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setMiddleTitle(R.string.nearby_title);
        titleBar.setLeftImageClickListener(new NearbyBackClickListener(this));
        titleBar.setRightTvVisible(View.VISIBLE);
        // filterIcon holds the title bar's right TextView, the same view whose text is set on the
        // next line.
        filterIcon = titleBar.getRightTvText();
        titleBar.setRightTvText("筛选");
        titleBar.setRightTvClickListener(new NearbyRefreshClickListener(this));
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        // Loading more is off at first; only the refresh listener is active until something turns
        // it on.
        listView.setCanLoadMore(false);
        listView.setOnRefreshListener(new NearbyRefreshListener(this));
        listView.setOnLoadMoreListener(new NearbyLoadMoreListener(this));
        listView.setAdapter(nearbyAdapter);
        listView.setOnItemClickListener(new NearbyContactItemClickListener(this));

        emptyView = rootView.findViewById(R.id.nearby_no_data_view);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new NearbyActionClickListener(this));
        UserManager userManager = ServiceLocator2.getService(UserManager.class);
        // The check reads the current user from a service looked up here, while the update below
        // goes through nearbyManager, which comes from the same service class.
        if (userManager.getCurrentUser().getStealthMode() == 1) {//隐身模式检测
            Map<String, String> params = new ArrayMap<String, String>();
            params.put("stealth_for_nearby", String.valueOf("0"));
            nearbyManager.updateStealth(params, stealthCallback);
        }
        // Starts the first refresh right away, without waiting for stealthCallback.
        listView.startRefresh();
    }


    private void initFilterDialog() {
        filterView = LayoutInflater.from(getActivity()).inflate(R.layout.coco6_video_call_filter, null);
        cancelText = (TextView) filterView.findViewById(R.id.cancel_btn);
        cancelText.setOnClickListener(new NearbyFilterResetClickListener(this));

        confirmText = (TextView) filterView.findViewById(R.id.confirm_btn);
        confirmText.setOnClickListener(new NearbyFilterDismissClickListener(this));

        genderAllText = (TextView) filterView.findViewById(R.id.all_select);
        genderAllText.setOnClickListener(new NearbyTab0ClickListener(this));

        genderMaleText = (TextView) filterView.findViewById(R.id.male_select);
        genderMaleText.setOnClickListener(new NearbyTab1ClickListener(this));

        genderFemaleText = (TextView) filterView.findViewById(R.id.female_select);
        genderFemaleText.setOnClickListener(new NearbyTab2ClickListener(this));

        rangeAllText = (TextView) filterView.findViewById(R.id.bfq_select);
        rangeAllText.setOnClickListener(new NearbySort1ClickListener(this));

        rangeOnlineText = (TextView) filterView.findViewById(R.id.onlie_select);
        rangeOnlineText.setOnClickListener(new NearbySort2ClickListener(this));
        // The filter layout becomes the content of one Dialog that showFilterDialog shows again
        // each time.
        filterDialog = new Dialog(getActivity(), R.style.filter_DialogStyle);
        filterDialog.setContentView(filterView);
    }

    private void showFilterDialog() {
        // Selection is forced only for the value 0. For other values, the tab states are left as
        // the tab listeners last set them.
        if (genderType == 0) {
            genderAllText.setSelected(true);
            genderMaleText.setSelected(false);
            genderFemaleText.setSelected(false);
        }
        if (typeFilter == 0) {
            rangeAllText.setSelected(true);
            rangeOnlineText.setSelected(false);
        }
        filterDialog.show();
    }

    /**
     * 初始化数据
     */
    private void initManagers() {
        nearbyManager = ServiceLocator2.getService(UserManager.class);
        playerList = new ArrayList<NearbyContact>();
        nearbyAdapter = new ContactAdapter2(getActivity());
        nearbyAdapter.setMembers(playerList);
    }

    /**
     * 获取附近玩家
     */
    private void fetchNearbyPlayers(int pageNum, int pageSize, int gender,
                                    int filterType, ResultCallback3<List<NearbyContact>> callBack) {
        Logger2.debug("NearbyGContactFragment", "获取附近玩家参数,pageNum=" + pageNum + ",pageSize=" + pageSize + ",gender=" + gender + ",type=" + filterType);
        // The UserManager delivers results to the callback passed in, so the caller chooses
        // between nearbyCallback and its own.
        nearbyManager.fetchNearby(pageSize, gender, filterType, callBack);
    }

    @Override
    public void onDestroy() {
        ServiceLocator2.release(this);
        super.onDestroy();
    }

    private void checkLocationPermission() {
        // The popup is created with this fragment and shown on the host activity.
        NearbyFilterPopupFragment fragment = new NearbyFilterPopupFragment(this);
        fragment.show(getActivity());
    }
    /**
     * Like the other setters here, it returns the value it assigned.
     */
    public static int setPageNum(NearbyGContactFragment fragment, int value) {
        return fragment.pageNum = value;
    }
    public static void checkLocationPermission(NearbyGContactFragment fragment) {
        fragment.checkLocationPermission();
    }
    /**
     * Takes a raw ResultCallback3 and passes it on unchecked.
     */
    public static void fetchNearbyPlayers(NearbyGContactFragment fragment, int pageNum, int pageSize, int gender, int filterType, ResultCallback3 callBack) {
        fragment.fetchNearbyPlayers(pageNum, pageSize, gender, filterType, callBack);
    }
    public static int getPageNum(NearbyGContactFragment fragment) {
        return fragment.pageNum;
    }
    public static int setGenderType(NearbyGContactFragment fragment, int value) {
        return fragment.genderType = value;
    }
    public static int getGenderType(NearbyGContactFragment fragment) {
        return fragment.genderType;
    }
    public static int setTypeFilter(NearbyGContactFragment fragment, int value) {
        return fragment.typeFilter = value;
    }
    public static int getTypeFilter(NearbyGContactFragment fragment) {
        return fragment.typeFilter;
    }
    public static ResultCallback3 getNearbyCallback(NearbyGContactFragment fragment) {
        return fragment.nearbyCallback;
    }
    public static Dialog getFilterDialog(NearbyGContactFragment fragment) {
        return fragment.filterDialog;
    }
    public static PullToRefreshListView getListView(NearbyGContactFragment fragment) {
        return fragment.listView;
    }
    public static TextView getGenderAllText(NearbyGContactFragment fragment) {
        return fragment.genderAllText;
    }
    public static TextView getGenderMaleText(NearbyGContactFragment fragment) {
        return fragment.genderMaleText;
    }
    public static TextView getGenderFemaleText(NearbyGContactFragment fragment) {
        return fragment.genderFemaleText;
    }
    public static TextView getRangeAllText(NearbyGContactFragment fragment) {
        return fragment.rangeAllText;
    }
    public static TextView getRangeOnlineText(NearbyGContactFragment fragment) {
        return fragment.rangeOnlineText;
    }
    public static TextView getFilterIcon(NearbyGContactFragment fragment) {
        return fragment.filterIcon;
    }
    public static View getEmptyView(NearbyGContactFragment fragment) {
        return fragment.emptyView;
    }
    public static List getPlayerList(NearbyGContactFragment fragment) {
        return fragment.playerList;
    }
    public static ContactAdapter2 getNearbyAdapter(NearbyGContactFragment fragment) {
        return fragment.nearbyAdapter;
    }
    /**
     * Post-increment: it returns the current page and then advances. For example, pageNum 2
     * returns 2 and leaves 3.
     */
    public static int nextPageNum(NearbyGContactFragment fragment) {
        return fragment.pageNum++;
    }
    public static void showFilterDialog(NearbyGContactFragment fragment) {
        fragment.showFilterDialog();
    }
    public static ResultCallback3 getLoadCountCallback(NearbyGContactFragment fragment) {
        return fragment.loadCountCallback;
    }
    public static UserManager getNearbyManager(NearbyGContactFragment fragment) {
        return fragment.nearbyManager;
    }
}
