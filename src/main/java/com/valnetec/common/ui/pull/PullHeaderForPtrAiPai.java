/*
 * Header view for a pull-to-refresh frame that shows an arrow image (a), a progress spinner (b)
 * and a label (c), switching them as the frame reports each stage through the
 * PullRefreshHeaderView callbacks. reset brings back the arrow and the pull label, onRefreshBegin
 * swaps the arrow for the spinner, and onRefreshComplete puts a fixed completion text in the
 * label. onPositionChange flips the arrow and label each time the header's top crosses zero. The
 * flag e records which side the header was last on, so each crossing starts the 200 ms rotation
 * once rather than on every move event.
 */
package com.valnetec.common.ui.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.common.R;

import unnamed.Logger2;
import unnamed.PullIndicator;
import unnamed.PullRefreshHeaderView;

public class PullHeaderForPtrAiPai extends LinearLayout implements PullRefreshHeaderView {

    private ImageView a;
    private ProgressBar b;
    private TextView c;

    private int d;
    /**
     * e is true while the arrow points the pull way (rotation 0), and it starts true so the first
     * time getTop() reaches zero the release flip runs.
     */
    private boolean e = true;

    public PullHeaderForPtrAiPai(Context context) {
        this(context, null);
    }

    public PullHeaderForPtrAiPai(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullHeaderForPtrAiPai(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.pull_refresh_aipai_header_layout, this, true);

        a = (ImageView) findViewById(R.id.pull_to_refresh_image);
        b = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        c = (TextView) findViewById(R.id.textview);

        // The spinner stays hidden until onRefreshBegin shows it in place of the arrow.
        b.setVisibility(GONE);
    }

    private String getLabel(int id) {
        return getResources().getString(id);
    }

    @Override
    public void reset(PtrFrameLayout frame) {
        Logger2.log("PullHeaderForAiPai", "onUIReset");
        a.setVisibility(VISIBLE);
        b.setVisibility(GONE);
        c.setText(getLabel(R.string.pull_to_refresh_pull_label));
        a.animate().rotation(0).setDuration(200).start();
        // e is set again so the next crossing to getTop() >= 0 flips the arrow back to -180.
        e = true;
    }

    @Override
    public void onRefreshPrepare(PtrFrameLayout frame) {
        Logger2.log("PullHeaderForAiPai", "onUIRefreshPrepare");
        d = getHeight();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        Logger2.log("PullHeaderForAiPai", "onUIRefreshBegin");
        a.setVisibility(GONE);
        b.setVisibility(VISIBLE);
        c.setText(getLabel(R.string.pull_to_refresh_refreshing_label));
    }

    @Override
    public void onRefreshComplete(PtrFrameLayout frame) {
        Logger2.log("PullHeaderForAiPai", "onUIRefreshComplete");
        c.setText("刷新完成");
    }

    @Override
    public void onPositionChange(PtrFrameLayout frame, boolean mHeaderInTouching, byte status, PullIndicator ptrIndicator) {
        // getTop() is relative to the parent, so this branch is taken once the header's top edge
        // sits at or below the parent's top.
        if (getTop() >= 0) {
            if (e) {
                e = false;
                c.setText(getLabel(R.string.pull_to_refresh_from_bottom_release_label));
                a.animate().rotation(-180).setDuration(200).start();
            }
        } else {
            if (!e) {
                e = true;
                // The pull label is put back only while mHeaderInTouching is true; otherwise the
                // label keeps its current text and only the arrow turns back.
                if (mHeaderInTouching) {
                    c.setText(getLabel(R.string.pull_to_refresh_pull_label));
                }
                a.animate().rotation(0).setDuration(200).start();
            }
        }
    }
}
