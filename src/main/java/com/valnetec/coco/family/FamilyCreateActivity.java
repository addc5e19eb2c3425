/*
 * A form for creating a family from a name, an intro and an optional cropped icon. onCreate binds
 * the inputs and asks ItemApi for all items with a FamilyDiamondCallback, while static helpers let
 * outside code reach the diamond cost view, the counters, iconUrl, submitForm, createFamily and
 * exitToList. On submit the name is checked and a loading indicator shown; then either the cropped
 * icon path goes to searchItems with a FamilyIconUploadCallback, or createFamily runs at once. The
 * icon comes from two activity results: the first picked image is sent to CropImageActivity, and
 * the cropped file's path is stored and shown as a thumbnail.
 */
package com.valnetec.coco.family;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.CropImageActivity;
import com.valnetec.common.base.BaseFinishActivity;

import java.io.File;
import java.util.List;

import unnamed.FamilyCreateResultCallback;
import unnamed.FamilyDiamondCallback;
import unnamed.FamilyHelpClickListener;
import unnamed.FamilyIconPickListener;
import unnamed.FamilyIconUploadCallback;
import unnamed.FamilyIntroWatcher;
import unnamed.FamilyNameWatcher;
import unnamed.FamilySubmitClickListener;
import unnamed.ImageInfo;
import unnamed.ImageLoadHelper;
import unnamed.ImagePickerService;
import unnamed.ItemApi;
import unnamed.Logger2;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class FamilyCreateActivity extends BaseFinishActivity {
	/**
	 * Request codes that onActivityResult switches on.
	 */
	private static final int REQUEST_CODE_IMG_PICK = 1000; // 所选的图片
	private static final int REQUEST_CODE_IMG_CROP = 2000; // 剪切后的图片

	private String familyName;
	private String familyDesc;
	private String croppedImagePath;

	private EditText nameInput;
	private EditText descInput;
	private TextView nameCounter;
	private TextView descCounter;
	private ImageView avatarView;
	private TextView diamondCostView;

	/**
	 * Stays null unless writeIconUrl sets it, so creating without an icon passes null to
	 * updateItem.
	 */
	private String iconUrl;

	public static TextView readDiamondCostView(FamilyCreateActivity activity) {
		return activity.diamondCostView;
	}

	public static String writeIconUrl(FamilyCreateActivity activity, String url) {
		activity.iconUrl = url;
		return url;
	}

	public static void callExitToList(FamilyCreateActivity activity) {
		activity.exitToList();
	}

	public static void callSubmitForm(FamilyCreateActivity activity) {
		activity.submitForm();
	}

	public static TextView readNameCounter(FamilyCreateActivity activity) {
		return activity.nameCounter;
	}

	public static TextView readDescCounter(FamilyCreateActivity activity) {
		return activity.descCounter;
	}

	public static void callCreateFamily(FamilyCreateActivity activity) {
		activity.createFamily();
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, FamilyCreateActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_create);

		bindViews();

		installSlider();
	}

	/**
	 * 滑条安装
	 */
	private void installSlider() {
		ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
		itemApi.fetchAllItems(new FamilyDiamondCallback(this, this));
	}

	@Override
	public void onBackPressed() {
		exitToList();
	}

	/**
	 * 视图绑定
	 */
	private void bindViews() {
		getTitleBar().setLeftImageClickListener(new FamilySubmitClickListener(this));
		avatarView = (ImageView) findViewById(R.id.iv_family_create_avatar);
		diamondCostView = (TextView) findViewById(R.id.title_family_create_3);
		findViewById(R.id.view_family_create_icon_pick).setOnClickListener(new FamilyIconPickListener(this));
		nameInput = (EditText) findViewById(R.id.et_family_create_name);
		descInput = (EditText) findViewById(R.id.et_family_create_desc);
		findViewById(R.id.iv_family_create_icon_help).setOnClickListener(new FamilyHelpClickListener(this));
		nameCounter = (TextView) findViewById(R.id.tv_family_create_name_counter);
		descCounter = (TextView) findViewById(R.id.tv_family_create_desc_counter);

		nameInput.addTextChangedListener(new FamilyNameWatcher(this));
		descInput.addTextChangedListener(new FamilyIntroWatcher(this));
	}

	/**
	 * 跳转到列表
	 */
	private void exitToList() {
		// Opens the list before finishing so the user lands on it.
		FamilyListFragment.start(getActivityContext());
		finish();
	}

	/**
	 * 提交表单
	 */
	private void submitForm() {
		// Only the name is trimmed; the intro is sent as typed and is not checked.
		familyName = nameInput.getText().toString().trim();
		familyDesc = descInput.getText().toString();

		// 判断 FamilyName
		if (TextUtils.isEmpty(familyName) || familyName.length() < 3 || familyName.length() > 12) {
			ToastDialogUtil.showToast("家族名称为3-12个字符");
			return;
		}

		ToastDialogUtil.showLoading(this);

		// With a cropped image the icon path goes to ItemApi first, instead of creating the family
		// directly.
		if (!TextUtils.isEmpty(croppedImagePath)) {
			updateFamilyIcon();
		} else {
			createFamily();
		}
	}

	/**
	 * 新建新的家族
	 */
	private void createFamily() {
		ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
		itemApi.updateItem(familyName, iconUrl, "", familyDesc, null, new FamilyCreateResultCallback(this, this));
	}

	/**
	 * 上传家族图标
	 */
	private void updateFamilyIcon() {
		ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
		itemApi.searchItems(croppedImagePath, "家族图标", new FamilyIconUploadCallback(this, this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed result returns here, so data is read only on RESULT_OK.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CODE_IMG_PICK: {
				ImagePickerService imagePickerService = ServiceLocator2.get(ImagePickerService.class);
				List<ImageInfo> images = imagePickerService.getSelectedImages();
				if (images != null && images.size() > 0) {
					// Only the first selected image is used; any others are ignored.
					CropImageActivity.launch(this, images.get(0).getPath());
				} else {
					ToastDialogUtil.showToast("无法获取图片数据");
				}
			}
			break;

			case REQUEST_CODE_IMG_CROP: {
				// The crop result delivers the file as a Serializable extra under this key.
				File avatarFile = (File) data.getSerializableExtra("croped_img_file_path");
				Logger2.debug(tag, "剪切之后的图片路径:" + avatarFile);

				if (avatarFile != null) {
					croppedImagePath = avatarFile.getAbsolutePath();
					Uri uri = Uri.fromFile(avatarFile);
					ImageLoadHelper.displayThumbnail(uri.toString(), avatarView, R.drawable.join_family02);
				} else {
					ToastDialogUtil.showToast("图片剪切失败");
				}
			}
			break;
		}
	}
}
