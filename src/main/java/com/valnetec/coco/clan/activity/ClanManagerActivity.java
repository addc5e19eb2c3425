/*
 * Shows a clan's management screen for a member whose status is 1 or 2, where the logo,
 * background, name, summary and slogan can be edited and member, leader and medal screens can be
 * opened. onCreate takes the cached ClanInfo from ClanService, fills the views, hides some rows
 * for status 2, registers for three clan events and asks ClanService for fresh details. Image
 * edits run in steps that share fieldName: a click records which image is being edited, the
 * chooser result opens a crop screen, and the crop result previews the file and uploads it under
 * that field. saveClanField later writes fieldValue through modifyClanInfo, and the public static
 * accessors give code outside the class access to the private state and methods.
 */
package com.valnetec.coco.clan.activity;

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
import com.valnetec.coco.clan.fragment.ClanIdVerifyAuthFragment;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.photo.ImageChooserActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.io.File;
import java.util.List;

import unnamed.AppLog;
import unnamed.ClanDetailCallback;
import com.valnetec.core.manager.model.ClanInfo;
import unnamed.ClanManagerEventListener;
import com.valnetec.core.manager.model.ClanMemberInfo;
import unnamed.ClanService;
import unnamed.ClanLeaveConfirmListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.LoadingDialogHelper;
import unnamed.ImagePickerService;
import com.valnetec.core.manager.model.ClanMedalInfo;
import unnamed.MedalUtils;
import unnamed.ImageInfo;
import unnamed.SaveAvatarCallback;
import unnamed.SaveFieldCallback;
import unnamed.ServiceLocator;
import unnamed.BackClickListener;
import unnamed.ClanImageUploadCallback;

public class ClanManagerActivity extends BaseFinishActivity implements View.OnClickListener {
	/**
	 * Upper bound formatted next to the count of members with status 2 in maxSubLeaderView.
	 */
	private static final int MAX_SUB_LEADER_COUNT = 5;
	private ClanInfo clanInfo = null;// 战队信息
	private View clanAvatarView = null;// 战队头像，可修改
	private View bgView = null;// 背景视图，可修改
	private View idVerify = null;// 身份验证
	private View leadersView = null;// 查看战队长
	private View subLeadersView = null;// 查看副战队长
	private View removeMembersView = null;// 踢人
	private TextView dissolveClanView = null;// 解散战队
	private TextView clanNameView = null;// 战队名字
	private TextView clanSummaryView = null;// 战队宣言
	private TextView clanSloganView = null;// 战队口号
	private TextView verifyMode = null;// 验证方式
	private View clanNameViewContainer = null;
	private View clanSummaryViewContainer = null;
	private View clanSloganViewContainer = null;
	private ImageView clanAvatarImage = null;// 战队头像
	private ImageView clanBgImage = null;// 战队背景
	private View managerBtnsView = null;// 管理按钮
	private TextView maxSubLeaderView = null;// 副队长个数
	private TextView maxMemberView = null;// 普通队员个数
	private String bgImageTag;
	private String clanAvatarTag;
	/**
	 * Which image the current pick, crop and upload sequence edits; updateClanAvatar or
	 * chagneClanBg writes it before the chooser starts, and onActivityResult reads it. Any value
	 * other than clanAvatarTag, null included, takes the background branch.
	 */
	private String fieldName = null;
	/**
	 * Set from the crop result: the absolute path is what uploadClanImage sends, and the file URI
	 * form feeds the local preview and getCroppedImgUrl.
	 */
	private String croppedImgPath = null;
	private String croppedImgUrl = null;
	/**
	 * Built with this activity during construction, added for three event types in
	 * registerClanEvents and removed in onDestroy.
	 */
	EventListener clanEventListener = new ClanManagerEventListener(this);
	/**
	 * Three medal icon slots that showMedals fills or hides.
	 */
	private ImageView[] ivs;

	/**
	 * 启动战队管理页面
	 * 
	 * @param context
	 */
	public static void launch(Context context) {
		// No extras are passed; the screen reads its clan from ClanService's cache instead.
		Intent intent = new Intent(context, ClanManagerActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clan_manager_acticity);
		ClanService clanService = ServiceLocator.get(ClanService.class);
		// The cached clan info can be null; showClanInfo, refreshClanDetail and the click handlers
		// skip null.
		clanInfo = clanService.getClanInfo();
		// These labels mark fieldName and are passed as the field to uploadImage; avatar and
		// background handling are told apart by comparing with clanAvatarTag through equals.
		this.bgImageTag = "战队背景";
		this.clanAvatarTag = "战队头像";
		initTitleBar();
		// Views must be looked up before showClanInfo writes into them, and
		// initManagerBtnClickEvent runs after it so its hiding applies to the filled screen.
		initViews();
		showClanInfo(clanInfo);
		initEvents();
		initManagerBtnClickEvent();
		initView();
		// Listeners are registered before refreshClanDetail sends its request.
		registerClanEvents();
		refreshClanDetail();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerClanEvents so EventManager stops holding this activity's listener
		// once it is destroyed.
		unregisterClanEvents();
	}

	protected void initTitleBar() {
		// 初始化标题栏
		CommonTitleBar titleBar = (CommonTitleBar) this.findViewById(R.id.title_bar);
		titleBar.setMiddleTitle(getResources().getString(R.string.clan_manager_title));
		titleBar.setLeftImageClickListener(new BackClickListener(this));
	}

	/*
	 * 初始化Views
	 */
	protected void initViews() {
		clanAvatarView = this.findViewById(R.id.clan_avatar_view);
		clanAvatarImage = (ImageView) this.findViewById(R.id.clan_avatar_image);// 战队头像
		bgView = this.findViewById(R.id.clan_bg_view);
		clanBgImage = (ImageView) this.findViewById(R.id.clan_bg_image);
		clanNameViewContainer = this.findViewById(R.id.clan_name_view_container);// 战队名称
		clanNameView = (TextView) this.findViewById(R.id.clan_name_view);
		clanSummaryViewContainer = this.findViewById(R.id.clan_summary_view_container);// 战队宣言
		clanSummaryView = (TextView) this.findViewById(R.id.clan_summary_view);
		clanSloganViewContainer = this.findViewById(R.id.clan_slogan_view_container);// 战队口号
		clanSloganView = (TextView) this.findViewById(R.id.clan_slogan_view);
		findViewById(R.id.medal_list_btn).setOnClickListener(this);// 勋章列表
		idVerify = this.findViewById(R.id.id_verify_view);// 身份验证
		ivs = new ImageView[3];
		ivs[0]=(ImageView) findViewById(R.id.medal_logo_iv);//勋章列表
		ivs[1]=(ImageView) findViewById(R.id.medal_logo_iv1);
		ivs[2]=(ImageView) findViewById(R.id.medal_logo_iv2);
		verifyMode = (TextView) this.findViewById(R.id.verify_mode_view);// 验证
		leadersView = this.findViewById(R.id.leaders_view);// 查看战队长
		subLeadersView = this.findViewById(R.id.sub_leaders_view);// 查看副队长
		maxSubLeaderView = (TextView) this.findViewById(R.id.max_sub_leader_view);
		maxMemberView = (TextView) this.findViewById(R.id.max_member_view);
		removeMembersView = this.findViewById(R.id.remove_members_view);// 踢人
		dissolveClanView = (TextView) this.findViewById(R.id.dissolve_clan_view);// 解散战队
		managerBtnsView = this.findViewById(R.id.manager_btns_view);

		// The avatar, slogan, background, identity, summary and name rows go to onClick here; the
		// leader, sub-leader, remove and dissolve rows are wired in initEvents.
		clanAvatarView.setOnClickListener(this);
		clanSloganViewContainer.setOnClickListener(this);
		bgView.setOnClickListener(this);
		
		idVerify.setOnClickListener(this);
		clanSummaryViewContainer.setOnClickListener(this);
		clanNameViewContainer.setOnClickListener(this);
		
	}
	/**
	 * 显示战队基本信息
	 * 
	 * @param clanInfo
	 */
	private void showClanInfo(ClanInfo clanInfo) {
		// A null clanInfo leaves every view as it is.
		if (clanInfo != null) {
			// A status other than 1 or 2 shows a toast and calls finish(); finish only schedules
			// closing, so the view updates below still run.
			if (clanInfo.getMemStatus() != 1 && clanInfo.getMemStatus() != 2) {
				LoadingDialogHelper.showToast("没有权限");
				finish();
			}
			ImageLoadHelper.displayImage(clanInfo.getLogo(), clanAvatarImage, R.drawable.default_clan_avatar);
			ImageLoadHelper.displayImage(clanInfo.getBackground(), clanBgImage, R.drawable.pic_default_clan_back);
			
			// A null or empty slogan falls back to a fixed placeholder text, while the summary
			// falls back to a string resource.
			if (!TextUtils.isEmpty(clanInfo.getSlogan()))
				clanSloganView.setText(clanInfo.getSlogan());
			else
				clanSloganView.setText("这个战队的管理很懒，还没设置战队宣言");
			if (!TextUtils.isEmpty(clanInfo.getSummary())) {
				clanSummaryView.setText(clanInfo.getSummary());
			} else {
				clanSummaryView.setText(getString(R.string.clan_default_summary));
			}
			clanNameView.setText(clanInfo.getClanName());
			 showMedals(clanInfo);
			// Counts members by status: 2 (队长) shows on the 设置队长 row, 3 (副队长) on the 设置副队长
			// row, as the status lists read them; any other status is not counted. A null list
			// leaves both at 0.
			int subLeaderCount = 0;
			int normalMemberCount = 0;
			List<ClanMemberInfo> clanMemberList = clanInfo.getClanMemberInfoList();
			if (clanMemberList != null) {
				int size = clanMemberList.size();
				for (int i = 0; i < size; i++) {
					ClanMemberInfo clanMemberInfo = clanMemberList.get(i);
					int memStatus = clanMemberInfo.getMemStatus();
					if (memStatus == 2) {
						++subLeaderCount;
					} else if (memStatus == 3) {
						++normalMemberCount;
					}
				}
			}

			// Modes 1, 2 and 3 each set a label; any other value leaves the text the view already
			// had.
			int verify_mode = clanInfo.getVerifyMode();
			if(verify_mode==1)
				verifyMode.setText("需要验证");
			else if(verify_mode==2)
				verifyMode.setText("不用验证");
			else if(verify_mode==3)
				verifyMode.setText("不允许加入");
			// For example, with two members of status 2 the format string gets 2 and 5.
			maxSubLeaderView.setText(getResources().getString(R.string.clan_max_sub_leader_format, subLeaderCount, MAX_SUB_LEADER_COUNT));
			// Reuses the format string with a fixed limit of 5, as the 副队长 list's title counts;
			// for example, 3 renders as "3/5".
			maxMemberView.setText(getResources().getString(R.string.clan_max_sub_leader_format, normalMemberCount, 5));
		}
	}
	
	//显示勋章列表
		private void showMedals(ClanInfo clanInfo) {
			if (clanInfo != null) {
				List<ClanMedalInfo> medalInfos = MedalUtils.getDisplayMedals(clanInfo.getMedalInfoList());
				// MedalUtils.getDisplayMedals picks which medals show; for example, 2 display
				// medals make ivs[0] and ivs[1] visible with their small icons and hide ivs[2],
				// and 0 medals hide all three.
				for (int i = 0; i < ivs.length; i++) {
					if (i < medalInfos.size()) {
						ivs[i].setVisibility(View.VISIBLE);
						ImageLoadHelper.displayImage(medalInfos.get(i).getLittleIconUrl(), ivs[i], 2131362020);
					} else {
						ivs[i].setVisibility(View.GONE);
					}
				}
			}
		}

	/**
	 * 初始化管理按钮
	 */
	private void initManagerBtnClickEvent() {
		// Status 2 hides dissolving, the leaders row, renaming, the avatar row and
		// managerBtnsView, while other statuses keep them. It is only called from onCreate, so a
		// status change in a later refresh does not re-run it.
		if (clanInfo != null && clanInfo.getMemStatus() == 2) {
			dissolveClanView.setVisibility(View.GONE);
			leadersView.setVisibility(View.GONE);
			clanNameViewContainer.setVisibility(View.GONE);
			clanAvatarView.setVisibility(View.GONE);
			managerBtnsView.setVisibility(View.GONE);
		}
	}

	private void confirmDissolveClan() {
		// The message formats the clan name into it, and the confirm listener is built with the
		// clan uid.
		LoadingDialogHelper
				.showConfirmDialog(ClanManagerActivity.this, "解散战队", String.format("确认解散『%s』吗？注：解散后战队无法恢复", clanInfo.getClanName()), new ClanLeaveConfirmListener(ClanManagerActivity.this, clanInfo.getClanUid(), true), "取消", "确定");
	}

	private void updateClanAvatar() {
		// fieldName must be set before the chooser starts, because onActivityResult reads it to
		// choose the crop shape, the preview view and the upload field.
		this.fieldName = clanAvatarTag;
		ImageChooserActivity.start(this, "single", false);
	}

	private void chagneClanBg() {
		this.fieldName = bgImageTag;
		ImageChooserActivity.start(this, "single", false);
	}

	private void changeCaltSlogan() {
		// Slogan and summary edits open the same ClanDescModifyActivity, told apart only by the
		// key passed.
		ClanDescModifyActivity.start(this, "slogan");
	}

	private void initView() {
	}

	@Override
	public void onClick(View v) {
		// Every handler below reads clanInfo, so a null clanInfo makes all clicks do nothing.
		if (clanInfo == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.remove_members_view: {
				removeMember();
			}
				break;
			case R.id.leaders_view: {
				showLeaders();
			}
				break;
			case R.id.sub_leaders_view: {
				showSubLeaders();
			}
				break;
			case R.id.clan_avatar_view: {
				updateClanAvatar();
			}
				break;
			case R.id.clan_bg_view: {
				chagneClanBg();
			}
				break;
			case R.id.clan_name_view_container:
				renameClan();
				break;
			case R.id.clan_summary_view_container: {
				changeCaltSummary();
			}
				break;
			case R.id.clan_slogan_view_container:
				changeCaltSlogan();
				break;
			case R.id.id_verify_view:{
				verifyIdentity();
			}
				break;
			case R.id.dissolve_clan_view: {
				confirmDissolveClan();
			}
				break;
			case R.id.medal_list_btn:
			{
				// Opens medal setup only for a positive clan uid and a non-empty medal list; with
				// no medals a toast is shown, and a uid of 0 or less does nothing.
				if(clanInfo!=null && clanInfo.getClanUid()>0){
					if(clanInfo.getMedalInfoList()!=null && clanInfo.getMedalInfoList().size()>0)
						ClanMedalSetupActivity.launch(this,clanInfo.getClanUid(), clanInfo.getMedalInfoList());
					else 
						LoadingDialogHelper.showToast("战队还没有获得勋章");
				}
			}
				break;
			default:
				break;
		}
	}
	
	
	private void verifyIdentity(){
		// The dialog fragment gets the current clanInfo, and the tag names it in the support
		// FragmentManager.
		ClanIdVerifyAuthFragment fragment = ClanIdVerifyAuthFragment.newInstance(clanInfo);
		fragment.show(getSupportFragmentManager(), "ClanIdVerifyAuthFragment");
	}

	private void changeCaltSummary() {
		ClanDescModifyActivity.start(this, "summary");
	}

	private void renameClan() {
		// Only a value of 1 opens the rename screen; any other value shows an alert that the name
		// was already changed once.
		int flag = clanInfo.getRename_allowed();
		if (flag == 1) {
			ClanNameModifyActivity.launch(this);
		} else {
			LoadingDialogHelper.showAlertDialog(this, "提示", "您已经修改过一次战队名称，不能再修改咯！", null, "知道了");
		}
	}

	/**
	 * 踢走队员
	 */
	private void removeMember() {
		// "remove" is not one of the types ClanMemberListActivity.resolveTitle names, so that
		// screen gets the member-management title and adminLimit -1.
		ClanMemberListActivity.launch(this, "remove", clanInfo.getClanUid());
	}

	/**
	 * 查看战队长
	 */
	private void showLeaders() {
		ClanMemberStatusListActivity.launch(this, "leader", clanInfo.getClanUid());
	}

	/**
	 * 查看副队长
	 */
	private void showSubLeaders() {
		ClanMemberStatusListActivity.launch(this, "sub_leader", clanInfo.getClanUid());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 1000 the picks are read from ImagePickerService, not from the returned
		// Intent, and only the first image is used.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			ImagePickerService store = ServiceLocator.get(ImagePickerService.class);
			List<ImageInfo> pictureItems = store.getSelectedImages();
			if (pictureItems != null && pictureItems.size() > 0) {
				ImageInfo pictureItem = pictureItems.get(0);
				// The avatar uses CropImageActivity's default crop; anything else, the background,
				// is cropped at 9:4.
				if (clanAvatarTag.equals(fieldName)) {
					CropImageActivity.start(this, pictureItem.getPath());
				} else {
					CropImageActivity.startWithAspect(this, pictureItem.getPath(), 9, 4);
				}
			} else {
				LoadingDialogHelper.showToast("无法获取图片数据");
			}
		} else if (requestCode == 2000 && resultCode == RESULT_OK) {
			File outputFile = (File) data.getSerializableExtra("croped_img_file_path");
			AppLog.debug(tag, "剪切之后的图片路径:" + outputFile);
			if (outputFile != null) {
				croppedImgPath = outputFile.getAbsolutePath();
				croppedImgUrl = Uri.fromFile(outputFile).toString();
				if (clanAvatarTag.equals(fieldName)){
					// The preview is shown from the local file before the upload is sent.
					ImageLoadHelper.displayLocalImage(croppedImgUrl, clanAvatarImage, R.drawable.friendly_stranger_icon);
				} else{
					ImageLoadHelper.displayLocalImage(croppedImgUrl, clanBgImage, R.drawable.friendly_stranger_icon);
				}
				uploadClanImage(fieldName);// 上传战队图片
			} else {
				LoadingDialogHelper.showToast("图片剪切失败");
			}
		}
	}

	/**
	 * 上传战队图片
	 * 
	 * @param field
	 */
	private void uploadClanImage(String field) {
		// ClanImageUploadCallback is given this activity twice and the field name.
		this.showLoading("");
		ClanService clanService = ServiceLocator.get(ClanService.class);
		clanService.uploadImage(croppedImgPath, field, new ClanImageUploadCallback(this, this, field));
	}

	/**
	 * 保存战队基本资料
	 * 
	 * @param field
	 */
	private void saveClanField(String field) {
		// Reads fieldValue, set earlier through setFieldValue. The avatar value goes as the third
		// modifyClanInfo argument with SaveAvatarCallback; every other field goes as the sixth
		// with SaveFieldCallback.
		int clanUid = clanInfo.getClanUid();
		ClanService clanService = ServiceLocator.get(ClanService.class);
		if (clanAvatarTag.equals(field)) {
			clanService.modifyClanInfo(clanUid, null, fieldValue, null, null, null, -1, new SaveAvatarCallback(this, this));
		} else
			clanService.modifyClanInfo(clanUid, null, null, null, null, fieldValue, -1, new SaveFieldCallback(this, this));
	}

	private String fieldValue = null;

	/**
	 * These static accessors let code outside the class that holds this activity read or replace
	 * its private fields and call its private methods.
	 */
	public static ClanInfo getClanInfo(ClanManagerActivity clanManagerActivity) {
		return clanManagerActivity.clanInfo;
	}

	public static ClanInfo setClanInfo(ClanManagerActivity clanManagerActivity, ClanInfo clanInfo) {
		clanManagerActivity.clanInfo = clanInfo;
		return clanInfo;
	}

	public static String setFieldValue(ClanManagerActivity clanManagerActivity, String value) {
		clanManagerActivity.fieldValue = value;
		return value;
	}

	public static ImageView getClanAvatarImage(ClanManagerActivity clanManagerActivity) {
		return clanManagerActivity.clanAvatarImage;
	}

	public static ImageView getClanBgImage(ClanManagerActivity clanManagerActivity) {
		return clanManagerActivity.clanBgImage;
	}

	public static void displayClanInfo(ClanManagerActivity clanManagerActivity, ClanInfo clanInfo) {
		clanManagerActivity.showClanInfo(clanInfo);
	}

	public static void submitClanField(ClanManagerActivity clanManagerActivity, String tag) {
		clanManagerActivity.saveClanField(tag);
	}

	public static String getCroppedImgUrl(ClanManagerActivity clanManagerActivity) {
		return clanManagerActivity.croppedImgUrl;
	}

	public static void reloadClanDetail(ClanManagerActivity clanManagerActivity) {
		clanManagerActivity.refreshClanDetail();
	}

	/**
	 * 设置事件监听
	 */
	private void initEvents() {
		// These four rows share onClick with the rows wired in initViews.
		leadersView.setOnClickListener(this);
		subLeadersView.setOnClickListener(this);
		removeMembersView.setOnClickListener(this);
		dissolveClanView.setOnClickListener(this);
	}

	private void registerClanEvents() {
		// All three event names are served by clanEventListener; unregisterClanEvents must remove
		// the same names.
		EventManager.getInstance().addListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_INFOR_UPDATE", clanEventListener);
		EventManager.getInstance().addListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_MEMBER_LIST_UPDATE", clanEventListener);
		EventManager.getInstance().addListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_MEDAL_SHOW_HOME_CHANGE", clanEventListener);
	}

	private void unregisterClanEvents() {
		EventManager.getInstance().removeListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_INFOR_UPDATE", clanEventListener);
		EventManager.getInstance().removeListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_MEMBER_LIST_UPDATE", clanEventListener);
		EventManager.getInstance().removeListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_MEDAL_SHOW_HOME_CHANGE", clanEventListener);
	}

	/**
	 * 刷新战队详细信息
	 */
	private void refreshClanDetail() {
		// Skips the network load when clanInfo is null or the clan uid is 0 or less.
		if (clanInfo != null && clanInfo.getClanUid() > 0) {
			showLoading("");
			ClanService clanService = ServiceLocator.get(ClanService.class);
			clanService.loadClanDetail(clanInfo.getClanUid(), new ClanDetailCallback(this, this));
		}
	}

}
