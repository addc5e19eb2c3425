package com.valnetec.coco.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.TagAdapter;
import unnamed.TagClickListener;

/**
 * A FlowLayout filled from a TagAdapter: one child per item, and a click on a child goes to the
 * tag click listener with the item's position.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private TagClickListener tagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(TagClickListener listener) {
        this.tagClickListener = listener;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** Replaces the children with the adapter's views. */
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(this, i, adapter.getItem(i));
            if (child == null) {
                continue;
            }
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(child, position, TagFlowLayout.this);
                    }
                }
            });
            addView(child);
        }
    }
}
