/*
 * Hosts a ChooseImgFragment for picking images and never sets its callback. Each launch overload
 * first sets multi-select on the shared ImagePickerService, then starts for result with request
 * code 1000. From an activity, plugin mode uses a PluginIntent carrying "new", and other modes use
 * a plain Intent. From a fragment a plain Intent is always used, so the result returns to that
 * fragment. start only forwards to the activity overload.
 */
package com.valnetec.common.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;

import unnamed.ImagePickerService;
import unnamed.PluginIntent;
import unnamed.ServiceLocator2;

/**
 * Image Chooser
 *
 */
public class ImageChooserActivity extends BaseActivity {
	public static void launch(BaseActivity activity, String chooseType, boolean multiSelect) {
		ImagePickerService imageChooser = ServiceLocator2.get(ImagePickerService.class);
		imageChooser.setMultiSelect(multiSelect);
		if (activity.isPluginMode()) {
			PluginIntent intent = new PluginIntent();
			intent.setPluginClass(ImageChooserActivity.class);
			intent.putExtra("choose_type", chooseType);
			intent.putExtra("new", 1);
			activity.startPluginActivityForResult(intent, 1000);
		}
		else {
			Intent intent = new Intent(activity, ImageChooserActivity.class);
			intent.putExtra("choose_type", chooseType);
			activity.startActivityForResult(intent, 1000);
		}

	}

	public static void launch(Fragment fragment, String chooseType, boolean multiSelect) {
		ImagePickerService imageChooser = ServiceLocator2.get(ImagePickerService.class);
		imageChooser.setMultiSelect(multiSelect);
		Intent intent = new Intent(fragment.getActivity(), ImageChooserActivity.class);
		intent.putExtra("choose_type", chooseType);
		// Started through the fragment, so the result is delivered to the fragment's own
		// onActivityResult.
		fragment.startActivityForResult(intent, 1000);
	}

	/** Same as launch(activity, chooseType, multiSelect). */
	public static void start(BaseActivity activity, String chooseType, boolean multiSelect) {
		launch(activity, chooseType, multiSelect);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bundle prints as null on first creation.
		Log.d("ImageChooserActivity", "image chooser activity  " + savedInstanceState);
		setContentView(R.layout.activity_image_chooser);
		String chooseType = getIntent().getStringExtra("choose_type");
		int isNew = getIntent().getIntExtra("new", 0);
		// activity会被复用，所以如果activity之前被保存，那么直接使用旧的ChooseImgFragment
		if (savedInstanceState != null && !this.isPluginMode() && isNew == 0) {
			// On a plain recreation the fragment manager has already restored the previous
			// ChooseImgFragment.
			return;
		}
		// A missing "choose_type" extra is null here, and the fragment reads it as "".
		ChooseImgFragment chooseImgFragment = ChooseImgFragment.newInstance(chooseType);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.fragment_container, chooseImgFragment);
		fragmentTransaction.commit();
	}
}
