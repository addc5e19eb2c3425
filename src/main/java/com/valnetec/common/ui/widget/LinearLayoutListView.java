/*
 * Lays out one child view per adapter item inside a LinearLayout, reusing its existing children
 * when it rebuilds. setAdapter moves the data-set observer to the new adapter and clears the
 * children. populateItems builds or rebinds children from the adapter, and each child gets its
 * position and item as tags, plus a shared click handler.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.valnetec.common.R;

import unnamed.LinearLayoutListViewClickListener;
import unnamed.LinearLayoutListViewDataObserver;
import unnamed.OnItemClickListener;

public class LinearLayoutListView extends LinearLayout {

    private BaseAdapter adapter;
    private OnItemClickListener itemClickListener;


    public LinearLayoutListView(Context context) {
        super(context);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One observer instance per view is moved from adapter to adapter by setAdapter, so changes in
     * a replaced adapter stop reaching this view.
     */
    private DataSetObserver dataObserver = new LinearLayoutListViewDataObserver(this);


    public void setAdapter(BaseAdapter newAdapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }

        this.adapter = newAdapter;
        // newAdapter must not be null, because registerDataSetObserver is called on it without a
        // check.
        this.adapter.registerDataSetObserver(dataObserver);

        // Clearing the children makes the next populateItems take the full-build branch.
        // notifyDataSetChanged then calls onChanged on each registered observer, including
        // dataObserver.
        removeAllViews();

        this.adapter.notifyDataSetChanged();
    }

    private View.OnClickListener itemClickHandler = new LinearLayoutListViewClickListener(this);


    /**
     * Static hooks that give outside helpers access to the private populateItems and to the item
     * click listener.
     */
    public static void relayoutItems(LinearLayoutListView listView) {
        listView.populateItems();
    }


    public static OnItemClickListener getItemClickListener(LinearLayoutListView listView) {
        return listView.itemClickListener;
    }


    public void setOnItemClickListener(OnItemClickListener<?> listener) {
        this.itemClickListener = listener;
    }


    public BaseAdapter getAdapter() {
        return adapter;
    }


    private void populateItems() {
        int childCount = getChildCount();
        int adapterCount = adapter.getCount();
        // First build: one new child per adapter item, in adapter order.
        if (childCount == 0) {
            for (int i = 0; i < adapterCount; i++) {
                View convertView = adapter.getView(i, null, this);
                addView(convertView);
                convertView.setTag(R.id.tag_adapter_position, i);
                convertView.setTag(R.id.tag_adapter_value, adapter.getItem(i));
                convertView.setOnClickListener(itemClickHandler);
            }
        } else {
            // Rebind existing children, add missing ones and drop the surplus from the end
            int maxRange = Math.max(childCount, adapterCount);
            // With 5 children and 3 items, indexes 0 to 2 are rebound and indexes 3 and 4 each
            // remove the last child, leaving 3 children. With 2 children and 4 items, indexes 2
            // and 3 find no child, so each adds a new one.
            for (int i = 0; i < maxRange; i++) {
                if (i < adapterCount) {
                    View targetView = getChildAt(i);
                    View convertView;
                    if (targetView == null) {
                        convertView = adapter.getView(i, null, this);
                        addView(convertView);
                    } else {
                        convertView = adapter.getView(i, targetView, this);
                    }
                    convertView.setTag(R.id.tag_adapter_position, i);
                    convertView.setTag(R.id.tag_adapter_value, adapter.getItem(i));
                    convertView.setOnClickListener(itemClickHandler);
                } else {
                    removeViewAt(getChildCount() - 1);
                }
            }
        }
    }
}
