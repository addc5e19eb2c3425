/*
 * Inflates a layout with an icon, a title and a detail text into itself and offers a setter for
 * each; setGuideInfo fills all three from one DialogBuilder.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;

import unnamed.DialogBuilder;

/**
 * Guide 项展示类
 */
public class GuideItemView extends RelativeLayout {

    private ImageView iconView;

    private TextView titleView;

    private TextView detailView;

    /**
     * Both shorter constructors chain to the three-argument one, so initViews runs exactly once
     * however the view is created.
     */
    public GuideItemView(Context context) {
        this(context, null);
    }

    public GuideItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideItemView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initViews();
    }

    private void initViews() {
        // With attachToRoot true the inflated views are added under this layout, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_guide_view, this, true);
        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.title);
        detailView = (TextView) findViewById(R.id.detail);
    }

    public void setGuideInfo(DialogBuilder info) {
        // getType is passed on as a drawable resource id, so it must name a valid drawable.
        setImageResource(info.getType());
        setTitleText(info.getTitle());
        setDetailText(info.getMessage());
    }

    public void setTitleText(CharSequence titleText) {
        this.titleView.setText(titleText);
    }

    public void setDetailText(CharSequence detailText) {
        this.detailView.setText(detailText);
    }

    public void setImageResource(int drawableResId) {
        this.iconView.setImageResource(drawableResId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.iconView.setImageBitmap(bitmap);
    }

}
