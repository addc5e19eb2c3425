/*
 * Shows a user's medals as a titled panel: a header row, a grid of medal icons, a toggle that
 * expands or collapses the grid, and a message shown when there are no medals. The constructor
 * inflates the layout, finds the child views and sets the grid's column count. setAdapter gives
 * the adapter that same column count and a change listener, and refresh() then decides which of
 * grid, empty message and toggle are visible. Click handlers other than the toggle's are attached
 * only when setListeners() or init() runs. openMedalList() and showMedalTips() read the owner
 * fields stored by setOwner.
 */
package com.valnetec.common.me.medal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import unnamed.AdapterChangeListener;
import unnamed.AppLog;
import unnamed.ExpandClickListener;
import unnamed.ExpandableGridAdapter;
import unnamed.MedalItemClickListener;
import unnamed.PanelAdapterChangeListener;
import unnamed.PanelClickListener;
import unnamed.MedalPanelTitleClickListener;
import unnamed.UserMedalInfo;

public class UserMedalPanel extends RelativeLayout {

    private ViewGroup titleLayout;
    private TextView titleView;
    private View titleTipsView;
    private View moreView;
    private GridView gridView;
    private ImageView expandView;
    private TextView emptyTipsView;
    private ExpandableGridAdapter<UserMedalInfo> adapter;
    /**
     * Starts at 6 but is overwritten in initGridView from the screen width, so read it through
     * getMaxColumns, which applies the cap.
     */
    private int columnCount = 6;

    /**
     * One listener per panel, attached to every adapter passed to setAdapter.
     */
    private AdapterChangeListener adapterListener = new PanelAdapterChangeListener(this);

    public UserMedalPanel(Context context) {
        this(context, null);
    }

    public UserMedalPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserMedalPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_user_medal_panel_layout, this, true);

        titleLayout = (ViewGroup) findViewById(R.id.medal_panel_title_layout);
        titleView = (TextView) findViewById(R.id.medal_panel_title);
        titleTipsView = findViewById(R.id.medal_panel_title_tips);
        moreView = findViewById(R.id.medal_panel_more);
        gridView = (GridView) findViewById(R.id.medal_panel_grid_view);
        expandView = (ImageView) findViewById(R.id.medal_panel_expand_view);
        emptyTipsView = (TextView) findViewById(R.id.medal_panel_empty_tips);

        initGridView();
    }

    private void initGridView() {
        // as many columns as fit into the screen width
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.user_medal_panel_grid_item_width);
        // Integer division drops the remainder: a 1080 px screen with 160 px items gives 6 columns
        // (6.75 rounded down), and 720 px gives 4.
        columnCount = screenWidth / itemWidth;
        gridView.setNumColumns(getMaxColumns());

        // The toggle is wired here in the constructor, unlike the other click handlers, which wait
        // for setListeners.
        expandView.setOnClickListener(new ExpandClickListener(this));
    }

    private int getMaxColumns() {
        // Caps the count at six. The grid, the adapter and the toggle check in refresh() all use
        // this value, so they agree on how many items fit in a row.
        return Math.min(6, columnCount);
    }

    /**
     * A single instance is shared by the empty message and the panel itself, so both clicks are
     * handled the same way.
     */
    private OnClickListener panelClickListener = new PanelClickListener(this);

    /**
     * Before this is called, only the expand toggle responds to clicks.
     */
    public void setListeners() {
        titleLayout.setOnClickListener(new MedalPanelTitleClickListener(this));
        emptyTipsView.setOnClickListener(panelClickListener);
        setOnClickListener(panelClickListener);

        gridView.setOnItemClickListener(new MedalItemClickListener(this));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleTipsVisible(boolean isVisible) {
        if (isVisible) {
            titleTipsView.setVisibility(View.VISIBLE);
        } else {
            titleTipsView.setVisibility(View.GONE);
        }
    }

    public void setEmptyTipsText(CharSequence message) {
        emptyTipsView.setText(message);
    }

    public void setMoreViewVisible(boolean isVisible) {
        if (isVisible) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
    }

    private void setGridViewWidth(int width) {
        AppLog.log("UserMedalPanel", "setGridViewWidth = " + width);
        // The cast relies on the grid being laid out inside a RelativeLayout, because LayoutParams
        // here resolves to RelativeLayout.LayoutParams.
        LayoutParams params = (LayoutParams) gridView.getLayoutParams();
        params.width = width;
        gridView.setLayoutParams(params);
    }

    private void setGridViewHeight(int height) {
        AppLog.log("UserMedalPanel", "setGridViewHeight = " + height);
        LayoutParams params = (LayoutParams) gridView.getLayoutParams();
        params.height = height;
        gridView.setLayoutParams(params);
    }

    private void setGridViewCenter(boolean isCenter) {
        LayoutParams params = (LayoutParams) gridView.getLayoutParams();
        if (isCenter) {
            // Passing 0 clears a rule, so the grid is never left-aligned and centred at the same
            // time.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        }
        gridView.setLayoutParams(params);
    }

    public void setAdapter(ExpandableGridAdapter<UserMedalInfo> adapter) {
        // The listener and column count are set before the grid gets the adapter, so the adapter's
        // first layout already uses the panel's column count.
        this.adapter = adapter;
        this.adapter.setChangeListener(adapterListener);
        this.adapter.setColumns(getMaxColumns());
        gridView.setAdapter(this.adapter);
        refresh();
    }

    public ExpandableGridAdapter<UserMedalInfo> getAdapter() {
        return adapter;
    }

    /** Redraws the grid, the empty tips and the expand toggle from the adapter's state. */
    public void refresh() {
        // With no adapter set, the views keep their current state.
        if (adapter == null) return;
        if (this.adapter.isExpanded()) {
            expandView.setImageResource(R.drawable.icon4_more_up);
        } else {
            expandView.setImageResource(R.drawable.icon4_more);
        }

        int itemCount = this.adapter.getDataCount();
        if (itemCount <= 0) {
            // An empty list is forced back to collapsed and the down icon, overriding the icon
            // chosen just above.
            this.adapter.setExpanded(false);
            expandView.setImageResource(R.drawable.icon4_more);

            gridView.setVisibility(View.GONE);
            emptyTipsView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            emptyTipsView.setVisibility(View.GONE);
        }
        // The toggle appears only when some items would not fit in the collapsed rows: with one
        // collapsed row and six columns, six items hide it and seven show it.
        if (itemCount <= adapter.getCollapsedRows() * getMaxColumns()) {
            expandView.setVisibility(View.GONE);
        } else {
            expandView.setVisibility(View.VISIBLE);
        }
    }

    /** Sets the listeners (the hosts call this once after inflating the panel). */
    public void init() {
        setListeners();
    }

    /**
     * These stay 0 and null until setOwner is called, and openMedalList passes them on as they
     * are.
     */
    private int ownerUid;
    private String ownerHeadUrl;
    private String ownerName;

    /** Whose medals the panel shows: the medal list it opens is that user's. */
    public void setOwner(int uid, String headUrl, String showName) {
        ownerUid = uid;
        ownerHeadUrl = headUrl;
        ownerName = showName;
    }

    public int getOwnerUid() {
        return ownerUid;
    }

    /** Opens the owner's medal list (HonorListActivity). */
    public void openMedalList() {
        HonorListActivity.startHonorList(getContext(), ownerUid, ownerHeadUrl, ownerName);
    }

    /** Shows a medal's name, description and icon in the tips dialog. */
    public void showMedalTips(UserMedalInfo medal) {
        // Without a medal, or when the context is not a support FragmentActivity, the method
        // returns without showing anything.
        if (medal == null || !(getContext() instanceof android.support.v4.app.FragmentActivity)) return;
        MedalTipsDialog dialog = MedalTipsDialog.newInstance(medal.getName(), medal.getDesc(),
                medal.getState() > 0 ? medal.getActivatedIconUrl() : medal.getIconUrl(),
                getContext().getString(android.R.string.ok), null);
        // The dialog is added to the activity's support fragment manager under the tag
        // "medal_tips".
        dialog.show(((android.support.v4.app.FragmentActivity) getContext()).getSupportFragmentManager(),
                "medal_tips");
    }

    public GridView getGridView() {
        return gridView;
    }
}
