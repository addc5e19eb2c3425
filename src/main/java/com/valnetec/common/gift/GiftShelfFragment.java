/*
 * Base for the gift shelves: lays gifts out in pages of eight, each shown as a four-column
 * GridView inside a ViewPager, with a row of dots marking the current page. Subclasses provide
 * fetchGifts, which onCreateView calls, and createAdapter, which builds each page's grid adapter.
 * splitIntoPages must set pages before setupShelves runs, because setupShelves builds the grids
 * from pages, then the dots from the grids, then the pager. Two event listeners are registered
 * when the view is created and removed when it is destroyed.
 */
package com.valnetec.common.gift;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.EmojiPagerAdapter;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GiftConfigItem;
import unnamed.GiftGridAdapter2;
import unnamed.GiftShelfEventListener;
import unnamed.GiftShelfListener;
import unnamed.GiftShelfPageListener;
import unnamed.GiftShelfRefreshListener;

public abstract class GiftShelfFragment extends BaseFragment {

	protected ViewPager viewPager;
	public ArrayList<GridView> gridViews;
	protected LinearLayout indicatorLayout;
	protected ArrayList<ImageView> indicators;
	protected List<List<GiftConfigItem>> pages;
	protected GiftConfigItem placeholderGift = null;
	protected View placeholderView = null;

	private EventListener unlockedIdsListener = new GiftShelfRefreshListener(
			this);
	private EventListener selectedGiftListener = new GiftShelfEventListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView is inherited from BaseFragment, and bindViews reads it, so it must be assigned
		// first.
		rootView = inflater.inflate(R.layout.gold_gift_shelf_fragment,
				container, false);
		bindViews();
		initShelves();
		registerListeners();
		return rootView;
	}

	private void registerListeners() {
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_UNLOCKED_IDS",
				unlockedIdsListener);
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.GiftEvent.TYPE_ON_SELECTED_GIFT_CHANGED",
				selectedGiftListener);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterListeners();
	}

	private void unregisterListeners() {
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_UNLOCKED_IDS",
				unlockedIdsListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.GiftEvent.TYPE_ON_SELECTED_GIFT_CHANGED",
				selectedGiftListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void bindViews() {
		viewPager = (ViewPager) rootView.findViewById(R.id.gift_contains);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.iv_image);
	}

	private void initShelves() {
		// Passes null; the shown subclasses ignore the argument and load asynchronously instead.
		fetchGifts(null);
	}

	/**
	 * Pads the caller's list in place with placeholders to a multiple of eight, so the list must
	 * be modifiable; null leaves pages unchanged. For example, 11 items give pagesCount 2 and rest
	 * 5, so the list grows to 16 and splits into [0,8) and [8,16); 0 items become one page of 8
	 * placeholders.
	 */
	public void splitIntoPages(List<GiftConfigItem> items) {
		if (items != null) {
			pages = new ArrayList<List<GiftConfigItem>>();
			int pagesCount = items.size() / 8 + (items.size() % 8 > 0 ? 1 : 0);
			int offset = items.size();
			if (offset <= 8) {
				for (int i = 0; i < 8 - offset; i++) {
					items.add(createPlaceholderGift());
				}
				pages.add(items);
			} else {
				// When the size is already a multiple of eight, rest is 8 and nothing is added: 16
				// items stay as 2 full pages.
				int rest = 8 - items.size() % 8;
				if (rest < 8) {
					for (int i = 0; i < rest; i++) {
						items.add(createPlaceholderGift());
					}
				}
				for (int i = 1; i <= pagesCount; i++) {
					// The pages are subList views that share the items list, so that list must not
					// be resized afterwards.
					pages.add(items.subList((i - 1) * 8, i * 8));
				}
			}
		}
	}

	public void setupShelves() {
		// The order matters: createIndicators counts gridViews, and setupPager hands gridViews to
		// the adapter.
		createGridViews();
		createIndicators();
		setupPager();
	}

	public GiftConfigItem createPlaceholderGift() {
		GiftConfigItem item = new GiftConfigItem();
		// An item id of -1 marks an empty slot used to fill out the last page.
		item.setItemId(-1);
		return item;
	}

	private void createGridViews() {
		gridViews = new ArrayList<GridView>();
		for (int i = 0; i < pages.size(); i++) {
			GridView gv = new GridView(getActivity());
			GiftGridAdapter2 adapter = createAdapter(pages.get(i));
			// Only the first page's adapter gets the strict selection logic.
			if (i == 0) {
				adapter.enableStrictSelectLogic();
			}
			adapter.setListener(new GiftShelfListener(this));
			gv.setAdapter(adapter);
			// With four columns, a page of eight items fills two rows.
			gv.setNumColumns(4);
			gv.setVerticalSpacing(1);
			gv.setHorizontalSpacing(1);
			gv.setGravity(Gravity.CENTER);
			gv.setBackgroundColor(getResources().getColor(R.color.new_c12));
			gv.setCacheColorHint(Color.TRANSPARENT);
			gv.setVerticalScrollBarEnabled(false);
			gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
			gv.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			gridViews.add(gv);
		}
	}

	private void createIndicators() {
		// Unselected dots get 1 dp of padding, so they draw smaller than the selected dot, which
		// has none.
		int dotWidth = DensityUtil.dp2px(1.0F);
		indicators = new ArrayList<ImageView>();
		for (int i = 0; i < gridViews.size(); i++) {
			ImageView iv = new ImageView(getActivity());
			iv.setImageResource(R.drawable.circle_unselected);
			iv.setPadding(dotWidth, dotWidth, dotWidth, dotWidth);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			lp.leftMargin = DensityUtil.dp2px(3.0F);
			lp.rightMargin = DensityUtil.dp2px(3.0F);
			lp.width = DensityUtil.dp2px(6.0F);
			lp.height = DensityUtil.dp2px(6.0F);
			indicatorLayout.addView(iv, lp);
			if (i == 0) {
				iv.setImageResource(R.drawable.circle_selected);
				iv.setPadding(0, 0, 0, 0);
			}
			indicators.add(iv);
		}
		// A single page hides its only dot.
		if (indicators.size() == 1) {
			indicators.get(0).setVisibility(View.GONE);
		}
	}

	protected void setupPager() {
		viewPager.setAdapter(new EmojiPagerAdapter(gridViews));
		viewPager.setCurrentItem(0);
		viewPager
				.setOnPageChangeListener(new GiftShelfPageListener(
						this));
	}

	/**
	 * Selects exactly the dot at selectedIndex; an index outside the list leaves every dot
	 * unselected.
	 */
	public void setSelectedIndicator(int selectedIndex) {
		int dotWidth = DensityUtil.dp2px(1.0F);
		for (int i = 0; i < indicators.size(); i++) {
			if (selectedIndex == i) {
				indicators.get(i).setPadding(0, 0, 0, 0);
				indicators.get(i).setImageResource(R.drawable.circle_selected);
			} else {
				indicators.get(i).setPadding(dotWidth, dotWidth, dotWidth,
						dotWidth);
				indicators.get(i).setImageResource(R.drawable.circle_unselected);
			}
		}
	}

	public abstract GiftGridAdapter2 createAdapter(List<GiftConfigItem> page);

	public abstract ArrayList<GiftConfigItem> fetchGifts(
			List<GiftConfigItem> allGifts);
}
