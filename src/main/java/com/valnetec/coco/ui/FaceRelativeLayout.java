/*
 * Builds an emoji picker panel once inflation finishes. It reads the emoji groups from EmojiParser
 * and makes one GridView page per group, with an empty transparent page at each end. It adds one
 * indicator dot per page, hiding the two end dots, and starts the ViewPager on page 1.
 * EmojiPageChangeListener gets this layout and updates currentPage and the dots through the static
 * accessors. An item click finds the adapter for currentPage and passes the chosen CharacterInfo
 * to the listener. Each measure pass recomputes the grid spacing from the keyboard height.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnetec.coco.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.CharacterInfo;
import unnamed.EmojiAdapter;
import unnamed.EmojiPageChangeListener;
import unnamed.EmojiParser;
import unnamed.EmojiSelectedListener;
import unnamed.KeyboardPanelHelper;
import unnamed.ViewListPagerAdapter;

/**
 * 自定义ViewPage，用以存放表情
 */
public class FaceRelativeLayout extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ViewPager						viewPager;	/** ViewPage容器，可以滚动 */
	private LinearLayout dotsLayout;			/** 表示点的LineLayout */
	private Context							context;
	private ArrayList<ImageView>						dots;												/** 表示很点点的ArrayList */
	private ArrayList<View>								pages;	
	private List<List<CharacterInfo>> emojiGroups;
	private List<EmojiAdapter> emojiAdapters;
	private EmojiSelectedListener emojiSelectedListener;  // use in displaying GridView item click event
	
	/**
	 * Indexes emojiAdapters, which counts groups from 0. It is therefore one less than the pager
	 * position: pager page 1 is currentPage 0.
	 */
	private int							currentPage		= 0;

	/**
	 * 表示一个GridView中每行表情之间的间隔
	 */
	private int										verticalSpacing	= 0;

	/**
	 * Returns the value it stored so callers can use the assignment inside an expression.
	 */
	public static int setCurrentPage(FaceRelativeLayout faceRelativeLayout, int currentPage){
		faceRelativeLayout.currentPage = currentPage;
		return currentPage;
	}

	public static ArrayList getDots(FaceRelativeLayout faceRelativeLayout){
		return faceRelativeLayout.dots;
	}

	public static ViewPager getViewPager(FaceRelativeLayout faceRelativeLayout){
		return faceRelativeLayout.viewPager;
	}

	public FaceRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public void setOnEmojiSelectedListener(EmojiSelectedListener listener){
		emojiSelectedListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// In the layout editor nothing is built, so the preview needs no parser data; the fields
		// stay null there.
		if (!isInEditMode()) {
		    emojiGroups = EmojiParser.getInstance().emojiPages;
			// init view after inflate ready
			setupViews();	
		}
	}

	private void setupViews(){
		// Find views
		findViews();
		// Set viewpager content
		createPages();
		// Dots are created after the pages because their count comes from pages.size(). The pager
		// is set up last because it needs both.
		createDots();
		setupPager();
	}

	@Override
	public void onClick(View v) {
	}

	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_contains); //  ViewPager
		dotsLayout = (LinearLayout) findViewById(R.id.iv_image); //  dots
	}

	/**
	 * Pages run from 0 to n+1 for n groups: 0 and n+1 are empty and 1..n are grids. For example, 3
	 * groups give 5 pages.
	 */
	private void createPages() {
		pages = new ArrayList<View>();

		// add an empty page to the beginning
		View emptyView1 = new View(context);
		emptyView1.setBackgroundColor(Color.TRANSPARENT);
		pages.add(emptyView1);

		emojiAdapters = new ArrayList<EmojiAdapter>();

		for (int i = 0; i < emojiGroups.size(); i++) {
			GridView gv = new GridView(context);
			EmojiAdapter adapter = new EmojiAdapter(context, emojiGroups.get(i));
			gv.setAdapter(adapter);
			emojiAdapters.add(adapter);
			gv.setOnItemClickListener(this);
			gv.setNumColumns(7); // 7列

			gv.setVerticalSpacing(verticalSpacing);
			gv.setGravity(Gravity.CENTER);
			gv.setBackgroundColor(0x00000000);
			gv.setCacheColorHint(Color.TRANSPARENT); //防止拖动时黑色背景
			gv.setPadding(DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0);
			gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gv.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			pages.add(gv);
		}

		// add an empty page to the end
		View emptyView2 = new View(context);
		emptyView2.setBackgroundColor(Color.TRANSPARENT);
		pages.add(emptyView2);
	}

	/**
	 * spacing = (keyboardHeight - 217dp) / 6, using integer division. Grid rows get twice that and
	 * the top and bottom padding get once that. For example, at density 1 a 289 px keyboard gives
	 * 72 / 6 = 12: row spacing 24 and padding 12. The loop skips the empty pages at 0 and n+1.
	 */
	public void updateVerticalSpacing(int keyboardHeight){
		int emojiTotalHeight = keyboardHeight - DensityUtils.dpToPx(217);
		verticalSpacing = emojiTotalHeight / 6;

		for (int i = 1; i < emojiGroups.size() + 1; i++) {
			GridView gv = (GridView)pages.get(i);
			gv.setVerticalSpacing(verticalSpacing * 2);
			gv.setPadding(DensityUtils.dpToPx(12), verticalSpacing, DensityUtils.dpToPx(12), verticalSpacing);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// Runs before super.onMeasure on every measure pass, so the new spacing and padding apply
		// to this same layout pass.
		int height = KeyboardPanelHelper.getKeyboardHeight(context);
		updateVerticalSpacing(height);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * There is one dot per page, so a dot's index equals its pager position. The end dots are
	 * GONE. Dot 1 starts as current with no padding, matching setCurrentItem(1), while normal dots
	 * keep 1dp padding inside their 6dp box.
	 */
	private void createDots() {
		dots = new ArrayList<ImageView>();
		int left_Right = DensityUtils.dpToPx(1);

		for (int i = 0; i < pages.size(); i++) {
			ImageView iv = new ImageView(context);
			LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
			        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			iv.setImageResource(R.drawable.dot_normal);
			iv.setPadding(left_Right, left_Right, left_Right, left_Right);

			margin.leftMargin = DensityUtils.dpToPx(3);
			margin.rightMargin = DensityUtils.dpToPx(3);
			margin.width = DensityUtils.dpToPx(6);
			margin.height = DensityUtils.dpToPx(6);

			dotsLayout.addView(iv, margin);
			if (i == 0 || i == pages.size() - 1) {
                iv.setVisibility(View.GONE);
			}
			if (i == 1) {
				iv.setImageResource(R.drawable.dot_current);
				iv.setPadding(0, 0, 0, 0);
			}
			dots.add(iv);
		}
	}

	private void setupPager(){
		ViewListPagerAdapter adapter = new ViewListPagerAdapter(pages);
		viewPager.setAdapter(adapter);
		// Opens on the first real emoji page. currentPage 0 is the matching adapter index.
		viewPager.setCurrentItem(1);
		currentPage = 0;
		viewPager.setOnPageChangeListener(new EmojiPageChangeListener(this));
	}

	public void selectDot(int dotIndex) {
		int left_Right = DensityUtils.dpToPx(1);

		// dotIndex is a pager position. Dot 0 is never touched, and the last, hidden dot is
		// restyled but stays invisible.
		for (int i = 1; i < dots.size(); i++) {
			if (dotIndex == i) {
				ImageView di = dots.get(i);
				di.setPadding(0, 0, 0, 0);
				di.setImageResource(R.drawable.dot_current);
			} else {
				ImageView di = dots.get(i);
				di.setPadding(left_Right, left_Right, left_Right, left_Right);
				di.setImageResource(R.drawable.dot_normal);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is within the clicked grid. The item comes from the adapter for currentPage,
		// which must track the visible page.
		CharacterInfo item = (CharacterInfo)emojiAdapters.get(currentPage).getItem(position);
		if (emojiSelectedListener != null){
			emojiSelectedListener.onEmojiSelected(item);
		}
	}

    /**
     * Keeps the parent from intercepting touches once a gesture starts here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        // On ACTION_DOWN the parent is asked not to intercept the rest of the gesture, so swipes
        // stay with this panel. This view's own interception still follows super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

	/**
	 * Returns the same list as getDots, but with its element type.
	 */
	public static ArrayList<ImageView> getIndicators(FaceRelativeLayout o) {
		return o.dots;
	}
}
