/*
 * Opens the permission page for bar topics. It creates a PrivacyAccessAuthFragment keyed by its
 * category string and adds it to the privacy permission container with slide animations.
 */
package unnamed;

import com.valnetec.coco.R;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valnetec.coco.fragment.meset.PrivacyAccessAuthFragment;
import com.valnetec.coco.fragment.meset.PrivacySetFragment;

/**
 * 酒吧话题权限设置点击监听器
 * 
 *
 */
public class PermissionBarClickListener implements
		View.OnClickListener {
	final PrivacySetFragment fragment;

	public PermissionBarClickListener(PrivacySetFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 酒吧话题权限设置项点击时触发
		PrivacyAccessAuthFragment f = PrivacyAccessAuthFragment.newInstance("peimission_category_bar_0");
		FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Putting the transaction on the back stack lets the back key pop the permission page off
		// again.
		transaction.addToBackStack(null);
		// The four animations are enter, exit, pop-enter and pop-exit, so popping the page plays
		// the reverse slide.
		transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
		// Using add rather than replace leaves any fragment already in the container in place
		// beneath the new page.
		transaction.add(R.id.privacy_permission_container, f).commit();
	}
}
