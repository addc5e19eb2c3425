/*
 * Click listener that finishes the activity hosting its MyBagFragment, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.MyBagFragment;

/**
 * 点击返回
 * 
 * 
 */
public class BagBackClickListener implements View.OnClickListener {
	final MyBagFragment fragment;

	public BagBackClickListener(MyBagFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}
