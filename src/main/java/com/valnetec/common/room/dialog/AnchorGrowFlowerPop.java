/*
 * Shows a dimmed popup at a screen point given by the caller, with three progress rows for
 * sunshine, seeds and live minutes taken from a parcelable GoalProgress. onCreate reads the
 * offsets and the data from the arguments, and initViews fills the texts and bars. onStart then
 * moves the dialog window to the offsets, once that window exists. The data is exposed to helper
 * classes through the static accessor, and the details row gets its click listener only when data
 * is present.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.AnchorGrowFlowerPopOpenClickListener;
import unnamed.GoalProgress;

public class AnchorGrowFlowerPop extends FixedDialogFragment {

    // Accessors for the helper classes that work on this class.
    public static GoalProgress getGrowData(AnchorGrowFlowerPop owner) {
        return owner.growData;
    }


    // Accessors for the helper classes that work on this class.
	private GoalProgress growData;
	/**
	 * Window offsets taken from the "x" and "y" arguments. A missing key reads as 0, which puts
	 * the popup at the top-left corner.
	 */
	private int offsetX;
	private int offsetY;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setCanceledOnTouchOutside(true);
		setStyle(FixedDialogFragment.STYLE_NORMAL, R.style.DialogFullDimStyle);
		offsetX = getArguments().getInt("x");
		offsetY = getArguments().getInt("y");
		growData = getArguments().getParcelable("data");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.anchor_grow_flower, container, false);
		initViews(view);
		return view;
	}
	
	private void initViews(View contentView) {
		TextView sunshine_txt = (TextView) contentView.findViewById(R.id.sunshine);
		TextView kuihua_txt = (TextView) contentView.findViewById(R.id.kuihua);
		TextView onlineTime_txt = (TextView) contentView.findViewById(R.id.online_time);
		TextView flower_url_txt = (TextView) contentView.findViewById(R.id.flower_url_txt);
		flower_url_txt.setText("> 活动详情 <");
		
		GrowFlowerProgress sunshine_progress = (GrowFlowerProgress) contentView.findViewById(R.id.sunshine_progress);
		GrowFlowerProgress kuihua_progress = (GrowFlowerProgress) contentView.findViewById(R.id.kuihua_progress);
		GrowFlowerProgress onlineTime_progress = (GrowFlowerProgress) contentView.findViewById(R.id.online_progress);
		View flowerUrlView = contentView.findViewById(R.id.flower_url);
		
		// Without data the texts and bars keep their layout values, and the details row gets no
		// click listener.
		if (growData != null) {
			// Each row shows current over goal: 30 of 100 sunshine gives "阳光 30/100". The bar
			// takes the goal as its max and the current value as its progress.
			sunshine_txt.setText("阳光 " + growData.getCurSunshine() + "/" + growData.getGoalSunshine());
			sunshine_progress.setMax(growData.getGoalSunshine());
			sunshine_progress.setProgress(growData.getCurSunshine());
			
			kuihua_txt.setText("葵花籽 " + growData.getCurSeed() + "/" + growData.getGoalSeed());
			kuihua_progress.setMax(growData.getGoalSeed());
			kuihua_progress.setProgress(growData.getCurSeed());
			
			// Only this row adds a minutes suffix after the goal, for example "直播时长 45/120分钟".
			onlineTime_txt.setText("直播时长 " + growData.getCurTime() + "/" + growData.getGoalTime() + "分钟");
			onlineTime_progress.setMax(growData.getGoalTime());
			onlineTime_progress.setProgress(growData.getCurTime());
			
			flowerUrlView.setOnClickListener(new AnchorGrowFlowerPopOpenClickListener(this));
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// This is done in onStart because the dialog window exists by then. With LEFT|TOP gravity,
		// x and y count from the top-left corner rather than from the center.
		WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
		layoutParams.x = offsetX;
		layoutParams.y = offsetY;
		getDialog().getWindow().setAttributes(layoutParams);
		getDialog().getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
	}
}
