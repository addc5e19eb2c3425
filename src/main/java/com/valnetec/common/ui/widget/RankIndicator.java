/*
 * A LinearLayoutListView backed by its own RankAdapter over a list of strings. The constructor
 * creates and attaches the adapter. setData and setSelectedItem update the adapter and then call
 * notifyDataSetChanged, so the registered observers run.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import unnamed.HookCallback;
import unnamed.RankAdapter;

public class RankIndicator extends LinearLayoutListView {

    private RankAdapter adapter;
    private HookCallback<RankAdapter> hookCallback;

    public RankIndicator(Context context) {
        this(context, null);
    }

    public RankIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains to this one, so the adapter exists before any other method can be
     * called.
     */
    public RankIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAdapter();
    }

    private void initAdapter() {
        adapter = new RankAdapter(this, getContext());
        setAdapter(adapter);

    }


    public void setData(List<String> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }


    public void setSelectedItem(int selectedItem) {
        // Indexes below 0, or at or beyond the adapter's count, are ignored; for example, 3 with 3
        // items.
        if (selectedItem < 0 || selectedItem >= adapter.getCount()) return;
        adapter.setSelectedIndex(selectedItem);
        adapter.notifyDataSetChanged();
    }


    public int getSelectedIndex() {
        return adapter.getSelectedIndex();
    }



    /**
     * Stored callback exposed through this static getter; this class never calls it.
     */
    public static HookCallback getHookCallback(RankIndicator indicator) {
        return indicator.hookCallback;
    }

    public void setHookCallback(HookCallback<RankAdapter> hookCallback) {
        this.hookCallback = hookCallback;
    }

}
