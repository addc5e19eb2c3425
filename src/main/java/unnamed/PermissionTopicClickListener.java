/*
 * Opens the permission page for circle topics. It builds a PrivacyAccessAuthFragment from its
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
 * 圈子话题权限设置点击监听器
 * 
 *
 */
public class PermissionTopicClickListener implements
		View.OnClickListener {
	final PrivacySetFragment fragment;

	public PermissionTopicClickListener(PrivacySetFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 圈子话题权限设置项点击时触发
		PrivacyAccessAuthFragment f = PrivacyAccessAuthFragment.newInstance("peimission_category_topic_1");
		FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Putting the transaction on the back stack lets the back key remove this page and show
		// what was under it.
		transaction.addToBackStack(null);
		// The order of the animations is enter, exit, pop-enter and pop-exit, so going back slides
		// the page out the way it came in.
		transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
		// Using add rather than replace keeps the container's existing fragments, so the privacy
		// screen stays under the new page.
		transaction.add(R.id.privacy_permission_container, f).commit();
	}
}
