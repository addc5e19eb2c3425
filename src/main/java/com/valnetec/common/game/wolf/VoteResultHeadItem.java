/*
 * A single voting head item, built from the vote_result_item layout, that shows an avatar, an
 * optional result icon and an index number. The index 404 is the marker for "no target": it hides
 * the number and replaces the avatar with a fixed icon. setHeadUrl reads the index that
 * setIndexView stores, so setIndexView has to be called first; VoteResultView does it in that
 * order.
 */
package com.valnetec.common.game.wolf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import unnamed.ImageLoadHelper;

public class VoteResultHeadItem extends RelativeLayout {


    private ImageView headView;
    private ImageView resultView;
    private TextView indexView;
    /**
     * Defaults to 0 until setIndexView is called, so an earlier setHeadUrl always loads the URL.
     */
    private int index;

    public VoteResultHeadItem(Context context) {
        this(context, null);
    }

    public VoteResultHeadItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteResultHeadItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.vote_result_item, this);
        initViews(this);
    }

    private void initViews(View root) {
        headView = (ImageView) findViewById(R.id.head);
        resultView = (ImageView) findViewById(R.id.result);
        indexView = (TextView) findViewById(R.id.index);
    }

    public void setHeadUrl(String url) {
        // The comparison unboxes to an int compare. With index 404 the URL is ignored; otherwise
        // the image is loaded with head_unkonw_r as the placeholder.
        if (index == Integer.valueOf(404))
            headView.setImageResource(R.drawable.icon_wolf_qipiao);
        else
            ImageLoadHelper.displayImage(url, headView, R.drawable.head_unkonw_r);
    }

    /**
     * 显示结果图标
     */
    public void setResultView(int resultIconId) {
        // Any id of 0 or less hides the icon and removes its space, rather than leaving an empty
        // slot.
        if (resultIconId > 0) {
            resultView.setImageResource(resultIconId);
            resultView.setVisibility(View.VISIBLE);
        } else
            resultView.setVisibility(View.GONE);
    }

    public void setIndexView(int index) {
        this.index = index;
        // For 404 the number view is removed from layout; any other value, including 0 or a
        // negative number, is shown as plain text.
        if (index == Integer.valueOf(404)) {
            indexView.setVisibility(View.GONE);
        } else {
            indexView.setVisibility(View.VISIBLE);
            indexView.setText(String.valueOf(index));
        }
    }
}
