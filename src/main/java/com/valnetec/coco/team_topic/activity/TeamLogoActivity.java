/*
 * Lets the user choose a new team logo in two steps: pick an image, then crop it.
 * UploadClickListener starts the picker, and result 1000 reads the selection from
 * ImagePickerService and opens CropImageActivity on the first image. Result 2000 takes the cropped
 * file, keeps its absolute path in croppedLogoPath and previews it. SaveClickListener and other
 * outside code read teamId and that path through the static accessors.
 */
package com.valnetec.coco.team_topic.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetec.coco.R;
import com.valnetec.coco.activity.CropImageActivity;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.io.File;
import java.util.List;

import unnamed.AppLog;
import unnamed.ImageLoadHelper;
import unnamed.LoadingDialogHelper;
import unnamed.ImagePickerService;
import unnamed.BackClickListener;
import unnamed.ImageInfo;
import unnamed.SaveClickListener;
import unnamed.ServiceLocator;
import unnamed.UploadClickListener;

public class TeamLogoActivity extends BaseFinishActivity {

	private static final String TAG = TeamLogoActivity.class
			.getSimpleName();

	private int teamId;
	private String originalLogo = null;
	/**
	 * Null until a crop succeeds, and reset to null when a crop returns no file.
	 */
	private String croppedLogoPath = null;

	private View uploadView;
	private ImageView logoImage;
	private Button saveButton;
	private ProgressDialog progressDialog;

	View.OnClickListener saveClickListener = new SaveClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Requires extras; a missing team_id reads as 0.
		teamId = getIntent().getExtras().getInt(
				"team_id");
		super.setContentView(R.layout.activity_team_logo);
		super.onCreate(savedInstanceState);
		initTitleBar();
		initViews();
	}

	protected void initTitleBar() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title);
		titleBar.setMiddleTitle("圈子头像");
		titleBar.setLeftImageClickListener(new BackClickListener(this));
	}

	protected void initViews() {
		logoImage = (ImageView) this.findViewById(R.id.logo_image);
		uploadView = findViewById(R.id.upload_logo_divider);
		saveButton = (Button) findViewById(R.id.title_btn_right);
		uploadView.setOnClickListener(new UploadClickListener(this));
		saveButton.setOnClickListener(this.saveClickListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs on every result, before any service lookup below.
		ServiceLocator.init();
		if (requestCode == 1000
				&& resultCode == Activity.RESULT_OK) { // 头像图片选择返回
			ImagePickerService pictureStore = ServiceLocator
					.getService(ImagePickerService.class);
			List<ImageInfo> list = pictureStore.getSelectedImages();
			// Only the first selected image is cropped; an empty or null selection shows an error
			// instead.
			if (list != null && list.size() > 0) {
				AppLog.d(TAG, "单选获取到的图片路径:" + list.get(0).getPath());
				CropImageActivity.start(this, list.get(0).getPath());
			} else {
				LoadingDialogHelper.show("无法获取图片数据");
			}
		} else if (requestCode == 2000 // 头像裁剪返回
				&& resultCode == Activity.RESULT_OK) {
			// With request 2000 and RESULT_OK, data must be non-null, since it is read without a
			// check.
			File cropedFile = (File) data
					.getSerializableExtra("croped_img_file_path");
			if (cropedFile != null) {
				AppLog.d(TAG, "剪切之后的图片路径:" + cropedFile);
				croppedLogoPath = cropedFile.getAbsolutePath();
				// The file Uri string lets Universal Image Loader show the local file with the
				// shared default options.
				Uri uri = Uri.fromFile(cropedFile);
				ImageLoader.getInstance().displayImage(uri.toString(), logoImage,
						ImageLoadHelper.defaultImageOptions);
				logoImage.setVisibility(View.VISIBLE);
			} else {
				croppedLogoPath = null;
				LoadingDialogHelper.show("图片剪切失败");
			}
		}
	}

	public static int getTeamId(TeamLogoActivity activity) {
		return activity.teamId;
	}

	public static String getCroppedLogoPath(TeamLogoActivity activity) {
		return activity.croppedLogoPath;
	}
}
