package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.ReplyEventListener;
import unnamed.ServiceLocator2;
import unnamed.TabClickListener;
import unnamed.TTPageChangeListener;
import unnamed.TeamTopicService;
import unnamed.TitleLeftClickListener;
import unnamed.TopicPagerAdapter;

public class TTFragment extends BaseFragment {

	private static final String TAG = TTFragment.class.getSimpleName();

	private View rootView;
	private TextView tabTextOne;
	private TextView tabTextTwo;
	private TextView tabTextThree;
	private View tabIndicatorOne;
	private View tabIndicatorTwo;
	private View tabIndicatorThree;
	private View tabIndicatorFour;
	private ViewPager viewPager;
	private TopicPagerAdapter pagerAdapter;

	private ImageView messageIcon;
	private TextView badgeText;

	// Accessors used by the listener classes.
	public static TextView getTabTextOne(TTFragment fragment) {
		return fragment.tabTextOne;
	}

	public static TextView getTabTextTwo(TTFragment fragment) {
		return fragment.tabTextTwo;
	}

	public static TextView getTabTextThree(TTFragment fragment) {
		return fragment.tabTextThree;
	}

	public static View getTabIndicatorOne(TTFragment fragment) {
		return fragment.tabIndicatorOne;
	}

	public static View getTabIndicatorTwo(TTFragment fragment) {
		return fragment.tabIndicatorTwo;
	}

	public static View getTabIndicatorThree(TTFragment fragment) {
		return fragment.tabIndicatorThree;
	}

	public static ViewPager getViewPager(TTFragment fragment) {
		return fragment.viewPager;
	}

	public static TextView getBadgeText(TTFragment fragment) {
		return fragment.badgeText;
	}

	public static void refreshUnreadBadge(TTFragment fragment) {
		fragment.updateUnreadBadge();
	}

	public static TTFragment newInstance() {
		return new TTFragment();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_team_topic, container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		messageIcon.setOnClickListener(clickListener);
		updateUnreadBadge();
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_NEW_REPLY_ME", replyEventListener);
	}
	private View.OnClickListener clickListener = new TabClickListener(this);
	@Override
	public void onPause() {
		super.onPause();
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_NEW_REPLY_ME",
				replyEventListener);
	}


	@SuppressWarnings("deprecation")
	private void initViews() {
		rootView.findViewById(R.id.title_bar_left_icon_button).setOnClickListener(new TitleLeftClickListener(this));


		tabTextOne = (TextView) rootView.findViewById(R.id.tabTextOne);
		tabTextTwo = (TextView) rootView.findViewById(R.id.tabTextTwo);
		tabTextThree = (TextView) rootView.findViewById(R.id.tabTextThree);
		tabIndicatorOne = rootView.findViewById(R.id.tab_indicator1);
		tabIndicatorTwo = rootView.findViewById(R.id.tab_indicator2);
		tabIndicatorThree = rootView.findViewById(R.id.tab_indicator3);
		tabIndicatorFour = rootView.findViewById(R.id.tab_indicator4);
		messageIcon = (ImageView) rootView.findViewById(R.id.team_message_icon);
		badgeText = (TextView) rootView.findViewById(R.id.badgeText);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

		pagerAdapter = new TopicPagerAdapter(getChildFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0, false);
		viewPager.setOnPageChangeListener(new TTPageChangeListener(this));

		tabTextOne.setSelected(true);
		tabIndicatorOne.setSelected(true);

		tabTextOne.setOnClickListener(clickListener);
		tabTextTwo.setOnClickListener(clickListener);
		tabTextThree.setOnClickListener(clickListener);
	}



	private void updateUnreadBadge() {
		TeamTopicService service = ServiceLocator2.get(TeamTopicService.class);
		int unreadCount = service.getUnreadCount();
		if (unreadCount > 0) {
			if (unreadCount <= 99) {
				badgeText.setText(String.format("%d", unreadCount));
			} else {
				badgeText.setText(String.format("99+"));
			}
			badgeText.setVisibility(View.VISIBLE);
		} else {
			badgeText.setVisibility(View.GONE);
		}
	}
	private EventListener replyEventListener = new ReplyEventListener(this);
	
}
