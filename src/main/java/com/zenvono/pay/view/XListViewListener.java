/*
 * Called when a refresh or load starts; the owner ends it with stopRefresh or stopLoadMore.
 */
package com.zenvono.pay.view;

public interface XListViewListener {
    public void onRefresh();

    public void onLoadMore();
}
