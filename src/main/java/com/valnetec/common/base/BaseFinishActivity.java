/*
 * Narrows the root activity to BaseFinishActivity and builds its delegate with the finish helper.
 * After the base onCreate, it wraps the window's content in a SliderPanel unless isSliderEnabled
 * returns false, in which case the content just gets a background colour. getKickRoot and
 * getRootActivity both route through getFinishRoot.
 */
package com.valnetec.common.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;
import com.valnetec.coco.ui.SliderPanel;

import unnamed.ActivityDifferenceModule;
import unnamed.BaseActivityDelegate;
import unnamed.DifferenceHandler;

public class BaseFinishActivity extends BaseKickActivity {

	@Override
	public BaseKickActivity getKickRoot() {
		return getFinishRoot();
	}

	@Override
	public BaseActivity getRootActivity() {
		return getFinishRoot();
	}

	public BaseFinishActivity getFinishRoot() {
		// Calls super.getKickRoot so it does not loop back through this class's own getKickRoot
		// override. The chain ends at BaseActivity.getRootActivity, which returns this.
		return (BaseFinishActivity) super.getKickRoot();
	}


	@Override
	protected BaseActivityDelegate createDelegate() {
		return DifferenceHandler.getHandler(ActivityDifferenceModule.class).createFinishHelper(getFinishRoot());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isSliderEnabled()) {
			installSlider();
		} else {
			ViewGroup decor = (ViewGroup) getWindow().getDecorView();
			View root = decor.getChildAt(0);
			root.setBackgroundResource(R.color.new_c11);
		}
	}

	protected boolean isSliderEnabled() {
		return true;
	}

	/**
	 * The decor's first child is taken out and put back inside the panel at index 0, so it keeps
	 * its position.
	 */
	private void installSlider() {
		final ViewGroup decor = (ViewGroup) getWindow().getDecorView();
		View content = decor.getChildAt(0);
		decor.removeViewAt(0);
		SliderPanel sliderPanel = new SliderPanel(getHostActivity(), content);
		decor.addView(sliderPanel, 0);
	}

}
