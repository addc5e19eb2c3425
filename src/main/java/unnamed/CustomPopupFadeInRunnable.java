/*
 * Shows the custom popup's content and shadow views with the fade_in animation, loaded through the
 * fragment's host context.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class CustomPopupFadeInRunnable implements Runnable {

	final CustomPopupFragment fragment;
	
	public CustomPopupFadeInRunnable(CustomPopupFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		Animation fadeAnim = AnimationUtils.loadAnimation(CustomPopupFragment.getHostContext(fragment), R.anim.fade_in);
		// The same Animation instance is started on both the content and the shadow view so that
		// they fade in together.
		CustomPopupFragment.getPopContent(fragment).startAnimation(fadeAnim);
		CustomPopupFragment.getPopContent(fragment).setVisibility(View.VISIBLE);
		CustomPopupFragment.getShadowView(fragment).startAnimation(fadeAnim);
		CustomPopupFragment.getShadowView(fragment).setVisibility(View.VISIBLE);
	}
}
