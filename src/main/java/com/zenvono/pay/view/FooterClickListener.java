package com.zenvono.pay.view;

import android.view.View;

/**
 * A tap on the footer loads the next page.
 */
class FooterClickListener implements View.OnClickListener {

    final XListView list;

    FooterClickListener(XListView list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.startLoadMore();
    }
}
