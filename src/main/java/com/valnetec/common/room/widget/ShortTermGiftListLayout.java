package com.valnetec.common.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import unnamed.MapReader;

/**
 * The room head's short-term gift ranking bar: the ranking's title and its top senders with the
 * diamonds they gave ("rank_list" entries of uid, nickname and diamond). An empty ranking hides
 * the bar.
 */
public class ShortTermGiftListLayout extends LinearLayout {

    private static final int MAX_ROWS = 3;

    public ShortTermGiftListLayout(Context context) {
        this(context, null);
    }

    public ShortTermGiftListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setVisibility(View.GONE);
    }

    /**
     * Shows the ranking in the map; fromPush tells a pushed update from a queried one, and both
     * replace what is shown.
     */
    public void updateData(Map map, boolean fromPush) {
        removeAllViews();
        List ranks = map == null ? null : MapReader.getList(map, "rank_list");
        if (ranks == null || ranks.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        String title = MapReader.getString(map, "des");
        if (title != null) {
            addText(title);
        }
        for (int i = 0; i < ranks.size() && i < MAX_ROWS; i++) {
            Map rank = (Map) ranks.get(i);
            addText((i + 1) + "." + MapReader.getString(rank, "nickname") + " " + MapReader.getInt(rank, "diamond"));
        }
        setVisibility(View.VISIBLE);
    }

    private void addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(11);
        view.setTextColor(0xffffffff);
        view.setPadding(8, 0, 8, 0);
        view.setSingleLine(true);
        addView(view);
    }
}
