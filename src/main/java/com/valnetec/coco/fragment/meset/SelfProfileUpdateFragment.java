/*
 * Shows and edits the signed-in user's profile: avatar, nickname, up to four followed-game icons,
 * gender, city, introduction and a photo grid of at most 12 photos. onCreate loads the services,
 * the user and the followed games and builds the photo-source dialog. onCreateView then builds the
 * views, subscribes to photo-update events and fills the grid. A new avatar flows through
 * onActivityResult, from camera or chooser to cropping and then upload, each step keyed by request
 * code. Listener and callback objects built with this fragment reach its state through the static
 * accessors.
 */
package com.valnetec.coco.fragment.meset;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.CropImageActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.photo.ImageChooserActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoListClearListener;
import unnamed.AddPhotoClickListener;
import unnamed.ZoneSelectClickListener;
import unnamed.DescEditClickListener;
import unnamed.MaleSelectClickListener;
import unnamed.FemaleSelectClickListener;
import unnamed.AvatarUploadCallback;
import unnamed.AccountUpdateCallback;
import unnamed.ProfileRefreshCallback;
import unnamed.DeletePhotoClickListener;
import unnamed.BackClickListener4;
import unnamed.ProfileSubmitClickListener;
import unnamed.NickNameClickListener;
import unnamed.GenderClickListener;
import unnamed.ContactChangeListener;
import unnamed.CameraHelper;
import unnamed.ImageLoadHelper;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.ImagePickerService;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.AccountEvent;
import unnamed.ImageInfo;
import unnamed.AccountInfo;
import unnamed.FollowedGame;
import unnamed.AnnouncementItem;
import unnamed.DensityUtil;
import unnamed.PreferenceStore;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.Logger2;

/**
 * 功能：我的资料
 */
public class SelfProfileUpdateFragment extends BaseFragment {
    private static final String TAG = SelfProfileUpdateFragment.class.getSimpleName();
    //头像
    private RelativeLayout avatarRow;
    private ImageView avatarView;
    //昵称
    private RelativeLayout nicknameRow;
    private TextView nicknameView;
    //关注的游戏
    private LinearLayout gameIconContainer;
    private RelativeLayout cityRow;
    //性别
    private RelativeLayout genderRow;
    private TextView genderView;
    //城市
    private TextView signatureView;
    //简介
    private RelativeLayout introRow;
    private TextView introView;
    private UserManager profileService;
    private RecordStore followService;
    /**
     * Starts as the service's current user and can be replaced through setAccountInfo.
     * submitProfile saves whatever object is held at that time.
     */
    private AccountInfo userInfo;
    private List<FollowedGame> followedGames;
    //拍照操作的view
    private View dialogView;
    //拍照Dialog
    private Dialog photoDialog;
    private View cameraOption;
    private ImageView cameraIcon;
    private View albumOption;
    private ImageView albumIcon;
    /**
     * Set only by the crop result, just before uploadCroppedPhoto reads it.
     */
    private String croppedImagePath;

    //照片添加按钮
    private View addPhotoButton;

    /**
     * Reloaded from PreferenceStore on each updatePhotoGrid, separately from the photo list that
     * the service returns.
     */
    public int photoCount;

    TextView photoCountText;
    TextView photoFullHint;

    public LinearLayout photoRow1;
    public LinearLayout photoRow2;
    public LinearLayout photoRow3;

    /**
     * Subscribed in onCreateView and unsubscribed in onDestroyView, under the photo-update key.
     */
    EventListener accountEventListener = new PhotoListClearListener(this);

    private ResultCallback3<AccountInfo> saveListener = new AccountUpdateCallback(this, this);
    private ResultCallback3<String> uploadListener = new AvatarUploadCallback(this, this);
    private ContactChangeListener callback = new ProfileRefreshCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters. initServices creates followedGames and userInfo, which
        // loadFollowedGames and the later initViews depend on.
        initServices();
        loadFollowedGames();
        initPhotoDialog();
    }

    private void registerListener() {
        // The key string must match the one in unregisterListener exactly, or the listener stays
        // subscribed.
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PHOTO_UPDATE", accountEventListener);
    }

    private void unregisterListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_PHOTO_UPDATE", accountEventListener);
    }

    private void updatePhotoGrid() {
        photoCount = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getPhotoCount();
        // For example, a stored count of 3 shows "(3/12)". The hint below appears once the count
        // reaches 12.
        photoCountText.setText(String.format("(%d/%d)", photoCount, 12));
        if(photoCount >= 12) {
            photoFullHint.setVisibility(View.VISIBLE);
        }else{
            photoFullHint.setVisibility(View.GONE);
        }

        // Rows are not cleared here, so each call appends new item views to whatever the rows
        // already hold.
        ArrayList<AnnouncementItem> photos = profileService.getAnnouncements();
        int photoSize = photos.size();
        if(photoSize > 0) {
            for(int i = 0; i < photoSize; i++) {
                final AnnouncementItem ai = photos.get(i);
                final View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_grid_photo_item, null);
                final ImageView img = (ImageView) v.findViewById(R.id.grid_photo_image);
                final View delete = v.findViewById(R.id.grid_photo_delete);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 5dp right margin spaces the items apart within a row.
                params.setMargins(0, 0, DensityUtil.dpToPx(5.0F), 0);
                v.setLayoutParams(params);
                delete.setOnClickListener(new DeletePhotoClickListener(this, ai));

                ImageLoadHelper.displayHeadImage(ai.getUrl(), img, 2130837808);
                // Photos fill rows four at a time: indexes 0–3 go to row 1, 4–7 to row 2 and 8–11
                // to row 3. For example, 9 photos give 4, 4 and 1, and any index from 12 up is not
                // shown.
                if (i < 4) {
                    photoRow1.setVisibility(View.VISIBLE);
                    photoRow1.addView(v);
                } else if (i >= 4 && i < 8) {
                    photoRow2.setVisibility(View.VISIBLE);
                    photoRow2.addView(v);
                } else if (i >= 8 && i < 12) {
                    photoRow3.setVisibility(View.VISIBLE);
                    photoRow3.addView(v);
                }
            }
            // The add button takes the next free slot. At size 3 it goes to row 1, which the loop
            // has already made visible. At size 4 it opens row 2, at size 11 it sits in row 3, and
            // at 12 or more it is not added.
            if (photoSize < 4) {
                photoRow1.addView(addPhotoButton);
            } else if (photoSize >= 4 && photoSize < 8) {
                photoRow2.setVisibility(View.VISIBLE);
                photoRow2.addView(addPhotoButton);
            } else if (photoSize >= 8 && photoSize < 12) {
                photoRow3.setVisibility(View.VISIBLE);
                photoRow3.addView(addPhotoButton);
            }
        }else{
            // With no photos, only the add button is shown, in the first row.
            photoRow1.addView(addPhotoButton);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_profile_update, container, false);
        // initViews must run before updatePhotoGrid, because the grid uses the row layouts, count
        // texts and addPhotoButton that initViews assigns.
        initViews();
        registerListener();
        updatePhotoGrid();
        return rootView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        titleBar.setLeftImageClickListener(new BackClickListener4(this));
        titleBar.setMiddleTitle(R.string.self_profile_title);
        //头像
        avatarRow = (RelativeLayout) rootView.findViewById(R.id.profile_avatar_container);
        avatarRow.setOnClickListener(new ProfileSubmitClickListener(this));
        //昵称
        nicknameRow = (RelativeLayout) rootView.findViewById(R.id.profile_nickname_container);
        nicknameRow.setOnClickListener(new NickNameClickListener(this));
        //城市
        cityRow = (RelativeLayout) rootView.findViewById(R.id.profile_area_container);
        cityRow.setOnClickListener(new ZoneSelectClickListener(this));

        avatarView = (ImageView) rootView.findViewById(R.id.profile_avatar);
        // A null or empty avatar URL falls back to the default drawable, with no load attempted.
        if (!TextUtils.isEmpty(userInfo.headImgUrl)) {
            ImageLoadHelper.displayThumbnail(userInfo.headImgUrl, avatarView, R.drawable.gift_icon_default);
        } else {
            avatarView.setImageResource(R.drawable.gift_icon_default);
        }

        //照片添加按钮
        addPhotoButton = LayoutInflater.from(getActivity()).inflate(R.layout.profile_photo_tool, null);
        addPhotoButton.setOnClickListener(new AddPhotoClickListener(this));

        nicknameView = (TextView) rootView.findViewById(R.id.profile_nickname);
        nicknameView.setText(userInfo.nickname);

        gameIconContainer = (LinearLayout) rootView.findViewById(R.id.profile_game_icon_container);
        // Relies on followedGames having been loaded in onCreate and on gameIconContainer having
        // just been assigned.
        refreshGameIcons();

        genderView = (TextView) rootView.findViewById(R.id.profile_gender);
        int sex = userInfo.sex;
        // 1 shows the male label and 2 the female label. Any other value leaves the text as laid
        // out.
        switch (sex) {
            case 1:
                genderView.setText(R.string.icon_avatar_male);
                break;
            case 2:
                genderView.setText(R.string.icon_avatar_female);
            default:
                break;
        }
        //选择性别
        genderRow = (RelativeLayout) rootView.findViewById(R.id.profile_gender_container);
        genderRow.setOnClickListener(new GenderClickListener(this));

        signatureView = (TextView) rootView.findViewById(R.id.profile_area_text);
        signatureView.setText(userInfo.getCity());
        //个人简介
        introRow = (RelativeLayout) rootView.findViewById(R.id.profile_description_container);
        introRow.setOnClickListener(new DescEditClickListener(this));

        introView = (TextView) rootView.findViewById(R.id.profile_description_text);
        // An empty sign shows the prompt right-aligned, while a real sign is shown left-aligned.
        if (TextUtils.isEmpty(userInfo.getSign())) {
            introView.setText(R.string.self_desc_prompt);
            introView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            introView.setText(userInfo.getSign());
            introView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        photoRow1 = (LinearLayout) rootView.findViewById(R.id.profile_photo_row1);
        photoRow2 = (LinearLayout) rootView.findViewById(R.id.profile_photo_row2);
        photoRow3 = (LinearLayout) rootView.findViewById(R.id.profile_photo_row3);

        photoCountText = (TextView) rootView.findViewById(R.id.profile_photo_count);
        photoFullHint = (TextView) rootView.findViewById(R.id.profile_photo_full_time);
    }

    private void openImageChooser() {
        ImageChooserActivity.launch(this, "single", false);
    }

    private void initServices() {
        profileService = ServiceLocator2.getService(UserManager.class);
        followService = ServiceLocator2.getService(RecordStore.class);
        followedGames = new ArrayList();
        userInfo = profileService.getCurrentUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult返回,requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only successful results are handled, and cancelled or failed ones are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // For a camera capture, the photo path comes from CameraHelper, not the intent. A
                // null path skips cropping.
                case 13:
                    // 取得相机返回的数据
                    String captureImagePath = CameraHelper.getInstance().getCapturePath();
                    Log.i(TAG, "相机拍照图片路径:" + captureImagePath);
                    if (captureImagePath != null)
                        CropImageActivity.launch(this, captureImagePath);
                    break;
                // For the image chooser, the selection is read from ImagePickerService, and only
                // the first image is cropped. A null or empty selection shows an error toast.
                case 1000:
                    ImagePickerService imagePickerService = ServiceLocator2.getService(ImagePickerService.class);
                    List<ImageInfo> selectedImgs = imagePickerService.getSelectedImages();
                    if (selectedImgs != null && selectedImgs.size() > 0) {
                        Logger2.debug(TAG, "单选获取到的图片路径:" + selectedImgs.get(0).getPath());
                        CropImageActivity.launch(this, selectedImgs.get(0).getPath());
                    } else {
                        ToastDialogUtil.showToastRes(R.string.error_read_photos);
                    }
                    break;
                // For a crop result, data must be present and carry a File under this key. The
                // local file is shown in the avatar right away, before the upload finishes.
                case 2000:
                    File cropedImgFile = (File) data.getSerializableExtra("croped_img_file_path");//获取裁剪后的图片
                    Log.i(TAG, "剪切之后的图片路径:" + cropedImgFile);
                    croppedImagePath = cropedImgFile.getAbsolutePath();
                    ImageLoadHelper.displayThumbnail(Uri.fromFile(cropedImgFile).toString(), avatarView, R.drawable.gift_icon_default);
                    //上传裁剪后的图片
                    uploadCroppedPhoto();
                    break;
                // After returning from the followed-games screen, the list is reloaded and the
                // icons are redrawn. An account-updated event then carries the current user.
                case 100:
                    Logger2.debug(TAG, "从关注游戏界面返回");
                    if (resultCode == Activity.RESULT_OK) {
                        Logger2.debug(TAG, "从关注游戏界面返回,OK");
                        loadFollowedGames();
                        refreshGameIcons();
                        EventManager.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED",
                                new AccountEvent(0, profileService.getCurrentUser()));
                    }
            }
        }
    }

    private void uploadCroppedPhoto() {
        // Uploads from the path set by the crop result, and the outcome goes to uploadListener.
        profileService.uploadAvatar(croppedImagePath, uploadListener);
    }

    /**
     * The dialog is built once in onCreate and reused. displayPhotoDialog only shows it again.
     */
    private void initPhotoDialog() {
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_choose_photo_dlg, null);
        cameraOption = dialogView.findViewById(R.id.icon_camera_option);
        cameraOption.setOnClickListener(new MaleSelectClickListener(this));

        albumOption = dialogView.findViewById(R.id.icon_album_option);
        albumOption.setOnClickListener(new FemaleSelectClickListener(this));

        cameraIcon = (ImageView) dialogView.findViewById(R.id.icon_camera_option_icon);
        albumIcon = (ImageView) dialogView.findViewById(R.id.icon_album_option_icon);
        photoDialog = new Dialog(getActivity(), R.style.dialog_custom);
        photoDialog.setContentView(dialogView);
    }

    private void displayPhotoDialog() {
        // Skips show() while the dialog is already visible, so repeated taps do not stack it.
        if (!photoDialog.isShowing()) {
            photoDialog.show();
        }
    }

    private void submitProfile() {
        // Sends the whole userInfo object, including any fields changed in place by the edit
        // screens, and the result goes to saveListener.
        profileService.saveUserInfo(userInfo, saveListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerListener in onCreateView, so each view lifetime holds exactly one
        // subscription.
        unregisterListener();
        ServiceLocator2.release(this);
    }

    private void loadFollowedGames() {
        // The list is cleared before the null or empty check, so a reload never keeps stale
        // entries.
        List<FollowedGame> games = followService.getPendingRecords();
        // A null or empty result leaves the list empty.
        followedGames.clear();
        if (games != null && games.size() != 0) {
            followedGames.addAll(games);
            Logger2.debug(TAG, "当前我关注的游戏的数量:" + followedGames.size());
        }
    }

    private void refreshGameIcons() {
        // Clearing first lets repeated calls, such as after the followed-games result, redraw
        // without duplicate icons.
        gameIconContainer.removeAllViews();
        Logger2.debug(TAG, "当前添加的游戏Icon,size:" + followedGames.size());
        // i starts at -1 so that the first game gets index 0. The loop stops after index 3, so 6
        // games show 4 icons.
        int i = -1;
        for (FollowedGame game : followedGames) {
            i++;
            // Inflating with the container as parent but not attaching gives the item its layout
            // params. It is then added explicitly below.
            View iconView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_game_icon, gameIconContainer, false);
            ImageView iv_game_icon = (ImageView) iconView.findViewById(R.id.item_game_icon);
            // A logo that is null or does not match the web URL pattern uses the default icon,
            // with no load attempted.
            if (game.getmGameLogoURL() != null && Patterns.WEB_URL.matcher(game.getmGameLogoURL()).matches()) {
                ImageLoadHelper.displayImageWithDefault(game.getmGameLogoURL(), iv_game_icon, R.drawable.default_game_icon);
            } else {
                iv_game_icon.setImageResource(R.drawable.default_game_icon);
            }
            gameIconContainer.addView(iconView);
            // 最多显示四个游戏图标
            if (i == 3)
                break;
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void loadPhotos(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        // Calls updatePhotoGrid, which appends to the rows without clearing them first.
        selfProfileUpdateFragment.updatePhotoGrid();
    }

    public static void showDescEditFragment(SelfProfileUpdateFragment selfProfileUpdateFragment, Fragment f) {
        selfProfileUpdateFragment.addFragment(f);
    }

    public static AccountInfo setAccountInfo(SelfProfileUpdateFragment selfProfileUpdateFragment, AccountInfo r) {
        // Replaces the held user object, but the views already on screen are not refreshed here.
        return selfProfileUpdateFragment.userInfo = r;
    }

    public static ContactChangeListener getProfileCallback(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        return selfProfileUpdateFragment.callback;
    }

    public static void showNickNameFragment(SelfProfileUpdateFragment selfProfileUpdateFragment, Fragment f) {
        selfProfileUpdateFragment.addFragment(f);
    }

    public static AccountInfo getAccountInfo(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        return selfProfileUpdateFragment.userInfo;
    }

    public static void updateProfile(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        selfProfileUpdateFragment.submitProfile();
    }

    public static TextView getSexText(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        return selfProfileUpdateFragment.genderView;
    }

    public static void launchImageChooser(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        selfProfileUpdateFragment.openImageChooser();
    }

    public static UserManager getProfileService(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        return selfProfileUpdateFragment.profileService;
    }

    public static TextView getNickNameText(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        return selfProfileUpdateFragment.nicknameView;
    }

    public static TextView getCityText(SelfProfileUpdateFragment fragment) {
        return fragment.signatureView;
    }

    public static TextView getSignText(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        return selfProfileUpdateFragment.introView;
    }

    public static ImageView getCameraIcon(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        return selfProfileUpdateFragment.cameraIcon;
    }

    public static ImageView getAlbumIcon(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        return selfProfileUpdateFragment.albumIcon;
    }

    /**
     * Returns the photo-source dialog built in initPhotoDialog.
     */
    public static Dialog getSexDialog(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        return selfProfileUpdateFragment.photoDialog;
    }

    public static void showSexDialog(SelfProfileUpdateFragment selfProfileUpdateFragment) {
        selfProfileUpdateFragment.displayPhotoDialog();
    }

    /**
     * Returns the camera option view from the photo dialog.
     */
    public static View getMaleView(SelfProfileUpdateFragment fragment) {
        return fragment.cameraOption;
    }

    /**
     * Returns the album option view from the photo dialog.
     */
    public static View getFemaleView(SelfProfileUpdateFragment fragment) {
        return fragment.albumOption;
    }
}
