/*
 * Third registration screen: it collects a nickname, gender and avatar, then submits them through
 * UserManager.authRegister. onCreate reads the arguments set by newInstance. fromWhere then
 * decides the title, the default gender and avatar views, and whether applyAuthInfo prefills the
 * form, either from a UserManager request answered by WeChatUserInfoCallback or from values cached
 * in PreferenceStore. Avatar choice runs through onActivityResult: a camera or picker image is
 * sent to CropImageActivity, and a cropped file sets croppedImagePath and the thumbnail. The
 * public getters and setters expose fields and views to the listener and callback objects built
 * with this fragment.
 */
package com.valnetec.coco.fragment.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.CropImageActivity;
import com.valnetec.coco.activity.RegisterActivity;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import unnamed.AccountInfo;
import unnamed.AvatarChooseClickListener;
import unnamed.AvatarPickClickListener;
import unnamed.CameraHelper;
import unnamed.GenderToggleListener;
import unnamed.ImageInfo;
import unnamed.ImageLoadHelper;
import unnamed.ImagePickerService;
import unnamed.RegisterResultCallback;
import unnamed.RegisterStep3BackClickListener;
import unnamed.RegisterStep3NextClickListener;
import unnamed.RegisterStep3NickNameWatcher;
import unnamed.ResultCallback3;
import unnamed.SaveAuthHeaderTask;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.WeChatUserInfoCallback;
import unnamed.DensityUtil;
import unnamed.PreferenceStore;
import unnamed.Analytics;
import unnamed.Logger2;

@Deprecated
public class RegisterStep3Fragment extends BaseFragment
{
	/**
	 * Set only while attached to a RegisterActivity and null otherwise, so callers of
	 * getRegisterActivity must check it.
	 */
	private RegisterActivity registerActivity;
	
	/** 从哪里进入的注册流程 */
	private String fromWhere;
	/**
	 * Filled from cached authorization data in applyAuthInfo; the nickname actually submitted
	 * comes from the register argument instead.
	 */
	private String nickName;
	private String avatarUrl;//用于接口传入参数
	private String croppedImagePath;//裁剪过的图片路径
	/**
	 * Selects the branch in applyAuthInfo; it is -1 when the bundle lacks the key, and no case
	 * there matches -1.
	 */
	private int authType;
	private String authToken;
	
	private EditText nickNameEdit;
	
	private LinearLayout maleLayout;
	private ImageView maleCheck;
	private LinearLayout femaleLayout;
	private ImageView femaleCheck;
	
	private LinearLayout avatarLayout;
	private ImageView avatarImage;
	
	private Button submitButton;

	/** 1：男性，2：女性，默认为1 */
	private int gender = 1;
	
	/**
	 * Packs the entry source, authorization type and token into the argument bundle so they
	 * survive fragment re-creation and are read back in onCreate.
	 */
	public static RegisterStep3Fragment newInstance(String fromWhere, int authType, String authToken)
	{
		Bundle args = new Bundle();
		args.putString("FROM_WHERE", fromWhere);
		args.putInt("AUTH_TYPE", authType);
		args.putString("AUTH_TOKEN", authToken);
		RegisterStep3Fragment fragment = new RegisterStep3Fragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Without arguments the screen falls back to the plain registration flow, with authType
		// left at 0 and authToken null.
		Bundle args = getArguments();
		if(args!=null)
		{
			fromWhere = args.getString("FROM_WHERE");
			authType = args.getInt("AUTH_TYPE", -1);
			authToken = args.getString("AUTH_TOKEN");
		}
		else
		{
			fromWhere = "FROM_NORMAL_REGISTER";
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		rootView = inflater.inflate(R.layout.register_step3_fragment, container, false);
		// initViews must run before applyAuthInfo, because applyAuthInfo writes into the nickname
		// field, gender checks and avatar views that initViews looks up.
		initTitleBar();
		initViews();
		
		// Only the authorization entry prefills the form; any other value that is not the normal
		// flow leaves it empty.
		if(!fromWhere.equals("FROM_NORMAL_REGISTER"))
		{
			if(fromWhere.equals("FROM_AUTH_REGISTER"))
			{
				applyAuthInfo();
			}
		}
		
		return rootView;
	}
	
	private void initTitleBar()
	{
		CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.layoutTitleBar);
		if(fromWhere.equals("FROM_NORMAL_REGISTER"))
		{
			titleBar.setMiddleTitle(R.string.register);
		}
		else if(fromWhere.equals("FROM_AUTH_REGISTER"))
		{
			titleBar.setMiddleTitle(R.string.user_info);
		}
		
		titleBar.setLeftImageClickListener(new RegisterStep3BackClickListener(this));
	}
	
	private void initViews()
	{
		nickNameEdit = (EditText)rootView.findViewById(R.id.editTextNickName);
		nickNameEdit.addTextChangedListener(new RegisterStep3NickNameWatcher(this));
		
		maleLayout = (LinearLayout)rootView.findViewById(R.id.layoutMale);
		maleCheck = (ImageView)rootView.findViewById(R.id.imageViewMale);
		maleLayout.setOnClickListener(genderClickListener);
		
		femaleLayout = (LinearLayout)rootView.findViewById(R.id.layoutFemale);
		femaleCheck = (ImageView)rootView.findViewById(R.id.imageViewFemale);
		femaleLayout.setOnClickListener(genderClickListener);
		
		submitButton = (Button)rootView.findViewById(R.id.buttonSubmit);
		submitButton.setOnClickListener(new RegisterStep3NextClickListener(this));
		
		avatarLayout = (LinearLayout)rootView.findViewById(R.id.layoutClickAvatar);
		avatarLayout.setOnClickListener(new AvatarPickClickListener(this));
		
		avatarImage = (ImageView)rootView.findViewById(R.id.imageViewClickAvatar);
		avatarImage.setOnClickListener(new AvatarChooseClickListener(this));
		
		// Plain registration starts as male with the placeholder avatar layout shown; the
		// authorization path leaves these views alone here because applyAuthInfo sets them.
		if(fromWhere.equals("FROM_NORMAL_REGISTER"))
		{
			gender = 1;
			maleCheck.setSelected(true);
			femaleCheck.setSelected(false);
			avatarLayout.setVisibility(View.VISIBLE);
			avatarImage.setVisibility(View.GONE);
		}
		else if(fromWhere.equals("FROM_AUTH_REGISTER"))
		{
			//来自授权登录
		}
		
		// Runs once at creation so the button starts disabled while the nickname is empty.
		updateSubmitButton();
	}
	
	private void applyAuthInfo()
	{
		// Types 1 and 5 fetch profile data remotely and types 2 and 3 use values already cached in
		// PreferenceStore; any other type leaves the form as initialised.
		switch(authType)
		{
			case 1:
			case 5:
				// This local shadows the authToken field, so the request uses the token and open
				// id cached in preferences rather than the token from the arguments; empty strings
				// are sent when nothing is cached.
				String authToken = PreferenceStore.getInstance(CocoApplication.getInstance()).getString("AUTH_TOKEN", "");
				String authOpenId = PreferenceStore.getInstance(CocoApplication.getInstance()).getString("AUTH_OPEN_ID", "");
				//通过授权令牌获取用户信息
				UserManager userManager = ServiceLocator2.get(UserManager.class);
				userManager.requestAuthUserInfo(authToken, authOpenId, authCallback);
				break;
			case 2:
			case 3:
				//从本地保存的授权信息中读取用户信息
				avatarUrl = PreferenceStore.getInstance(CocoApplication.getInstance()).getString("AUTH_NICK_HEADER_IMG", "");
				// A missing gender defaults to "1", and any stored value other than "1", for
				// example "0", becomes gender 2.
				String tempGender = PreferenceStore.getInstance(CocoApplication.getInstance()).getString("AUTH_GENDER", "1");
				if(tempGender.equals("1"))
				{
					gender = 1;
				}
				else
				{
					gender = 2;
				}
				nickName = PreferenceStore.getInstance(CocoApplication.getInstance()).getString("AUTH_NICK_NAME", "");
				
				switch (gender)
				{
					case 1:
						maleCheck.setSelected(true);
						femaleCheck.setSelected(false);
						break;

					case 2:
						maleCheck.setSelected(false);
						femaleCheck.setSelected(true);
						break;

					default:
						gender = 1;
						maleCheck.setSelected(true);
						femaleCheck.setSelected(false);
						break;
				}
				
				if(nickNameEdit!=null)
				{
					nickNameEdit.setText(nickName);
					if(!TextUtils.isEmpty(nickName))
					{
						// Puts the cursor after the prefilled name; for a five-character name it
						// lands at position 5.
						nickNameEdit.setSelection(nickNameEdit.length());
					}
				}
				
				if(avatarLayout!=null && avatarImage!=null)
				{
					// Swaps the placeholder layout for the image view; avatar_male is passed to
					// ImageLoadHelper as the fallback drawable.
					avatarLayout.setVisibility(View.GONE);
					avatarImage.setVisibility(View.VISIBLE);
					ImageLoadHelper.displayThumbnail(avatarUrl, avatarImage, R.drawable.avatar_male);
				}
				break;

			default:
				break;
		}
	}
	
	/**
	 * Receives the result of requestAuthUserInfo; it is created with the fragment, so it already
	 * exists when applyAuthInfo runs.
	 */
	private ResultCallback3<JSONObject> authCallback = new WeChatUserInfoCallback(this, this);
	
	/**
	 * Each call starts a new SaveAuthHeaderTask for the given file path.
	 */
	public void uploadAvatar(String filePath)
	{
		new SaveAuthHeaderTask(this, filePath).execute();
	}
	
	/**
	 * 请求注册接口
	 * @param croppedImagePath 裁剪过的图片路径
	 */
	public void register(final String inputNickName, final int gender, final String croppedImagePath)
	{
		// Logs the inputs, then builds the account from the parameters. The head image URL is the
		// avatarUrl field: the authorization URL when one was cached, and null after a local crop,
		// when croppedImagePath carries the image instead.
		Logger2.debug("RegisterStep3Fragment","注册信息:" + "nickName=" + inputNickName + ","+"gender="+gender+","+"avatarCutPath="+croppedImagePath+","
				+ "cliendID="+DensityUtil.getClientId()+","+"clientType="+"android");
		AccountInfo accountInfo = new AccountInfo();
		accountInfo.nickname = inputNickName;
		accountInfo.phoneNumber = null;
		accountInfo.setHeadImgUrl(avatarUrl);
		accountInfo.setSex(gender);
		// Checked before the loading dialog, which needs an activity; when the fragment is
		// detached nothing is sent and no dialog is left open.
		if (null == getActivity()) {
			Logger2.error("RegisterStep3Fragment","activity 已被回收，不能进行授权注册");
			return;
		}
		ToastDialogUtil.showLoadingWithText("", getActivity());
		Analytics.onEvent(CocoCoreApplication.getAppContext(), "66");
		UserManager userManager = ServiceLocator2.get(UserManager.class);
		// Uses the authToken field from the arguments; RegisterResultCallback receives the crop
		// path and nickname so it can act on the outcome.
		userManager.authRegister(accountInfo, authType, authToken, croppedImagePath, null,
				new RegisterResultCallback(this, this, croppedImagePath, inputNickName));
	}
	
	/**
	 * Shared by the male and female rows; it is created at construction, before initViews attaches
	 * it.
	 */
	private View.OnClickListener genderClickListener = new GenderToggleListener(this);
	
	@Override
	public void onDestroyView()
	{
		ServiceLocator2.release(this);
		super.onDestroyView();
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Any other host leaves registerActivity null instead of failing a cast.
		if (activity instanceof RegisterActivity)
		{
			registerActivity = (RegisterActivity)activity;
		}
		else
		{
			registerActivity = null;
		}
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		registerActivity = null;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, which leaves the current avatar unchanged.
		if(resultCode==Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case 13:
					// Takes the path from CameraHelper rather than from data; a null path skips
					// cropping.
					String imagePath = CameraHelper.getInstance().getImagePath();
					Log.i(RegisterStep3Fragment.class.getSimpleName(), "相机拍照图片路径:" + imagePath);
					if (null != imagePath)
					{
						// 打开图片裁剪界面
						CropImageActivity.startCrop(this, imagePath);
					}
					break;
	
				case 1000:
					// 得到图片的全路径
					ImagePickerService imagePick = ServiceLocator2.get(ImagePickerService.class);
					final List<ImageInfo> list = imagePick.getSelectedImages();
					// A null or empty selection shows a failure toast; when several images are
					// selected, only the first is cropped.
					if (list!=null&&list.size() > 0)
					{	
						Logger2.debug(RegisterStep3Fragment.class.getSimpleName(), "单选获取到的图片路径:" + list.get(0).getPath());
						CropImageActivity.startCrop(this, list.get(0).getPath());
					}
					else
					{
						ToastDialogUtil.showToastRes(R.string.get_image_failure);
					}
					break;
	
				// 裁剪后的图片路径
				case 2000:
					File cropedFilePath = (File) data.getSerializableExtra("croped_img_file_path");
					Log.i(RegisterStep3Fragment.class.getSimpleName(), "剪切之后的图片路径:" + cropedFilePath);
					croppedImagePath = cropedFilePath.getAbsolutePath();
					// Clears the field so register sends no head image URL and relies on
					// croppedImagePath; the local below holds a file URI only for the thumbnail.
					avatarUrl = null;
					String avatarUrl = Uri.fromFile(cropedFilePath).toString();
					avatarLayout.setVisibility(View.GONE);
					avatarImage.setVisibility(View.VISIBLE);
					ImageLoadHelper.displayThumbnail(avatarUrl, avatarImage, R.drawable.avatar_male);
					break;

				default:
					break;
			}
		}
	}
	
	
	private void updateSubmitButton()
	{
		// The text is trimmed, so a name of only spaces keeps the button disabled; the disabled
		// state is also dimmed to half opacity.
		String nickName = nickNameEdit.getText().toString().trim();
		if(nickName.length() > 0)
		{
			submitButton.setEnabled(true);
			submitButton.setAlpha(1F);
		}
		else
		{
			submitButton.setEnabled(false);
			submitButton.setAlpha(0.5F);
		}
	}
	
	/**
	 * 更新提交按钮状态
	 */
	public void refreshSubmitButton()
	{
		updateSubmitButton();
	}
	
	public void toggleKeyboard()
	{
		if(getActivity()!=null)
		{
			if(nickNameEdit!=null)
			{
				InputMethodManager ipManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				// With an empty field, focuses it and toggles the keyboard open; otherwise hides
				// the keyboard for the field's window.
				if (TextUtils.isEmpty(nickNameEdit.getText().toString()))
				{
					nickNameEdit.requestFocus();
					ipManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
				else
				{
					ipManager.hideSoftInputFromWindow(nickNameEdit.getWindowToken(), InputMethodManager.SHOW_FORCED);
				}
			}
		}
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public RegisterActivity getRegisterActivity() {
		return registerActivity;
	}

	public String getFromWhere() {
		return fromWhere;
	}

	public EditText getNickNameEdit() {
		return nickNameEdit;
	}

	public String getCroppedImagePath() {
		return croppedImagePath;
	}

	public void setCroppedImagePath(String croppedImagePath) {
		this.croppedImagePath = croppedImagePath;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public LinearLayout getAvatarLayout() {
		return avatarLayout;
	}

	public ImageView getAvatarImage() {
		return avatarImage;
	}

	public ImageView getMaleCheck() {
		return maleCheck;
	}

	public ImageView getFemaleCheck() {
		return femaleCheck;
	}
	
}
