/*
 * Opens the preview of picked images in a PreviewImgFragment. start is called from a fragment. If
 * that fragment's activity is a DLProxyActivity, it goes through the proxy with the plugin package
 * and this class as extras, using plain startActivity, so no result returns. Otherwise the
 * fragment starts it for result with 1001, which ChooseImgFragment.onActivityResult handles.
 */
package com.valnetec.common.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;

/**
 * 图片选择
 */
public class ImagePreviewActivity extends BaseActivity {
	public static void start(Fragment fragment) {
		final Activity activity = fragment.getActivity();
		if (activity instanceof DLProxyActivity) {
			Intent intent = new Intent(activity, DLProxyActivity.class);
			intent.putExtra("extra.package",
					((DLProxyActivity)activity).getPluginPackageName());
			intent.putExtra("extra.class", ImagePreviewActivity.class.getName());
			activity.startActivity(intent);
		}
		else {
			Intent intent = new Intent(fragment.getActivity(), ImagePreviewActivity.class);
			// Started through the fragment, so RESULT_OK arrives in that fragment's
			// onActivityResult.
			fragment.startActivityForResult(intent, 1001);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_chooser);
		// Built on every onCreate but committed only in the branch below.
		PreviewImgFragment previewImgFragment = PreviewImgFragment.newInstance();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Adds the preview fragment on first creation and whenever hosted as a plug-in (its bundle
		// then only holds extra.from); on a plain recreation the restored one is kept.
		if (savedInstanceState == null || isPluginMode()) {
			// add() rather than replace(): the container is expected to be empty whenever this
			// branch runs.
			fragmentTransaction.add(R.id.fragment_container, previewImgFragment);
			fragmentTransaction.commit();
		}

	}
}
