/*
 * Gift ranking screen: a pull-to-refresh list whose header shows the top three, with the rest in
 * GiftOrderAdapter. onCreate builds the empty orders list and the adapter, sets up the title bar,
 * then wires the list and starts a refresh. The refresh and load-more listeners and the two result
 * callbacks drive paging through static accessors. They set pageNumber and requestParams, call
 * requestOrdersFor, and pass received lists to renderRankingFor and the shared orders list.
 * requestOrders always asks ConfigApi for id 10 with the current requestParams.
 */
package com.valnetec.common.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.GainOrderBackListener;
import unnamed.GainOrderResetCallback;
import unnamed.GainOrderReloadCallback;
import unnamed.GiftOrderClickListener;
import unnamed.GiftOrderClickListener2;
import unnamed.GiftOrderThirdClickListener;
import unnamed.PullRefreshCallback2;
import unnamed.ScrollPageCallback;
import unnamed.GiftOrderAdapter;
import unnamed.ImageLoadHelper;
import unnamed.UserManager;
import unnamed.ConfigApi;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.SessionViewState;

/**
 * 礼物贡献榜页面
 */

public class  MyGainGiftOrderActivity extends BaseFinishActivity {
    /**
     * Inflated without a parent and added as the list header; it holds the top-three views.
     */
    View headerView;
    private PullToRefreshListView listView;
    private View emptyView;
    /**
     * The same list instance is handed to the adapter in installSlider, so the two share their
     * entries.
     */
    private List<SessionViewState> orders;
    private GiftOrderAdapter adapter;
    /**
     * Null until set through setRequestParams; it is sent as it is with each request.
     */
    private Map requestParams = null;
    /**
     * Current page, read and written only through the static accessors.
     */
    private int pageNumber = 0;

    private ImageView firstHeadImage, secondHeadImage, thirdHeadImage;
    private TextView firstNameText,firstDiamondText;
    private TextView secondNameText,secondDiamondText;
    private TextView thirdNameText,thirdDiamondText;

    /**
     * Kept apart for refresh and for loading more; both are exposed through getRefreshCallback and
     * getLoadMoreCallback.
     */
    private ResultCallback3<Map> refreshCallback = new PullRefreshCallback2(this, getContext());
    private ResultCallback3<Map> loadMoreCallback = new ScrollPageCallback(this, getContext());
    public static void launch(Context c){
        // Inside a DLProxyActivity, the proxy is started with the plugin package and this class
        // name as extras instead of this activity.
        if (c instanceof DLProxyActivity) {
            Intent intent = new Intent(c, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) c).getPluginPackageName());
            intent.putExtra("extra.class", MyGainGiftOrderActivity.class.getName());
            c.startActivity(intent);
        } else {
            Intent intent = new Intent(c, MyGainGiftOrderActivity.class);
            c.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_pay_gift_activity);
        // Must run before initListView, which sets the adapter created here.
        installSlider();
        initViews();
        initListView();
    }


    @Override
    public void onDestroy() {
        // Drops this activity's registration in ServiceLocator2 before teardown.
        ServiceLocator2.unregister(this);
        super.onDestroy();
    }


    private void installSlider() {
        orders = new ArrayList<>();
        adapter = new GiftOrderAdapter(getContext());
        adapter.setData(orders);

    }

    @Override
    protected void initViews() {
        CommonTitleBar commonTitleBar = (CommonTitleBar)findViewById(R.id.common_title_bar);
        commonTitleBar.setMiddleTitle("礼物贡献榜");
        commonTitleBar.setLeftImageClickListener(new GainOrderBackListener(this));
    }




    private void initListView() {
        // Inflated first because bindTopThreeViews looks the top-three views up inside it.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.me_rank_header, null);
        listView = (PullToRefreshListView) findViewById(R.id.my_pay_gift_lv);
        listView.setOnRefreshListener(new GainOrderResetCallback(this));
        listView.setOnLoadMoreListener(new GainOrderReloadCallback(this));
        // The header is added before setAdapter, since older ListView versions refuse headers
        // added after an adapter.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        // Starts a refresh as soon as the list is set up.
        listView.startRefresh();
        emptyView = findViewById(R.id.my_pay_gift_empty_ll);

        bindTopThreeViews();
    }

    private void bindTopThreeViews() {
        firstHeadImage = (ImageView) headerView.findViewById(R.id.number_one_head);
        firstNameText = (TextView) headerView.findViewById(R.id.number_one_name);
        firstDiamondText = (TextView) headerView.findViewById(R.id.number_one_diamond);
        secondHeadImage = (ImageView) headerView.findViewById(R.id.number_two_head);
        secondNameText = (TextView) headerView.findViewById(R.id.number_two_name);
        secondDiamondText = (TextView) headerView.findViewById(R.id.number_two_diamond);

        thirdHeadImage = (ImageView) headerView.findViewById(R.id.number_three_head);
        thirdNameText = (TextView) headerView.findViewById(R.id.number_three_name);
        thirdDiamondText = (TextView) headerView.findViewById(R.id.number_three_diamond);

    }

    /**
     * 发送请求
     */
    private void requestOrders(ResultCallback3<Map> callback) {
        // Id 10 and requestParams go to ConfigApi, and the result comes back through the passed
        // callback.
        ServiceLocator2.get(ConfigApi.class).fetchConfigForId(10, requestParams, callback);
    }

    /**
     * 渲染前三名
     */

    private void renderRanking(List<SessionViewState> p_Order) {
        String picUrl;
        String nameText;
        int currentDiamondText;
        ServiceLocator2.get(UserManager.class).getCurrentUser().getUserId();
        // All three diamond labels start hidden, and each is shown only when its slot is filled.
        firstDiamondText.setVisibility(View.GONE);
        secondDiamondText.setVisibility(View.GONE);
        thirdDiamondText.setVisibility(View.GONE);
        // An empty list hides the header and shows the empty view.
        if(p_Order.size() == 0) {
            headerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if(p_Order.size() > 0) {
                firstDiamondText.setVisibility(View.VISIBLE);
                // Entries are removed from the given list, so the caller's list changes. With five
                // entries, the top three fill the header and the list is left holding the former
                // fourth and fifth.
                SessionViewState first = p_Order.remove(0);
                nameText = first.getUser().getShowName();
                firstNameText.setText(nameText);
                picUrl = first.getUser().getHeadImgUrl();
                ImageLoadHelper.displayThumbnail(picUrl, firstHeadImage, R.drawable.head_unkonw_r);
                firstNameText.setCompoundDrawables(null, null, null, null);

                firstHeadImage.setOnClickListener(new GiftOrderClickListener(this,first));

                // The diamond figure comes from getScrollY and is shown as text.
                currentDiamondText = first.getScrollY();
                firstDiamondText.setText(currentDiamondText + "");
            }
            if(p_Order.size() > 0) {
                secondDiamondText.setVisibility(View.VISIBLE);
                SessionViewState second = p_Order.remove(0);
                nameText = second.getUser().getShowName();
                secondNameText.setText(nameText);
                picUrl = second.getUser().getHeadImgUrl();
                ImageLoadHelper.displayThumbnail(picUrl, secondHeadImage, R.drawable.head_unkonw_r);
                currentDiamondText = second.getScrollY();
                secondDiamondText.setText(currentDiamondText + "");
                secondNameText.setCompoundDrawables(null, null, null, null);

                secondHeadImage.setOnClickListener(new GiftOrderClickListener2(this,second));


            }
            if(p_Order.size() > 0) {
                thirdDiamondText.setVisibility(View.VISIBLE);
                SessionViewState third = p_Order.remove(0);
                nameText = third.getUser().getShowName();
                thirdNameText.setText(nameText);
                picUrl = third.getUser().getHeadImgUrl();
                ImageLoadHelper.displayThumbnail(picUrl, thirdHeadImage, R.drawable.head_unkonw_r);
                currentDiamondText = third.getScrollY();
                thirdDiamondText.setText(currentDiamondText + "");
                thirdHeadImage.setOnClickListener(new GiftOrderThirdClickListener(this,third));
            }
        }
    }

    /**
     * Stores number and returns it, so a caller can set and read it in one call.
     */
    public static int setPageNumber(MyGainGiftOrderActivity arcActivity, int number){

        arcActivity.pageNumber=number;
        return arcActivity.pageNumber;

    }

    public static Map setRequestParams(MyGainGiftOrderActivity arcActivity, Map map){

        arcActivity.requestParams=map;
        return arcActivity.requestParams;

    }
    public static PullToRefreshListView getListView(MyGainGiftOrderActivity arcActivity){

        return arcActivity.listView;

    }

    public static List getOrders(MyGainGiftOrderActivity arcActivity){

        return arcActivity.orders;

    }

    public static int getPageNumber(MyGainGiftOrderActivity arcActivity){


        return arcActivity.pageNumber;
    }

    public static void requestOrdersFor(MyGainGiftOrderActivity arcActivity, ResultCallback3 callback){

        arcActivity.requestOrders(callback);
    }
    public static void renderRankingFor(MyGainGiftOrderActivity arcActivity, List p_Order){

        arcActivity.renderRanking(p_Order);
    }

    public static GiftOrderAdapter getAdapter(MyGainGiftOrderActivity arcActivity){

        return arcActivity.adapter;
    }
    public static ResultCallback3 getLoadMoreCallback(MyGainGiftOrderActivity arcActivity){

        return arcActivity.loadMoreCallback;
    }
    public static ResultCallback3 getRefreshCallback(MyGainGiftOrderActivity arcActivity){

        return arcActivity.refreshCallback;
    }






}
