/*
 * Lists the user's order records in a list that loads more on pull-up, fetching one page per
 * request. The title decides which of two order endpoints is used. getTitleText reads the title
 * from the launching Intent. requestRecords posts pageIndex with the user and CP info and hands
 * the reply to RecordListCallback, and onLoadMore calls it again. RecordAdapter draws the records
 * list held here.
 */
package com.zenvono.pay.activity;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.entity.CPInfo;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.storage.UserDao;
import com.zenvono.pay.utils.LogUtil;
import com.zenvono.pay.utils.ResourceUtil;
import com.zenvono.pay.view.XListView;
import com.zenvono.pay.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class AFPayRecord extends BaseActivity implements XListViewListener {

    /**
     * Page number, starting at 1, sent as a string with each request.
     */
    int pageIndex = 1;
    XListView recordListView;
    ProgressDialog loadingDialog;
    RecordAdapter adapter;
    List records;
    String title;

    private TextView userNameView;
    private TextView gameNameView;

    public final String payApiPath = "order/pay/v2.4";
    public final String buyApiPath = "order/buy/v2.4";

    private UserInfo userInfo = ZenvoNoPaySDK.getUserInfo();
    private CPInfo cpInfo = ZenvoNoPaySDK.getCPInfo();

    @Override
    public String getTitleText() {
        // Read from the "tile" extra and kept in the field that requestRecords compares, so this
        // must run before any request.
        title = getIntent().getStringExtra("tile");
        return title;
    }

    @Override
    public View createView() {
        LayoutInflater inflater = getLayoutInflater();
        return inflater.inflate(ResourceUtil.getLayoutId(this, "anfan_pay_record"), null);
    }

    @Override
    protected void requestRecords() {
        String url = null;
        // The exact title "消费记录" selects the pay endpoint; any other title uses the buy endpoint.
        if (title.equals("消费记录")) {
            url = ApiParams.buildUrl(payApiPath);
        } else {
            url = ApiParams.buildUrl(buyApiPath);
        }
        new HttpRequester().requestWithParams(this, url, new RecordListCallback(this), ApiParams.orderListParams(pageIndex + "", userInfo, cpInfo));
    }

    @Override
    protected void initViews() {
        recordListView = (XListView) findViewById(ResourceUtil.getViewId(this, "anfan_anfan_record_lv"));
        userNameView = (TextView) findViewById(ResourceUtil.getViewId(this, "tv_UserName"));
        gameNameView = (TextView) findViewById(ResourceUtil.getViewId(this, "tv_GameName"));

        String gameName = (String) this.getPackageManager().getApplicationLabel(this.getApplicationInfo());
        UserInfo userInfoL = UserDao.getInstance(this).getActiveUser();
        // The header is filled only when there is an active stored user and an app label. It shows
        // the user's uid as the name.
        if (userInfoL != null && gameName != null) {
            String userName = userInfoL.uid;
            userNameView.setText("用户名：" + userName);
            gameNameView.setText("游戏名:   " + gameName);
        }
        // Only pull-up loading is used, which is why onRefresh is empty.
        recordListView.setPullRefreshEnable(false);
        records = new ArrayList();
        adapter = new RecordAdapter(this);
        recordListView.setAdapter(adapter);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCanceledOnTouchOutside(true);

        bindListViewListener();
    }

    private void bindListViewListener() {
        recordListView.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Each load-more request sends the current pageIndex; this method does not change it.
     */
    @Override
    public void onLoadMore() {
        LogUtil.i(getLogTag(), "加载更多");
        requestRecords();
    }
}
