/*
 * An emoji picker panel, built once inflation finishes. It takes the emoji groups from the
 * EmojiParser singleton and builds a seven-column GridView page for each group, with a blank page
 * before and after them. It adds one indicator dot per page and opens the ViewPager on the first
 * emoji page. Pager position p shows group p-1, so currentPage, which onItemClick uses to index
 * adapters, must hold the pager position minus one. The page listener receives this layout and
 * reaches currentPage, the dots and the pager through the static accessors. A tapped CharacterInfo
 * goes to the listener set by setOnEmojiSelectedListener, if there is one.
 */
package com.valnetec.common.ui.widget;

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

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CharacterInfo;
import unnamed.DensityUtil;
import unnamed.EmojiAdapter2;
import unnamed.ViewListPagerAdapter;
import unnamed.EmojiParser;
import unnamed.FaceRelativeLayoutPageListener;
import unnamed.ResultCallback2;
import unnamed.ScreenUtil;

public class FaceRelativeLayout extends RelativeLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private int currentPage = 0;
	private Context context;
	private ViewPager viewPager;
	private LinearLayout indicatorContainer;
	private ArrayList<ImageView> indicators;
	private ArrayList<GridView> pages;

	private List<List<CharacterInfo>> emojiGroups;
	private List<EmojiAdapter2> adapters;
	private ResultCallback2 emojiListener;
	private int verticalSpacing = 0;

	public FaceRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FaceRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}

	public void setOnEmojiSelectedListener(ResultCallback2 listener) {
		this.emojiListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// In the layout editor nothing is built, so pages, indicators and adapters stay null.
		if (isInEditMode()) {
			return;
		}
		emojiGroups = EmojiParser.getInstance().emojiPages;
		initViews();
	}

	private void initViews() {
		// Order matters: the indicators are counted from pages and the pager adapter wraps pages,
		// so initPages must run before both.
		findViews();
		initPages();
		initIndicators();
		initPager();
	}

	@Override
	public void onClick(View v) {

	}

	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_contains);
		indicatorContainer = (LinearLayout) findViewById(R.id.iv_image);
	}

	private void initPages() {
		pages = new ArrayList<GridView>();

		// This and gv2 are blank padding pages with no adapter, so adapters index i matches pages
		// index i+1.
		GridView gv1 = new GridView(context);
		gv1.setBackgroundColor(Color.TRANSPARENT);
		pages.add(gv1);

		adapters = new ArrayList<EmojiAdapter2>();
		List<CharacterInfo> list = null;
		for (int i = 0; i < emojiGroups.size(); ++i) {
			GridView gv = new GridView(context);
			list = emojiGroups.get(i);
			EmojiAdapter2 adapter = new EmojiAdapter2(context, list);
			gv.setAdapter(adapter);
			adapters.add(adapter);
			gv.setOnItemClickListener(this);
			gv.setNumColumns(7);
			gv.setVerticalSpacing(verticalSpacing);
			gv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			gv.setBackgroundColor(Color.TRANSPARENT);
			gv.setCacheColorHint(Color.TRANSPARENT);
			gv.setPadding(DensityUtil.dipToPx(12), 0, DensityUtil.dipToPx(12), 0);
			gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			pages.add(gv);
		}

		GridView gv2 = new GridView(context);
		gv2.setBackgroundColor(Color.TRANSPARENT);

		pages.add(gv2);
	}
	
	public void updateVerticalSpacing(int parentHeight) {
		// Splits what remains of the given size after dipToPx(217) into six shares. Rows get two
		// shares between them, and each emoji page gets one share of top and bottom padding.
		// Example: if dipToPx(217) is 434, a size of 800 gives 366 / 6 = 61, so 122 between rows
		// and 61 above and below. A size below dipToPx(217) gives a negative value.
		verticalSpacing = (parentHeight - DensityUtil.dipToPx(217)) / 6;
		
		for (int i = 1; i < emojiGroups.size() + 1; i++) {
			if (pages.size() > i) {
				GridView gridView = pages.get(i);
				if (gridView != null) {
					gridView.setVerticalSpacing(verticalSpacing * 2);
					gridView.setPadding(DensityUtil.dipToPx(12), verticalSpacing, DensityUtil.dipToPx(12), verticalSpacing);
				}
			}
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Spacing is recomputed on every measure pass, using the screen width from ScreenUtil as
		// the size.
		updateVerticalSpacing(ScreenUtil.getScreenWidth(context));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void initIndicators() {
		int yushu = DensityUtil.dipToPx(1);
		indicators = new ArrayList<ImageView>();
		for (int i = 0; i < pages.size(); ++i) {
			ImageView indicator = new ImageView(this.context);
			indicator.setImageResource(R.drawable.circle_unselected);
			// Unselected dots get 1 dp padding inside their 6 dp box, so they draw smaller than
			// the selected dot, which has none.
			indicator.setPadding(yushu, yushu, yushu, yushu);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = DensityUtil.dipToPx(3);
			params.rightMargin = DensityUtil.dipToPx(3);
			params.width = DensityUtil.dipToPx(6);
			params.height = DensityUtil.dipToPx(6);
			this.indicatorContainer.addView(indicator, params);
			// The dots for the two blank pages are GONE, and dot 1 starts selected to match the
			// pager opening at position 1.
			if (i == 0 || i == pages.size() - 1) {
				indicator.setVisibility(View.GONE);
			}
			if (i == 1) {
				indicator.setImageResource(R.drawable.circle_selected);
				indicator.setPadding(0, 0, 0, 0);
			}
			this.indicators.add(indicator);
		}
	}

	private void initPager() {
		// 初始化当前页面
		ViewListPagerAdapter adapterPager = new ViewListPagerAdapter(
				new ArrayList<View>(this.pages));
		viewPager.setAdapter(adapterPager);
		viewPager.setCurrentItem(1);
		currentPage = 0;
		viewPager.setOnPageChangeListener(new FaceRelativeLayoutPageListener(
				this));
	}

	// Accessors for the page listener.
	public static void setCurrentPage(FaceRelativeLayout layout, int page) {
		layout.currentPage = page;
	}

	public static ArrayList<ImageView> getIndicators(FaceRelativeLayout layout) {
		return layout.indicators;
	}

	public static ViewPager getViewPager(FaceRelativeLayout layout) {
		return layout.viewPager;
	}

	public void selectIndicator(int position) {
		int yushu = DensityUtil.dipToPx(1);
		// Takes a pager position, so 1 selects the first emoji page's dot. The loop starts at 1,
		// so dot 0 is never changed.
		for (int i = 1; i < indicators.size(); i++) {
			if (position == i) {
				indicators.get(i).setPadding(0, 0, 0, 0);
				indicators.get(i).setImageResource(R.drawable.circle_selected);
			} else {
				indicators.get(i).setPadding(yushu, yushu, yushu, yushu);
				indicators.get(i).setImageResource(R.drawable.circle_unselected);
			}
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter at currentPage, not from parent, so currentPage must
		// name the group whose grid was tapped.
		CharacterInfo item = (CharacterInfo) adapters.get(
				currentPage).getItem(position);
		if (emojiListener != null) {
			emojiListener.onResult(item);
		}
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// On each ACTION_DOWN the parent is asked not to intercept the rest of the gesture, so
			// horizontal swipes reach the pager rather than an enclosing scrolling view.
			this.getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
