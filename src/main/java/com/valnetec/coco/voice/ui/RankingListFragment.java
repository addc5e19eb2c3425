/*
 * A dialog anchored to the bottom of the screen, with two ranking tabs over a pager whose swiping
 * is turned off. Pages change only when a tab is tapped in onClick. onCreate reads the "top"
 * argument. onStart then sizes the window to the full screen width and to the screen height minus
 * that offset. RankingPageChangeListener reaches the tab views through the static accessors, and
 * the first tab starts selected.
 */
package com.valnetec.coco.voice.ui;

import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.CustomViewPager;

import unnamed.RankingPagerAdapter;
import unnamed.RankingPageChangeListener;

public class RankingListFragment extends FixedDialogFragment implements View.OnClickListener {

	private View rootView;
	private CustomViewPager pager;
	private RankingPagerAdapter pagerAdapter;
	private TextView tabOne;
	private TextView tabTwo;
	private int topOffset;

	// 供外部监听类访问
	public static TextView getTabOne(RankingListFragment fragment) {
		return fragment.tabOne;
	}

	public static TextView getTabTwo(RankingListFragment fragment) {
		return fragment.tabTwo;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.Dialog_NoBg_Gesture);
		// Arguments must be set before the fragment is created; a missing "top" key reads as 0,
		// giving the full screen height.
		topOffset = getArguments().getInt("top");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_ranking_list, container, false);
		pager = (CustomViewPager) rootView.findViewById(R.id.pager);
		// With swiping off, onClick is the only way between pages.
		pager.setScrollEnabled(false);
		pagerAdapter = new RankingPagerAdapter(getChildFragmentManager());
		pager.setAdapter(pagerAdapter);
		// Keeps up to two pages on each side of the current one alive, so switching tabs does not
		// rebuild them.
		pager.setOffscreenPageLimit(2);
		pager.setOnPageChangeListener(new RankingPageChangeListener(this));
		
		tabOne = (TextView) rootView.findViewById(R.id.tabOne);
		tabTwo = (TextView) rootView.findViewById(R.id.tabTwo);
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		
		tabOne.setSelected(true);
		tabTwo.setSelected(false);
		tabOne.setTextColor(getResources().getColor(R.color.common_even_color));
		tabTwo.setTextColor(getResources().getColor(R.color.common_odd_color));
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Done in onStart because the dialog window exists by then. A 1920 px tall screen with top
		// 300 gives a window 1620 px tall.
		getDialog().getWindow().setLayout(metrics.widthPixels, metrics.heightPixels - topOffset);
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tabOne:
			// false jumps to the page without the smooth scroll animation.
			pager.setCurrentItem(0, false);
			break;
		case R.id.tabTwo:
			pager.setCurrentItem(1, false);
			break;
		}
	}
	
}
