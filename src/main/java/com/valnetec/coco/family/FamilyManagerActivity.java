/*
 * Family settings screen: it shows the current family's logo, summary, join-verification mode and
 * role-dependent leader options, and opens the editors that change them. onCreate binds the info
 * from ItemApi.currentItem() at once, registers family event listeners, then requests fresh
 * details through ItemApi with a ManagerInfoCallback. Changing the logo takes three steps in
 * order: the image chooser answers with request 1000, the cropper answers with 2000, and
 * uploadLogo sends the cropped file with an UploadImageCallback. The static pass-through methods
 * let those separate listener and callback classes read or set this activity's private state.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.CropImageActivity;
import com.valnetec.coco.family.activity.FamilyMemberListActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.photo.ImageChooserActivity;

import java.io.File;
import java.util.List;

import unnamed.ChangeAvatarCallback;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FamilyInfo;
import unnamed.FinishActivityListener;
import unnamed.ImageInfo;
import unnamed.ImageLoadHelper;
import unnamed.ImagePickerService;
import unnamed.ItemApi;
import unnamed.Logger2;
import unnamed.ManagerInfoCallback;
import unnamed.ManagerRefreshListener;
import unnamed.QuitFamilyClickListener;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UploadImageCallback;

/**
 * 家族设置
 */
public class FamilyManagerActivity extends BaseFinishActivity implements
		View.OnClickListener {

	// 事件监听器
	private EventListener disbandListener = new FinishActivityListener(this);
	/**
	 * One disbandListener instance is registered for both the kick and the disband events, so
	 * unregisterEvents must pass that same instance for both keys or the EventManager singleton
	 * keeps a reference to this finished activity.
	 */
	private EventListener infoUpdateListener = new ManagerRefreshListener(this);

	// 字段定义
	private FamilyInfo familyInfo;
	/**
	 * logoUrl first holds a file URI of the cropped image for the preview and is later replaced by
	 * the uploaded logo value; logoPath is the local file path that uploadLogo sends.
	 */
	private String logoUrl;
	private String logoPath;

	// 界面控件
	private ImageView logoView;
	private TextView summaryText;
	private TextView verifyModeText;
	private TextView leaderText;
	private View leaderLayout;

	/** Keeps the family's fresh info and shows it. */
	public static void applyFamilyInfo(FamilyManagerActivity activity, FamilyInfo info) {
		// The field is set before binding because bindFamilyInfo reads memStatus from the field
		// familyInfo, not only from its argument.
		activity.familyInfo = info;
		activity.bindFamilyInfo(info);
	}

	/** Saves the uploaded logo as the family's (UploadImageCallback). */
	public static void updateSummary(FamilyManagerActivity activity, String logo) {
		// The logo is kept in logoUrl and then submitted through the private updateSummary
		// overload, which sends it with the family uid.
		activity.logoUrl = logo;
		activity.updateSummary(logo);
	}

	public static void loadFamilyDetail(FamilyManagerActivity activity) {
		activity.loadFamilyDetail();
	}

	public static ImageView getLogoView(FamilyManagerActivity activity) {
		return activity.logoView;
	}

	public static String getLogoUrl(FamilyManagerActivity activity) {
		return activity.logoUrl;
	}

	public static FamilyInfo getFamilyInfo(FamilyManagerActivity activity) {
		return activity.familyInfo;
	}

	/**
	 * 进入家族管理页面
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, FamilyManagerActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_home);
		enableBackButton(true);

		// The value from currentItem() is bound before the refresh in loadFamilyDetail, so the
		// views are filled without waiting for the network.
		familyInfo = ServiceLocator2.get(ItemApi.class).currentItem();
		// Must run before bindFamilyInfo, because binding writes into the view fields assigned
		// here.
		installSlider();
		bindFamilyInfo(familyInfo);

		// Registration here is paired with unregisterEvents in onDestroy; both listeners hold this
		// activity.
		registerEvents();
		loadFamilyDetail();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterEvents();
	}

	/**
	 * 初始化控件
	 */
	private void installSlider() {
		findViewById(R.id.layout_family_logo_container)
				.setOnClickListener(this);
		logoView = (ImageView) findViewById(R.id.iv_family_logo);

		findViewById(R.id.layout_family_desc_container)
				.setOnClickListener(this);
		summaryText = (TextView) findViewById(R.id.tv_family_desc);

		findViewById(R.id.layout_family_verify_set_container)
				.setOnClickListener(this);
		verifyModeText = (TextView) findViewById(R.id.tv_verify_set_type);

		// This row uses a raw resource id, and onClick matches the same number, so both places
		// must change together.
		findViewById(2131427566).setOnClickListener(this);
		leaderText = (TextView) findViewById(R.id.tv_is_family_leader);

		// leaderLayout is kept as a field because bindFamilyInfo shows or hides it by role.
		leaderLayout = findViewById(R.id.layout_change_family_leader);
		leaderLayout.setOnClickListener(this);
	}

	/**
	 * 绑定家族信息到页面控件
	 */
	private void bindFamilyInfo(FamilyInfo fInfo) {
		if (fInfo == null) {
			return;
		}

		// Any memStatus other than 1 or 3 finishes the screen; the rest of the method still runs
		// and binds the views.
		if (fInfo.getMemStatus() != 1
				&& fInfo.getMemStatus() != 3) {
			finish();
		}

		// Example: memStatus 1 shows the transfer row and labels the role row "设置副族长"; memStatus 3
		// hides the transfer row and labels it "辞去副族长".
		if ((familyInfo.getMemStatus() == 1)) {
			leaderLayout.setVisibility(View.VISIBLE);
		} else {
			leaderLayout.setVisibility(View.GONE);
		}

		if ((familyInfo.getMemStatus() == 3)) {
			leaderText.setText("辞去副族长");
		} else if ((familyInfo.getMemStatus() == 1)) {
			leaderText.setText("设置副族长");
		}

		ImageLoadHelper.displayThumbnail(fInfo.getLogo(), logoView,
				R.drawable.guild_icon_default);

		// A null or empty summary falls back to the placeholder text.
		if (!TextUtils.isEmpty(fInfo.getSummary())) {
			summaryText.setText(fInfo.getSummary());
		} else {
			summaryText.setText("这个家族的管理很懒，还没设置家族简介");
		}

		// Modes 1, 2 and 3 map to the three labels; any other value leaves the label's previous
		// text unchanged.
		int verifyModeType = fInfo.getVerifyMode();
		if (verifyModeType == 1) {
			verifyModeText.setText("需要验证");
		} else if (verifyModeType == 2) {
			verifyModeText.setText("不用验证");
		} else if (verifyModeType == 3) {
			verifyModeText.setText("不允许加入");
		}
	}

	/**
	 * 绑定控件的点击事件
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.layout_family_logo_container: // 上传LOGO
				pickLogo();
				break;
			case R.id.layout_family_desc_container: // 设置家族简介
				editDescription();
				break;
			case R.id.layout_family_verify_set_container: // 设置验证方式
				showIdVerify();
				break;
			// The role is read from familyInfo at click time, so it reflects the latest refresh:
			// status 3 asks for confirmation through QuitFamilyClickListener, status 1 opens the
			// appoint screen, and any other status does nothing.
			case 2131427566:
				// 辞去副族长或设置副族长
				if (familyInfo.getMemStatus() == 3) {
					// 辞去副族长职务弹窗
					ToastDialogUtil.showActionDialogWithTexts(getActivity(), "提示",
							"是否辞去副族长职位", new QuitFamilyClickListener(this),
							"取消", "确认");
				} else if (familyInfo.getMemStatus() == 1) {
					// 族长设置副族长操作
					appointDeputy();
				}
				break;
			// Opens the member list in "leader_resign" mode for this family's uid.
			case R.id.layout_change_family_leader:
				// 转让族长
				FamilyMemberListActivity.start(getActivity(), "leader_resign",
						familyInfo.getFamilyUid());
				break;
			default:
				break;
		}
	}

	/**
	 * 上传LOGO
	 */
	private void pickLogo() {
		// The chosen images are read back in onActivityResult from ImagePickerService, not from
		// the result intent.
		ImageChooserActivity.launch(this, "single", false);
	}

	/**
	 * 编辑家族简介
	 */
	private void editDescription() {
		FamilyDescModifyFragment.launch(getActivity());
	}

	/**
	 * 验证方式设置
	 */
	private void showIdVerify() {
		FamilyIdVerifyAuthFragment.newInstance(familyInfo).show(
				getSupportFragmentManager(), "FamilyIdVerifyAuthFragment");
	}

	/**
	 * 族长设置副族长
	 */
	private void appointDeputy() {
		// Passes the family uid and member status 3 to the appoint screen, which uses them to
		// request the member list.
		FamilyMemberAppointFragment.start(getActivity(), familyInfo.getFamilyUid(),
				3);
	}

	/**
	 * 图片选择结果返回
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result is dropped before the request code is checked, so data is
		// read only on RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 1000: {
				// 图片选择返回
				List<ImageInfo> images = ServiceLocator2.get(ImagePickerService.class).getSelectedImages();
				// Only the first selected image is cropped; a null or empty selection shows a
				// toast instead.
				if(images != null && images.size()>0){
					ImageInfo imInfo = images.get(0);
					CropImageActivity.start(this,imInfo.getPath());
				}else{
					ToastDialogUtil.showToast("无法获取图片数据");
				}
				break;
			}
			case 2000: {
				// 图片剪切结果返回
				File index = (File) data.getSerializableExtra("croped_img_file_path");
				Logger2.debug(tag, "剪切之后的图片路径:"+index);
				if (index != null) {
					logoPath = index.getAbsolutePath();
					logoUrl = Uri.fromFile(index).toString();
					ImageLoadHelper.displayThumbnail(logoUrl, logoView,
									R.drawable.guild_icon_default);
					uploadLogo();
				}else{
					ToastDialogUtil.showToast("图片剪切失败");
				}
			}
			default:
				break;
		}

	}

	/**
	 * 上传logo到服务器
	 */
	private void uploadLogo() {
		// The loading indicator is shown before the upload; UploadImageCallback receives this
		// activity in both of its arguments.
		showLoading("");
		ServiceLocator2.get(ItemApi.class).uploadImage(logoPath, "家族图标",
				new UploadImageCallback(this, this));
	}


	/**
	 * 提交家族信息修改
	 */
	private void updateSummary(String logo) {
		// Only the family uid and the logo are filled; the remaining arguments are passed as null
		// or -1.
		ServiceLocator2.get(ItemApi.class).submitItem(familyInfo.getFamilyUid(), null,
				logo, null,null,null,-1, new ChangeAvatarCallback(this, this));
	}


	/**
	 * 注册事件监听
	 */
	private void registerEvents() {
		// The event keys are plain strings; unregisterEvents must use identical strings and the
		// same listener instances.
		EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_INFOR_UPDATE", infoUpdateListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_BE_KICK", disbandListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_DISBAND", disbandListener);
	}

	/**
	 * 解除事件监听
	 */
	private void unregisterEvents() {
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_INFOR_UPDATE", infoUpdateListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_BE_KICK", disbandListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_DISBAND", disbandListener);
	}

	/**
	 * 获取家族信息通过家族uid
	 */
	private void loadFamilyDetail() {
		// A uid of zero or less skips the request entirely, so no loading is shown and the info
		// bound in onCreate stays.
		if (familyInfo.getFamilyUid() > 0) {
			showLoading("");
			ServiceLocator2.get(ItemApi.class).removeItem(familyInfo.getFamilyUid(),
					new ManagerInfoCallback(this, this));
		}
	}
}
