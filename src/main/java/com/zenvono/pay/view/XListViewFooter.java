/*
 * The footer's content is a layout found by name. setState switches it between a hint and a
 * progress bar, and setBottomMargin grows the space under it as the list is pulled up.
 */
package com.zenvono.pay.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvono.pay.utils.ResourceUtil;

/**
 * The footer of {@link XListView}: pulled up (its bottom margin grows) it arms loading more, and
 * a tap loads more too.
 */
public class XListViewFooter extends LinearLayout {

    private final View content;
    private final TextView hintView;
    private final ProgressBar progressBar;

    XListViewFooter(Context context) {
        super(context);
        content = inflate(context, ResourceUtil.getLayoutId(context, "anfan_xlistview_footer"), null);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // findViewById searches the inflated content, and an id name that is not found gives 0.
        hintView = (TextView) findViewById(ResourceUtil.getViewId(context, "xlistview_footer_hint_textview"));
        progressBar = (ProgressBar) findViewById(ResourceUtil.getViewId(context, "xlistview_footer_progressbar"));
    }

    /**
     * 0 normal, 1 ready to load on release, 2 loading.
     */
    void setState(int state) {
        // In state 2 only the spinner shows; in states 0 and 1 only the hint shows.
        progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        hintView.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        hintView.setText(state == 1 ? "松开载入更多" : "查看更多");
    }

    void setBottomMargin(int height) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        // A negative pull distance is clamped to 0, so the margin never shrinks below the content.
        lp.bottomMargin = Math.max(0, height);
        content.setLayoutParams(lp);
    }

    int getBottomMargin() {
        // The cast holds because the content was added with LinearLayout params.
        return ((LayoutParams) content.getLayoutParams()).bottomMargin;
    }
}
