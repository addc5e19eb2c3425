/*
 * Emoji picker panel that pages through grids of CharacterInfo items taken from EmojiParser's
 * emojiPages. After inflation it binds its child views, builds one GridView per emoji page with an
 * empty GridView before and after, adds one dot indicator per grid, and gives the grids to a
 * ViewPager that starts on the first real page. FacePageChangeListener uses the static accessors
 * to update currentPage and the dots, and a tapped cell is looked up in the adapter for
 * currentPage and passed to the selection callback.
 */
package com.valnetec.coco.floatwindow.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.valnetec.coco.R;

import unnamed.CharacterInfo;
import unnamed.DensityUtil;
import unnamed.EmojiAdapter;
import unnamed.EmojiPagerAdapter;
import unnamed.EmojiParser;
import unnamed.FacePageChangeListener;
import unnamed.ResultCallback;

/**
 * 表情
 */
public class FloatFaceRelativeLayout extends RelativeLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private Context context;

    /**
     * Index 0 and the last index are empty padding grids, so emoji page i sits at grid index i +
     * 1.
     */
    private ArrayList<GridView> gridViews;
    /**
     * Holds the real pages only, so adapter index i matches grid index i + 1; currentPage uses the
     * adapter numbering.
     */
    private List<EmojiAdapter> emojiAdapters;

    private ViewPager viewPager;
    private View bottomBar;
    private EditText editText;
    private int currentPage = 0;
    private List<List<CharacterInfo>> emojiPages;
    private ResultCallback emojiListener;
    private LinearLayout indicatorContainer;
    private ArrayList<ImageView> indicatorViews;

    // Accessors for the page change listener class
    public static int setCurrentPage(FloatFaceRelativeLayout layout, int currentPage) {
        layout.currentPage = currentPage;
        return currentPage;
    }

    public static ArrayList getIndicatorViews(FloatFaceRelativeLayout layout) {
        return layout.indicatorViews;
    }

    public static ViewPager getViewPager(FloatFaceRelativeLayout layout) {
        return layout.viewPager;
    }

    public FloatFaceRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FloatFaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FloatFaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setOnEmojiSelectedListener(ResultCallback listener) {
        emojiListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // emojiPages has to be set before setupViews, because createGridViews sizes its loop from
        // it.
        this.emojiPages = EmojiParser.getInstance().emojiPages;
        this.setupViews();
    }

    private void setupViews() {
        this.bindViews();
        this.createGridViews();
        this.createIndicators();
        this.setupPager();
    }

    @Override
    public void onClick(View v) {
    }

    private void bindViews() {
        this.viewPager = (ViewPager) findViewById(R.id.popupwindow_facechoose_vp_contains);
        this.editText = (EditText) findViewById(R.id.chat_edittext);
        this.indicatorContainer = (LinearLayout) findViewById(R.id.popupwindow_facechoose_points_container_ll);
        this.bottomBar = findViewById(R.id.popupwindow_facechoose_button_bar_ll);
    }

    private void createGridViews() {
        gridViews = new ArrayList<>();
        GridView gridView0 = new GridView(context);
        gridView0.setBackgroundColor(Color.TRANSPARENT);
        gridViews.add(gridView0);
        this.emojiAdapters = new ArrayList<>();
        for (int i = 0; i < emojiPages.size(); i++) {
            GridView gridView = new GridView(context);
            EmojiAdapter adapter = new EmojiAdapter(context, emojiPages.get(i));
            gridView.setAdapter(adapter);
            this.emojiAdapters.add(adapter);
            gridView.setOnItemClickListener(this);
            // Twelve columns per row, so each page's item count decides how many rows it shows.
            gridView.setNumColumns(12);
            gridView.setGravity(Gravity.CENTER);
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setCacheColorHint(Color.TRANSPARENT);
            gridView.setSelector(new ColorDrawable(0));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            gridView.setLayoutParams(params);
            this.gridViews.add(gridView);
        }
        GridView gridViewn = new GridView(this.context);
        gridViewn.setBackgroundColor(Color.TRANSPARENT);
        this.gridViews.add(gridViewn);
    }

    private void createIndicators() {
        this.indicatorViews = new ArrayList<>();
        for (int i = 0; i < gridViews.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(2130838060);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(layoutParams);
            mParams.leftMargin = DensityUtil.dpToPx(4.0F);
            mParams.rightMargin = DensityUtil.dpToPx(4.0F);
            mParams.width = DensityUtil.dpToPx(6.0F);
            mParams.height = DensityUtil.dpToPx(6.0F);
            this.indicatorContainer.addView(imageView, mParams);
            // The dots for the two padding grids are hidden, leaving one visible dot per emoji
            // page.
            if ((0 == i) || (i == gridViews.size() - 1)) {
                imageView.setVisibility(View.GONE);
            }
            if (1 == i) {
                // Grid index 1 is the first real page, which is the pager's starting item, so its
                // dot starts highlighted.
                imageView.setBackgroundResource(2130838059);
            }
            this.indicatorViews.add(imageView);
        }
    }

    private void setupPager() {
        EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(gridViews);
        this.viewPager.setAdapter(pagerAdapter);
        // Pager item 1 and currentPage 0 name the same page, since grid indexes run one ahead of
        // adapter indexes.
        this.viewPager.setCurrentItem(1);
        this.currentPage = 0;
        this.viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
    }

    public void selectIndicator(int selectItem) {
        // Starts at 1 because dot 0 belongs to a hidden padding grid; with 3 emoji pages there are
        // 5 dots, and selectItem 2 highlights dot 2 and resets dots 1, 3 and 4.
        for (int i = 1; i < this.indicatorViews.size(); i++) {
            if (selectItem == i) {
                this.indicatorViews.get(i).setBackgroundResource(2130838059);
            } else {
                this.indicatorViews.get(i).setBackgroundResource(2130838060);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is resolved against the adapter at currentPage, so if currentPage falls out of
        // step with the visible page the wrong emoji is returned.
        CharacterInfo info = (CharacterInfo) this.emojiAdapters.get(currentPage).getItem(position);
        if (emojiListener != null) {
            emojiListener.onResult(info);
        }
    }
}
