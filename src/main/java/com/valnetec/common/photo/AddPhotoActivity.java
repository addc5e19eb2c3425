/*
 * Starts and hosts the photo chooser and uploads what it returns. startChooser sets the
 * multi-select flag on the shared ImagePickerService, then starts this activity for result with
 * request code 1000. In plugin mode it uses a PluginIntent that also carries "new"; otherwise it
 * uses a plain Intent. onCreate puts a ChooseImgFragment wired with an AddPhotoCallback into the
 * container, or reattaches that callback to a fragment restored by the system. startUpload shows a
 * loading dialog and passes the images to UserManager.uploadImages.
 */
package com.valnetec.common.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;

import java.util.List;

import unnamed.AddPhotoCallback;
import unnamed.ImageInfo;
import unnamed.PluginIntent;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.AddPhotoUploadCallback;
import unnamed.UploadDismissListener;
import unnamed.UserManager;
import unnamed.ImagePickerService;

/**
 * 图片选择
 */
public class AddPhotoActivity extends BaseActivity {
	/**
	 * Read from the "num" extra; it is 0 when the launcher did not put one.
	 */
	private int maxCount;

	public static void startChooser(BaseActivity activity, String chooseType, int num, boolean multiple) {
		ImagePickerService imageChooser = ServiceLocator2.get(ImagePickerService.class);
		imageChooser.setMultiSelect(multiple);
		if (activity.isPluginMode()) {
			PluginIntent intent = new PluginIntent();
			intent.setPluginClass(AddPhotoActivity.class);
			intent.putExtra("choose_type", chooseType);
			intent.putExtra("num", num);
			// Only the plugin path sets "new". onCreate treats any nonzero value as a demand for a
			// fresh fragment, even when saved state exists.
			intent.putExtra("new", 1);
			activity.startPluginActivityForResult(intent, 1000);
		}
		else {
			Intent intent = new Intent(activity, AddPhotoActivity.class);
			intent.putExtra("choose_type", chooseType);
			intent.putExtra("num", num);
			activity.startActivityForResult(intent, 1000);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_chooser);
		String chooseType = getIntent().getStringExtra("choose_type");
		maxCount = getIntent().getIntExtra("num", 0);
		int isNew = getIntent().getIntExtra("new", 0);
		// activity会被复用，所以如果activity之前被保存，那么直接使用旧的ChooseImgFragment
		if (savedInstanceState == null || isNew != 0 || this.isPluginMode()) {
			// This runs on first creation, when "new" is set, or in plugin mode. replace() drops
			// any fragment already in the container, so two choosers are never stacked.
			ChooseImgFragment chooseImgFragment = ChooseImgFragment.newInstance(chooseType);
			chooseImgFragment.setCallback(new AddPhotoCallback(this));
			FragmentManager fragMgr = getSupportFragmentManager();
			FragmentTransaction tran = fragMgr.beginTransaction();
			tran.replace(R.id.fragment_container, chooseImgFragment);
			tran.commit();
		} else {
			// The restored fragment has lost its callback; without it the picked photos are never uploaded.
			android.support.v4.app.Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			if (restored instanceof ChooseImgFragment) {
				((ChooseImgFragment) restored).setCallback(new AddPhotoCallback(this));
			}
		}
	}

	private void startUpload(List<ImageInfo> images) {
		// A null or empty list does nothing: no dialog is shown and no upload is made.
		if (images != null && images.size() > 0) {
			// The dialog is up before the upload starts. Both its dismiss listener and the upload
			// callback are given this activity.
			ToastDialogUtil.showLoadingDialog("正在上传...", this.getContext(), new UploadDismissListener(this));
			ServiceLocator2.get(UserManager.class).uploadImages(images, new AddPhotoUploadCallback(this, this));
		}
	}

	/**
	 * Static entry point so code holding only the activity can reach the private upload.
	 */
	public static void startUpload(AddPhotoActivity activity, List<ImageInfo> images) {
		activity.startUpload(images);
	}

}
