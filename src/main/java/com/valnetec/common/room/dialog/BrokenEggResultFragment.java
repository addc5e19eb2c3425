/*
 * Shows the outcome of an egg round from a message map. On result 0 it fills a title, a
 * description and a list of winners with their award icons and counts. Otherwise it shows the
 * failure layout and hides the result layout and the egg. onViewCreated binds the views and posts
 * BrokenEggResultDismissTask ten seconds later, and onDestroy removes it if still pending. The
 * winners list is built after the adapter is attached and is exposed through the static accessor.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AwardItem;
import unnamed.BrokenEggResultAdapter;
import unnamed.BrokenEggResultDismissClickListener;
import unnamed.BrokenEggResultDismissTask;
import unnamed.BrokenEggResultItem;
import unnamed.MessageUtil;

public class BrokenEggResultFragment extends FixedDialogFragment {

    // Accessors for the helper classes that work on this class.
    public static List<BrokenEggResultItem> getWinners(BrokenEggResultFragment owner) {
        return owner.winners;
    }


    // Accessors for the helper classes that work on this class.
	public static final String TAG = BrokenEggResultFragment.class.getSimpleName();
	
	/**
	 * Set only through newInstance or setData and never saved. With no map, bindResult leaves
	 * every view in its layout state.
	 */
	private Map data;
	
	ImageView eggImage;
	TextView titleText;
	TextView desText;
	private View failureLayout;
	
	private ListView resultList;
	BrokenEggResultAdapter adapter;
	/**
	 * Stays null until a result of 0 is bound; on failure or without data it is never created.
	 */
	private List<BrokenEggResultItem> winners;
	
	private Runnable closeTask = new BrokenEggResultDismissTask(this);
	
	public void setData(Map data) {
		this.data = data;
	}
	
	public static BrokenEggResultFragment newInstance(Map data) {
		BrokenEggResultFragment fragment = new BrokenEggResultFragment();
		fragment.setData(data);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_broken_egg_result, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Posted on the egg view 10000 ms after the views exist; onDestroy removes it if it has
		// not run yet.
		eggImage.postDelayed(closeTask, 10000);
	}
	
	private void initViews(View view) {
		ImageView closeImage = (ImageView) view.findViewById(R.id.close);
		closeImage.setOnClickListener(new BrokenEggResultDismissClickListener(this));
		eggImage = (ImageView) view.findViewById(R.id.egg);
		titleText = (TextView) view.findViewById(R.id.title);
		desText = (TextView) view.findViewById(R.id.des);
		resultList = (ListView) view.findViewById(R.id.result_list);
		adapter = new BrokenEggResultAdapter(this, null);
		resultList.setAdapter(adapter);
		failureLayout = view.findViewById(R.id.failure_layout);
		bindResult();
	}
	
	private void bindResult() {
		if (data != null) {
			// Result 0 is the success path; any other value takes the failure branch.
			if (MessageUtil.getInt(data, "result") == 0) {
				failureLayout.setVisibility(View.GONE);
				String title = MessageUtil.getString(data, "title");
				String des = MessageUtil.getString(data, "des");
				titleText.setText(title);
				desText.setText(des);
				
				ArrayList<Map> names = MessageUtil.getList(data, "winners");
				winners = new ArrayList<BrokenEggResultItem>();
				// A null "winners" list is treated as empty, just as a missing "item" list is
				// skipped below.
				if (names == null) {
					names = new ArrayList<Map>();
				}
				// Each winner map becomes one item holding its nickname. For example, a winner
				// with two entries under "item" gets two AwardItems, each with its icon URL and
				// num.
				for (Map d : names) {
					BrokenEggResultItem item = new BrokenEggResultItem(this);
					item.name = MessageUtil.getString(d, "nickname");
					ArrayList<Map> list = MessageUtil.getList(d, "item");
					// A winner with no "item" list is still added, but its awards field is not
					// assigned here.
					if (list != null) {
						ArrayList<AwardItem> items = new ArrayList<AwardItem>();
						for (Map td : list) {
							AwardItem ai = new AwardItem(this);
							ai.iconUrl = MessageUtil.getString(td, "icon");
							ai.count = MessageUtil.getInt(td, "num");
							items.add(ai);
						}
						item.awards = items;
					}
					winners.add(item);
				}
				// The list is filled after the adapter was attached, so the adapter must be
				// notified before the rows show.
				adapter.notifyDataSetChanged();
			}else {
				failureLayout.setVisibility(View.VISIBLE);
				findView(R.id.result_layout).setVisibility(View.GONE);
				eggImage.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Skipped when there is no dialog; otherwise the window is sized to the full display in
		// pixels, the same as in BrokenEggFragment.
		if (getDialog() != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			getDialog().getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
		}
	}
	
	@Override
	public void onDestroy() {
		if (eggImage != null) {
			eggImage.removeCallbacks(closeTask);
		}
		super.onDestroy();
	}
}
