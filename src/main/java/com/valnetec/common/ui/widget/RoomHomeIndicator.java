/*
 * Horizontal indicator built on LinearLayoutListView, whose single RoomHomeAdapter, created in the
 * constructor, supplies the tag items and tracks which one is selected.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import unnamed.RoomHomeAdapter;
import unnamed.RoomTagItem;

public class RoomHomeIndicator extends LinearLayoutListView {

    private final RoomHomeAdapter adapter;

    public RoomHomeIndicator(Context context) {
        this(context, null);
    }

    public RoomHomeIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomHomeIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new RoomHomeAdapter(context);
        setAdapter(adapter);
    }

    public void setData(List<RoomTagItem> datas) {
        adapter.setItems(datas);
        adapter.notifyDataSetChanged();
    }

    public void setSelectedItem(int position) {
        // Refreshes only when the selection actually changes; the position is passed on unchecked.
        if(position != adapter.getSelectedIndex()) {
            adapter.setSelectedIndex(position);
            adapter.notifyDataSetChanged();
        }
    }
}
