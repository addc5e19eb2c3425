/*
 * When the title bar's back button is clicked, finishes the activity that hosts the privacy
 * settings fragment, leaving the whole screen.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.PrivacySetFragment;

/**
 * 隐私设置页面返回键点击监听器
 * 
 *
 */
public class PrivacySetBackClickListener implements View.OnClickListener {
	final PrivacySetFragment fragment;

	public PrivacySetBackClickListener(PrivacySetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 标题栏的返回按键，单击退出
		fragment.getActivity().finish();
	}
}
