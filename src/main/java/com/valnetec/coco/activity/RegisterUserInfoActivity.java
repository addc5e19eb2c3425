/*
 * Collects a nickname, gender and avatar after the earlier registration steps, then submits the
 * account either as a phone registration or through a third-party auth token. Callers launch it
 * with start2 for the phone path or startWithAuth for the auth path. onCreate reads the extras,
 * and on the auth path prefillAuthInfo fills the form from stored auth data or a remote user-info
 * request. Choosing an avatar goes through the camera or gallery, then CropImageActivity, and the
 * cropped file comes back in onActivityResult. submit branches on fromWhere into
 * registerWithPhone, registerWithAuth or, when a remote avatar URL is pending, uploadAvatar.
 */
package com.valnetec.coco.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.photo.ImageChooserActivity;
import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import unnamed.AccountInfo;
import unnamed.AvatarPicker;
import unnamed.CameraHelper;
import unnamed.ImageInfo;
import unnamed.ImageLoadHelper;
import unnamed.ImagePickerService;
import unnamed.KeyboardVisibilityHelper;
import unnamed.PreferenceStore;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.DensityUtil;
import unnamed.Analytics;
import unnamed.Logger2;
import unnamed.NickNameWatcher;
import unnamed.RegisterUserInfoSwitchListener;
import unnamed.RegisterWithLoginSaveCallback;
import unnamed.RegisterResultCallback2;
import unnamed.SaveAvatarTask;
import unnamed.WeChatUserInfoCallback2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

public class RegisterUserInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView avatarImage;
    /**
     * Receives the auth user-info response that prefillAuthInfo requests for auth types 1 and 5.
     */
    private ResultCallback3<JSONObject> authCallback = new WeChatUserInfoCallback2(this, this);
    /**
     * Local file of the cropped avatar, passed to both register calls; registerWithPhone falls
     * back to the default head image only while this is empty.
     */
    private String avatarCutPath;
    /**
     * Remote avatar from stored auth data; it is cleared when a crop result arrives, so a freshly
     * cropped image takes precedence in submit.
     */
    private String avatarUrl;
    private String nickName;
    private String phoneNum;
    private String securityCode;
    private String password;
    /**
     * Starts at 2, the value selectFemale writes; selectMale writes 1.
     */
    private int gender = 2;
    private TextView tipText;
    private EditText nickNameInput;
    private View maleOption;
    private View femaleOption;
    private ImageView maleLabelIcon;
    private ImageView femaleLabelIcon;
    private ImageView maleSelectIcon;
    private ImageView femaleSelectIcon;
    private Button submitButton;
    private View avatarLayout;
    private View titleBar;
    /**
     * Must be non-null by the time onCreate compares it; submit acts only for FROM_NORMAL_REGISTER
     * and FROM_AUTH_REGISTER and does nothing for any other value.
     */
    private String fromWhere;
    /**
     * Set to -1 when the intent lacks AUTH_TYPE; prefillAuthInfo treats that as its default case
     * and leaves the form empty.
     */
    private int authType;
    private String authToken;
    private View formLayout;

    /**
     * Phone path: the extras carry the phone, password and security code that registerWithPhone
     * later sends.
     */
    public static void start2(Context context, String fromWhere, String phoneNum,
                             String passwd, String securityCode) {
        Intent intent = new Intent(context, RegisterUserInfoActivity.class);
        intent.putExtra("FROM_WHERE", fromWhere);
        intent.putExtra("PHONE_NUM", phoneNum);
        intent.putExtra("PASSWORD", passwd);
        intent.putExtra("SECURITY_CODE", securityCode);
        context.startActivity(intent);
    }

    /**
     * Auth path: no phone, password or code extras are put, so those fields stay null after
     * onCreate.
     */
    public static void startWithAuth(Context context, String fromWhere, int authType,
                                     String authToken) {
        Intent intent = new Intent(context, RegisterUserInfoActivity.class);
        intent.putExtra("FROM_WHERE", fromWhere);
        intent.putExtra("AUTH_TYPE", authType);
        intent.putExtra("AUTH_TOKEN", authToken);
        context.startActivity(intent);
    }

    @Override
    public boolean canSwipeBack() {
        // Returning false opts this screen out of swipe-back.
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register2);
        setRootFitsSystemWindows(false);
        if (getIntent() != null) {
            fromWhere = getIntent().getStringExtra("FROM_WHERE");
            authType = getIntent().getIntExtra("AUTH_TYPE", -1);
            authToken = getIntent().getStringExtra("AUTH_TOKEN");
            phoneNum = getIntent().getStringExtra("PHONE_NUM");
            password = getIntent().getStringExtra("PASSWORD");
            securityCode = getIntent().getStringExtra("SECURITY_CODE");
        }
        initTitleBar();
        initViews();
        // fromWhere is used without a null check, so the activity depends on being started through
        // start2 or startWithAuth, both of which put FROM_WHERE.
        if (fromWhere.equals("FROM_AUTH_REGISTER")) {
            prefillAuthInfo();
        }
        initKeyboardListener();
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "INFO_REG_INIT");
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.registere2_title_bar_layout);
        // The bar's height comes from getDelegateMode, and its background is made transparent with
        // alpha 0. The bar is hidden entirely when isStatusBarSupported returns false.
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        layoutParams.height = getDelegateMode();
        titleBar.setLayoutParams(layoutParams);
        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        titleBar.getBackground().setAlpha(0);
        if (!isStatusBarSupported()) {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar container and the avatar image take separate click paths: the container opens
     * AvatarPicker, while the image opens ImageChooserActivity directly.
     */
    public void initViews() {
        avatarLayout = findViewById(R.id.register_avatar_layout);
        avatarLayout.setOnClickListener(this);
        findViewById(R.id.iv_back_from_register_layout).setOnClickListener(this);
        avatarImage = (ImageView) findViewById(R.id.register_avatar_imageview);
        avatarImage.setOnClickListener(this);
        nickNameInput = (EditText) findViewById(R.id.register_nickname_edittext);
        // NickNameWatcher receives this activity; tipText and submitButton are exposed through
        // static getters further down for code outside the class.
        nickNameInput.addTextChangedListener(new NickNameWatcher(this));
        tipText = (TextView) findViewById(R.id.register_nickname_tip_textview);
        maleOption = findViewById(R.id.register_male_option);
        maleOption.setOnClickListener(this);
        maleSelectIcon = (ImageView) findViewById(R.id.register_male_select_imageview);
        femaleLabelIcon = (ImageView) findViewById(R.id.register_female_label_imageview);
        maleLabelIcon = (ImageView) findViewById(R.id.register_male_label_imageview);
        femaleOption = findViewById(R.id.register_female_option);
        femaleOption.setOnClickListener(this);
        femaleSelectIcon = (ImageView) findViewById(R.id.register_female_select_imageview);
        submitButton = (Button) findViewById(R.id.register_btn);
        submitButton.setOnClickListener(this);
        formLayout = findViewById(R.id.register_form_layout);
    }

    private void initKeyboardListener() {
        KeyboardVisibilityHelper.setKeyboardListener(this, new RegisterUserInfoSwitchListener(this));
    }

    private void prefillAuthInfo() {
        // Types 1 and 5 fetch the profile remotely with the saved token and open id, and
        // authCallback handles the answer. Types 2, 3 and 9 read the avatar, gender and nickname
        // already saved in PreferenceStore. Any other type prefills nothing.
        switch (authType) {
            case 1:
            case 5:
                String accessToken = PreferenceStore.getInstance(CocoApplication.getInstance()).getString(
                        "AUTH_TOKEN", "");
                String openId = PreferenceStore.getInstance(CocoApplication.getInstance()).getString(
                        "AUTH_OPEN_ID", "");
                ServiceLocator2.getManager(UserManager.class).requestAuthUserInfo(
                        accessToken, openId, authCallback);
                break;
            case 2:
            case 3:
            case 9:
                avatarUrl = PreferenceStore.getInstance(CocoApplication.getInstance()).getString(
                        "AUTH_NICK_HEADER_IMG", "");
                ImageLoadHelper.displayImage(avatarUrl, avatarImage, R.drawable.ic_taohua);
                // A missing AUTH_GENDER defaults to "1" and selects male; any stored value other
                // than "1" selects female.
                String gender1 = PreferenceStore.getInstance(CocoApplication.getInstance()).getString(
                        "AUTH_GENDER", "1");
                if (gender1.equals("1")) {
                    selectMale();
                } else {
                    selectFemale();
                }
                nickName = PreferenceStore.getInstance(CocoApplication.getInstance()).getString(
                        "AUTH_NICK_NAME", "");
                if (!TextUtils.isEmpty(nickName)) {
                    nickNameInput.setText(nickName);
                    // Places the cursor after the prefilled nickname so typing appends to it.
                    int nickLength = nickNameInput.length();
                    nickNameInput.setSelection(nickLength);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled pick, are ignored for every request code.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Request 13 is the camera: the photo path comes from CameraHelper and is
                // forwarded to cropping only when non-null.
                case 13:
                    String takePhotoFilePath = CameraHelper.getInstance().getPhotoPath();// 相机拍摄照片的路径
                    Logger2.debug("RegisterUserInfoActivity", "相机拍照图片路径:" + takePhotoFilePath);
                    if (takePhotoFilePath != null)
                        CropImageActivity.start(
                                RegisterUserInfoActivity.this,
                                takePhotoFilePath);
                    break;
                case 1000:// 单选图片
                    // Request 1000 is the single-image chooser: only the first selected image is
                    // cropped, and a null or empty selection shows a toast instead.
                    ImagePickerService imagePickerService = ServiceLocator2.getManager(ImagePickerService.class);
                    List<ImageInfo> singleChoosedImages = imagePickerService.getSelectedImages();
                    if (singleChoosedImages != null && singleChoosedImages.size() > 0) {
                        Logger2.debug("RegisterUserInfoActivity",
                                "单选获取到的图片路径:" + singleChoosedImages.get(0).getPath());
                        CropImageActivity.start(RegisterUserInfoActivity.this,
                                singleChoosedImages.get(0).getPath());
                    } else {
                        ToastDialogUtil.showToastRes(R.string.chatdialog_getnopicture);
                    }
                    break;
                case 2000:
                    // Request 2000 carries the crop result as a File extra. avatarCutPath takes
                    // its absolute path and avatarUrl is cleared, so submit registers with the
                    // local file rather than uploading the remote URL.
                    File avatarCutFile = (File) data.getSerializableExtra("croped_img_file_path");
                    Logger2.debug("RegisterUserInfoActivity", "剪切之后的图片路径:" + avatarCutFile);
                    this.avatarCutPath = avatarCutFile.getAbsolutePath();
                    this.avatarUrl = null;
                    ImageLoadHelper.displayImage(Uri.fromFile(avatarCutFile).toString(),
                            avatarImage, R.drawable.ic_taohua);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Static setters and getters like this one store or read the private state of a given
     * instance; the setters return the value they store.
     */
    public static int setGender(RegisterUserInfoActivity ra, int gender) {
        ra.gender = gender;
        return gender;
    }

    public static TextView getTipText(RegisterUserInfoActivity ra) {
        return ra.tipText;
    }

    public static String setAvatarCutPath(RegisterUserInfoActivity ra, String avatarCutPath) {
        ra.avatarCutPath = avatarCutPath;
        return avatarCutPath;
    }

    public static Button getSubmitButton(RegisterUserInfoActivity ra) {
        return ra.submitButton;
    }

    public static String setAvatarUrl(RegisterUserInfoActivity ra, String avatarUrl) {
        ra.avatarUrl = avatarUrl;
        return avatarUrl;
    }

    public static String getPhoneNum(RegisterUserInfoActivity ra) {
        return ra.phoneNum;
    }

    public static String setNickName(RegisterUserInfoActivity ra, String nickName) {
        ra.nickName = nickName;
        return nickName;
    }

    public static String getNickName(RegisterUserInfoActivity ra) {
        return ra.nickName;
    }

    public static EditText getNickNameInput(RegisterUserInfoActivity ra) {
        return ra.nickNameInput;
    }

    public static int getGender(RegisterUserInfoActivity ra) {
        return ra.gender;
    }

    public static String getAvatarCutPath(RegisterUserInfoActivity ra) {
        return ra.avatarCutPath;
    }

    public static String getAvatarUrl(RegisterUserInfoActivity ra) {
        return ra.avatarUrl;
    }

    /**
     * Lets code outside the class run the private gender selectors, which update both the icons
     * and the gender field.
     */
    public static void callSelectMale(RegisterUserInfoActivity ra) {
        ra.selectMale();
    }

    public static void callSelectFemale(RegisterUserInfoActivity ra) {
        ra.selectFemale();
    }

    public static ImageView getAvatarImage(RegisterUserInfoActivity ra) {
        return ra.avatarImage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_from_register_layout:// 返回
                finish();
                break;
            case R.id.register_avatar_layout:
                AvatarPicker.show(RegisterUserInfoActivity.this);
                break;
            case R.id.register_avatar_imageview:// 点击头像选择图片
                pickAvatar();
                break;
            case R.id.register_female_option:// 选择女生
                selectFemale();
                break;
            case R.id.register_male_option:// 选择男生
                selectMale();
                break;
            case R.id.register_btn:
                submit();// 提交信息
                break;
            case R.id.private_policy_textview:// 隐私协议
                // The privacy and user-agreement links each log their own analytics event, then
                // open WebViewActivity with the matching string resource.
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "INFO_REG_PRIVACY_PRO");
                WebViewActivity.launch(this, getResources().getString(R.string.register_text_privacy_policy));
                break;
            case R.id.user_protocol_textview:// 用户协议
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "INFO_REG_USER_PRO");
                WebViewActivity.launch(this, getResources().getString(R.string.register_text_user_protocol));
                break;
        }
    }

    private void selectMale() {
        // Each selector sets all four icons, so the chosen side shows its active label and
        // selected marker while the other side is reset; both sides share the same selected and
        // unselected marker drawables.
        femaleLabelIcon.setImageResource(R.drawable.icon_login_female);
        maleSelectIcon.setImageResource(R.drawable.icon_female_selected);
        maleLabelIcon.setImageResource(R.drawable.icon_login_male_active);
        femaleSelectIcon.setImageResource(R.drawable.icon_female_unselect);
        // Stored as 1 here and sent through AccountInfo.setSex when the form is submitted.
        gender = 1;
    }

    private void selectFemale() {
        femaleLabelIcon.setImageResource(R.drawable.icon_login_female_active);
        maleSelectIcon.setImageResource(R.drawable.icon_female_unselect);
        maleLabelIcon.setImageResource(R.drawable.icon_login_male);
        femaleSelectIcon.setImageResource(R.drawable.icon_female_selected);
        gender = 2;
    }

    private void submit() {
        // The nickname is trimmed, so input of only spaces counts as empty and shows the
        // missing-nickname toast.
        String nickName = nickNameInput.getText().toString().trim();
        if (fromWhere.equals("FROM_NORMAL_REGISTER")) {
            if (TextUtils.isEmpty(nickName)) {
                ToastDialogUtil.showToastRes(R.string.reg_noneofnickname);
            } else {
                // The phone path passes an empty avatarUrl, so the avatar comes only from
                // avatarCutPath or the default head image.
                registerWithPhone(nickName, gender, avatarCutPath, "");
            }
        } else if (fromWhere.equals("FROM_AUTH_REGISTER")) {
            if (TextUtils.isEmpty(nickName)) {
                ToastDialogUtil.showToastRes(R.string.reg_noneofnickname);
            } else {
                // With a stored remote avatar URL, submit hands off to uploadAvatar instead of
                // registering directly. Otherwise it registers with the auth token and
                // avatarCutPath, which may be null.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    uploadAvatar(avatarUrl);
                } else {
                    registerWithAuth(nickName, gender, avatarCutPath, "");
                }
            }
        }
    }

    /**
     * Builds an AccountInfo from the nickname and the phone extra, shows a loading dialog and logs
     * event "66". It then registers with the password and security code from the launching intent,
     * and RegisterWithLoginSaveCallback receives the result.
     */
    public void registerWithPhone(String nickName, int gender,
                                  String avatarCutPath, String avatarUrl) {
        Logger2.debug("RegisterUserInfoActivity", "注册信息:nickName=" + nickName + ",phoneNum=" + phoneNum + ",gender="
                + gender + ",passwd=******,varifyCode=" + securityCode
                + ",avatarCutPath=" + avatarCutPath + ",cliendID=" + DensityUtil.getClientId()
                + ",clientType=android");
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.nickname = nickName;
        accountInfo.phoneNumber = phoneNum;
        // 没有剪切头像时使用默认头像地址
        if (TextUtils.isEmpty(avatarCutPath)) {
            String headUrlUserIfAvatarCutPathNull = ServiceLocator2.getManager(UserManager.class).getDefaultHeadImgUrl();
            accountInfo.setHeadImgUrl(headUrlUserIfAvatarCutPathNull);
        }

        Logger2.info("RegisterUserInfoActivity",
                String.format("register(): avatarCutPath = %s,accountInfo.headimgurl = %s", avatarCutPath, accountInfo.headImgUrl));
        accountInfo.setSex(gender);
        ToastDialogUtil.showLoadingWithText("", this);
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "66");
        ServiceLocator2.getManager(UserManager.class).registerByPhone(accountInfo, password, securityCode, avatarCutPath,
                avatarUrl, new RegisterWithLoginSaveCallback(this, this));
    }

    /**
     * The head image URL comes from the avatarUrl field, while the avatarUrl parameter goes to
     * registerByAuth along with authType and authToken; the phone number is sent as null.
     */
    public void registerWithAuth(String nickName, int gender, String avatarCutPath, String avatarUrl) {
        Logger2.debug("RegisterUserInfoActivity",
                "注册信息:nickName=" + nickName + ",gender=" + gender + ",avatarCutPath="
                        + avatarCutPath + ",cliendID=" + DensityUtil.getClientId() + ",clientType=android");
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.nickname = nickName;
        accountInfo.phoneNumber = null;
        accountInfo.setHeadImgUrl(this.avatarUrl);
        accountInfo.setSex(gender);
        ToastDialogUtil.showLoadingWithText("", this);
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "66");
        ServiceLocator2.getManager(UserManager.class).registerByAuth(accountInfo, authType, authToken,
                avatarCutPath, avatarUrl, new RegisterResultCallback2(this, this));
    }

    private void pickAvatar() {
        ImageChooserActivity.launch(RegisterUserInfoActivity.this,
                "single", false);
    }

    public void uploadAvatar(String url) {
        // Only creates and executes SaveAvatarTask on the given URL with this activity; no
        // registration call is made in this method.
        SaveAvatarTask saveAvatarTask = new SaveAvatarTask(this, url);
        saveAvatarTask.execute();
    }

    //显示用户信息表单
    public void showFormAnimation() {
        // Starts from the views' current translation, so a show begun during a hide continues from
        // wherever the views are. Over 500 ms the form returns to translation 0 and the avatar
        // slides back while fading from alpha 0 to 1.
        float fromY = formLayout.getTranslationY();
        float toY = DensityUtil.dip2px(0);
        ObjectAnimator.ofFloat(formLayout, "translationY", fromY, toY).setDuration(500).start();

        float fromAvatarY = avatarImage.getTranslationY();
        float toAvatarY = DensityUtil.dip2px(0);
        AnimatorSet as = new AnimatorSet();
        Animator mAlphaAnimation = ObjectAnimator.ofFloat(avatarImage, "alpha", 0f, 1.0f);
        Animator mTransAnimation = ObjectAnimator.ofFloat(avatarImage, "translationY", fromAvatarY, toAvatarY);
        as.setDuration(500);
        as.setInterpolator(new LinearInterpolator());
        // play().with() runs the fade and the slide together under one linear 500 ms timing.
        as.play(mAlphaAnimation).with(mTransAnimation);
        as.start();
    }

    public void hideFormAnimation() {
        float fromY = formLayout.getTranslationY();
        // Reverses showFormAnimation: the form and the avatar move up by 150 dp over 500 ms, and
        // the avatar fades from alpha 1 to 0, again starting from their current translations.
        float toY = -DensityUtil.dip2px(150);
        ObjectAnimator.ofFloat(formLayout, "translationY", fromY, toY).setDuration(500).start();


        float fromAvatarY = avatarImage.getTranslationY();
        float toAvatarY = -DensityUtil.dip2px(150);
        AnimatorSet as = new AnimatorSet();
        Animator mAlphaAnimation = ObjectAnimator.ofFloat(avatarImage, "alpha", 1.0f, 0f);
        Animator mTransAnimation = ObjectAnimator.ofFloat(avatarImage, "translationY", fromAvatarY, toAvatarY);
        as.setDuration(500);
        as.setInterpolator(new LinearInterpolator());
        as.play(mAlphaAnimation).with(mTransAnimation);
        as.start();
    }
}
