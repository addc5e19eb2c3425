/*
 * Scroll listener that XListView also calls while the header is dragged or animates.
 */
package com.zenvono.pay.view;

import android.view.View;
import android.widget.AbsListView;

public interface OnXScrollListener extends AbsListView.OnScrollListener {
    public void onXScroll(View view);
}
