/*
 * A LinearLayoutListView that builds its rows from its own RankImageAdapter, which is created and
 * attached in the constructor. It is driven by replacing that adapter's data or selected index.
 * Each change calls notifyDataSetChanged, so the adapter's registered observers run.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import unnamed.HookCallback;
import unnamed.RankImageAdapter;

public class RankImageViewIndicator extends LinearLayoutListView {

    /**
     * A typed reference to the same adapter that initAdapter passes to setAdapter.
     */
    private RankImageAdapter adapter;
    private HookCallback<RankImageAdapter> hookCallback;

    public RankImageViewIndicator(Context context) {
        this(context, null);
    }

    public RankImageViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankImageViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAdapter();
    }

    private void initAdapter() {
        adapter = new RankImageAdapter(this, getContext());
        setAdapter(adapter);

    }


    public void setData(List<int[]> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }


    public void setSelectedItem(int selectedItem) {
        // Out-of-range indexes are ignored; with 5 items, passing 5 or -1 leaves the selection as
        // it was.
        if (selectedItem < 0 || selectedItem >= adapter.getCount()) return;
        adapter.setSelectedIndex(selectedItem);
        adapter.notifyDataSetChanged();
    }


    public int getSelectedIndex() {
        return adapter.getSelectedIndex();
    }



    /**
     * The hook callback is only stored here and returned through this static getter; nothing in
     * this class calls it.
     */
    public static HookCallback getHookCallback(RankImageViewIndicator indicator) {
        return indicator.hookCallback;
    }

    public void setHookCallback(HookCallback<RankImageAdapter> hookCallback) {
        this.hookCallback = hookCallback;
    }

}
