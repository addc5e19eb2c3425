package com.zenvono.pay.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvono.pay.utils.ResourceUtil;

/**
 * The pull-down header of {@link XListView}: its visible height follows the finger, and it tells
 * whether releasing will refresh.
 */
class XListViewHeader extends LinearLayout {

    private final View container;
    private final TextView hintView;
    private final ProgressBar progressBar;

    XListViewHeader(Context context) {
        super(context);
        container = inflate(context, ResourceUtil.getLayoutId(context, "anfan_xlistview_header"), null);
        // Starts closed: the header shows only while pulled.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        hintView = (TextView) findViewById(ResourceUtil.getViewId(context, "xlistview_header_hint_textview"));
        progressBar = (ProgressBar) findViewById(ResourceUtil.getViewId(context, "xlistview_header_progressbar"));
    }

    /**
     * 0 normal, 1 ready to refresh on release, 2 refreshing.
     */
    void setState(int state) {
        progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        hintView.setText(state == 0 ? "下拉刷新" : state == 1 ? "松开刷新数据" : "正在加载...");
    }

    void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    int getVisiableHeight() {
        return container.getLayoutParams().height;
    }
}
