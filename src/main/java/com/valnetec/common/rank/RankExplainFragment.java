/*
 * Shows a rank-reward explanation page. onCreate reads a title and a numeric type from the
 * arguments built by createArguments. onCreateView then picks three lines of text for that type,
 * fills one shared layout, and sets the title bar's caption and left-image handler. The arguments
 * must be in place before onCreate, because type is read only there.
 */
package com.valnetec.common.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.RankExplainCloseClickListener;

public class RankExplainFragment extends BaseFragment {

    private int type;

    /**
     * These keys must match the ones read in onCreate. A missing title reads back as an empty
     * string, and a missing type reads back as 0.
     */
    public static Bundle createArguments(String title, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type", type);
        return bundle;
    }

    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        // Types 1, 2 and 3 inflate the same layout and differ only in the second line, and type 3
        // sets exactly the text of type 1. Any other type, including 0 when no arguments were
        // given, leaves v null, so the fragment gets no view.
        switch (type) {
            case 1:
                v = inflater.inflate(R.layout.fragment_rank_expain_layout, container, false);
                TextView textView1 = (TextView) v.findViewById(R.id.textView1);
                TextView textView2 = (TextView) v.findViewById(R.id.textView2);
                TextView textView3 = (TextView) v.findViewById(R.id.textView3);
                textView1.setText("奖励的排名为每周日23:59:59时的排名结果");
                textView2.setText("前10名会获得排名奖励");
                textView3.setText("具体奖励可点击排行榜宝箱查看");
                break;
            case 2:
                v = inflater.inflate(R.layout.fragment_rank_expain_layout, container, false);
                TextView textView00 = (TextView) v.findViewById(R.id.textView1);
                TextView textView10 = (TextView) v.findViewById(R.id.textView2);
                TextView textView20 = (TextView) v.findViewById(R.id.textView3);
                textView00.setText("奖励的排名为每周日23:59:59时的排名结果");
                textView10.setText("前10名和第20-100名中整10倍数的名次会获得奖励");
                textView20.setText("具体奖励可点击排行榜宝箱查看");
                break;
            case 3:
                v = inflater.inflate(R.layout.fragment_rank_expain_layout, container, false);
                TextView textView01 = (TextView) v.findViewById(R.id.textView1);
                TextView textView11 = (TextView) v.findViewById(R.id.textView2);
                TextView textView21 = (TextView) v.findViewById(R.id.textView3);
                textView01.setText("奖励的排名为每周日23:59:59时的排名结果");
                textView11.setText("前10名会获得排名奖励");
                textView21.setText("具体奖励可点击排行榜宝箱查看");
                break;

        }
        // The title bar is looked up in whichever layout was inflated and is skipped if absent, so
        // the three lines still render without it.
        if (v != null) {
            CommonTitleBar titleBar = (CommonTitleBar) v.findViewById(R.id.common_title_bar);
            if (titleBar != null) {
                titleBar.setMiddleTitle(title);
                titleBar.setLeftImageClickListener(new RankExplainCloseClickListener(this));
            }
        }
        return v;
    }

}
