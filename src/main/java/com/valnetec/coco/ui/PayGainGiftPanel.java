/*
 * Shows two gift preview grids, one for sent gifts (pay) and one for received gifts (gain), each
 * swapped for an empty-state text when its adapter has no items. The constructor inflates
 * view_gift_panel, wires both buttons to onClick and sizes the grid columns from the screen width.
 * Adapters come later through the two setters, which also attach listener objects built with this
 * panel. The static accessors expose the grids, adapters, empty texts and layout helpers to code
 * outside the panel, and button clicks open SendOrGainGiftsListActivity for the uid given to
 * setUid.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.gift.SendOrGainGiftsListActivity;

import unnamed.GainDataChangeListener;
import unnamed.Logger2;
import unnamed.OnCountChangedListener;
import unnamed.PayDataChangeListener;
import unnamed.PreviewItemAdapter;

public class PayGainGiftPanel extends RelativeLayout implements View.OnClickListener {
    private GridView payGrid;
    private TextView payEmptyText;
    private ViewGroup sendGiftButton;

    private GridView gainGrid;
    private TextView gainEmptyText;
    private ViewGroup gainGiftButton;

    /**
     * -1 means no user; onClick ignores clicks until setUid stores another value.
     */
    private int uid = -1;
    /**
     * Starts at 6 and is replaced in the constructor by the screen width divided by the cell
     * width.
     */
    private int columnCount = 6;

    private PreviewItemAdapter payAdapter;
    private PreviewItemAdapter gainAdapter;

    /**
     * Created once per panel at field initialisation and reused for every adapter passed to the
     * setters.
     */
    private OnCountChangedListener payListener = new PayDataChangeListener(this);
    private OnCountChangedListener gainListener = new GainDataChangeListener(this);

    // Accessors used by the pay and gain count listeners.
    public static PreviewItemAdapter getPayAdapter(PayGainGiftPanel panel) {
        return panel.payAdapter;
    }

    public static PreviewItemAdapter getGainAdapter(PayGainGiftPanel panel) {
        return panel.gainAdapter;
    }

    public static GridView getPayGrid(PayGainGiftPanel panel) {
        return panel.payGrid;
    }

    public static GridView getGainGrid(PayGainGiftPanel panel) {
        return panel.gainGrid;
    }

    public static TextView getPayEmptyText(PayGainGiftPanel panel) {
        return panel.payEmptyText;
    }

    public static TextView getGainEmptyText(PayGainGiftPanel panel) {
        return panel.gainEmptyText;
    }

    public static int getMaxColumnsOf(PayGainGiftPanel panel) {
        return panel.getMaxColumns();
    }

    public static void setGridWidthFor(PayGainGiftPanel panel, GridView grid, int width) {
        panel.setGridViewWidth(grid, width);
    }

    public static void alignGridFor(PayGainGiftPanel panel, GridView grid, boolean isAligningParent) {
        panel.alignGridView(grid, isAligningParent);
    }

    public PayGainGiftPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_gift_panel, this, true);
        sendGiftButton = (ViewGroup) findViewById(R.id.send_gift_button);
        sendGiftButton.setOnClickListener(this);
        payGrid = (GridView) findViewById(R.id.pay_grid);
        payEmptyText = (TextView) findViewById(R.id.pay_empty_text);

        gainGiftButton = (ViewGroup) findViewById(R.id.gain_gift_button);
        gainGiftButton.setOnClickListener(this);
        gainGrid = (GridView) findViewById(R.id.gain_grid);
        gainEmptyText = (TextView) findViewById(R.id.gain_empty_text);

        // Must run after the grids are looked up, since it sets their column counts.
        updateColumns();
    }

    public PayGainGiftPanel(Context context) {
        this(context, null);
    }

    public PayGainGiftPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Integer division rounds down: a 1080 px wide screen with 150 px cells gives 7, which
     * getMaxColumns caps at 6; with 200 px cells it gives 5.
     */
    private void updateColumns() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int cellWidth = getResources().getDimensionPixelSize(R.dimen.gift_panel_grid_cell_width);

        columnCount = screenWidth / cellWidth;
        payGrid.setNumColumns(getMaxColumns());
        gainGrid.setNumColumns(getMaxColumns());
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    private int getMaxColumns() {
        // Never more than 6 columns, whatever the screen width.
        return Math.min(6, columnCount);
    }

    /**
     * The adapter is used without a null check. Visibility is chosen from its size at this moment
     * only; this method does not react to later changes itself.
     */
    public void setPayGiftAdapter(PreviewItemAdapter adapter) {
        payAdapter = adapter;
        payGrid.setAdapter(payAdapter);
        payAdapter.setListener(payListener);
        if (payAdapter.size() > 0) {
            payGrid.setVisibility(View.VISIBLE);
            payEmptyText.setVisibility(View.GONE);
        } else {
            payGrid.setVisibility(View.GONE);
            payEmptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as the pay setter, for the received grid and its empty text.
     */
    public void setGainGiftAdapter(PreviewItemAdapter adapter) {
        gainAdapter = adapter;
        gainGrid.setAdapter(gainAdapter);
        gainAdapter.setListener(gainListener);
        if (gainAdapter.size() > 0) {
            gainGrid.setVisibility(View.VISIBLE);
            gainEmptyText.setVisibility(View.GONE);
        } else {
            gainGrid.setVisibility(View.GONE);
            gainEmptyText.setVisibility(View.VISIBLE);
        }
    }

    private void setGridViewWidth(GridView grid, int width) {
        Logger2.log("PayGainGiftPanel", "setGridViewWidth = " + width);
        // Unqualified LayoutParams here is RelativeLayout.LayoutParams, so the grid's parent must
        // supply RelativeLayout params or the cast fails.
        LayoutParams layoutParams = (LayoutParams) grid.getLayoutParams();
        layoutParams.width = width;
        grid.setLayoutParams(layoutParams);
    }

    /**
     * @param isAligningParent 是否使用居中
     */
    private void alignGridView(GridView grid, boolean isAligningParent) {
        LayoutParams layoutParams = (LayoutParams) grid.getLayoutParams();
        // Passing 0 to addRule clears a rule, so only one of the two horizontal rules is active:
        // centred when true, left-aligned when false.
        if (isAligningParent) {
            layoutParams.addRule(ALIGN_PARENT_LEFT, 0);
            layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        } else {
            layoutParams.addRule(CENTER_HORIZONTAL, 0);
            layoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        }
        grid.setLayoutParams(layoutParams);
    }

    public GridView getPayGiftGridView() {
        return payGrid;
    }

    public GridView getGainGiftGridView() {
        return gainGrid;
    }

    @Override
    public void onClick(View v) {
        if (uid != -1) {
            switch (v.getId()) {
                case R.id.gain_gift_button:
                    // The string picks which list the activity shows; both buttons pass the same
                    // uid.
                    SendOrGainGiftsListActivity.start(getContext(), "list_type_gained", uid);
                    break;

                case R.id.send_gift_button:
                    SendOrGainGiftsListActivity.start(getContext(), "list_type_send", uid);
                    break;
            }
        }
    }
}
