/*
 * A vote-result panel, built from its layout, that combines a target head item, a grid of voters
 * fed by a VoteResultAdapter and a vote icon. Callers set the target, the icon and the voter list
 * separately; the voter list is passed straight to the adapter.
 */
package com.valnetec.common.game.wolf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnetec.common.R;
import com.valnetec.common.ui.CustomGridView;

import java.util.List;

import unnamed.VoteResultAdapter;
import unnamed.WolfPairInfo;

public class VoteResultView extends LinearLayout {
    private VoteResultHeadItem targetView;
    private GridView voterGrid;
    private ImageView voteIconView;
    VoteResultAdapter adapter;

    public VoteResultView(Context context) {
        this(context, null);
    }

    public VoteResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.vote_result_view_layout, this);
        initViews(this);
    }

    private void initViews(View root) {
        targetView = (VoteResultHeadItem) findViewById(R.id.target);
        // The grid is cast to CustomGridView, so the layout must hold that type under
        // voter_gridview. It gets its adapter once here, and later data goes through setData.
        voterGrid = (CustomGridView) findViewById(R.id.voter_gridview);
        voteIconView = (ImageView) findViewById(R.id.vote_icon);
        adapter = new VoteResultAdapter(getContext());
        voterGrid.setAdapter(adapter);
    }

    public void setTargetView(WolfPairInfo targetInfo, int resultIconId) {
        if (targetInfo != null) {
            // The index is set before the head URL because setHeadUrl uses it. getSecond supplies
            // the index and getLabel the avatar URL.
            targetView.setIndexView(targetInfo.getSecond());
            targetView.setHeadUrl(targetInfo.getLabel());
            targetView.setResultView(resultIconId);
        } else {
            // A null target gets the 404 marker, which hides the number and shows the fixed
            // avatar. The result icon is not touched in this case.
            targetView.setIndexView(Integer.valueOf(404));
            targetView.setHeadUrl("");
        }
    }

    public void setVoteIcon(int resourceId) {
        voteIconView.setImageResource(resourceId);
    }

    public void setVoteList(List<WolfPairInfo> voterList) {
        adapter.setData(voterList);
    }


}
