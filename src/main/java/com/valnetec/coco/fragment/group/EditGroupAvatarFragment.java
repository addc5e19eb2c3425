/*
 * Lets the user replace a group's logo: shows the current logo, opens the image chooser when the
 * avatar is tapped, crops the chosen image and keeps the cropped file path. callUploadAvatar hands
 * that path to GroupApi.fetchGroupLabel with uploadCallback. uploadCallback and groupCallback are
 * built with this fragment and can call setAvatarPath to show a status and disable the button,
 * then reloadGroupView to restore it. The group is loaded from the int id argument, and
 * onDestroyView unbinds the fragment from ServiceLocator2.
 */
package com.valnetec.coco.fragment.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.CropImageActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.photo.ImageChooserActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.io.File;
import java.util.List;

import unnamed.EditGroupAvatarBackListener;
import unnamed.EditGroupAvatarClickListener;
import unnamed.EditGroupAvatarSubmitListener;
import unnamed.EditGroupAvatarUpdateCallback;
import unnamed.EditGroupAvatarUploadCallback;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.ImageInfo;
import unnamed.ImageLoadHelper;
import unnamed.ImagePickerService;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.Logger2;

public class EditGroupAvatarFragment extends BaseFragment {

    public final String TAG = EditGroupAvatarFragment.class.getSimpleName();
    private GroupInfo group;
    private ImageView avatarView;
    private Button submitBtn;
    /**
     * Captured once in initViews so that reloadGroupView can restore the button's original label
     * after setAvatarPath has replaced it.
     */
    private CharSequence submitText;
    /**
     * Empty until a crop succeeds; callUploadAvatar does nothing while it is empty.
     */
    private String croppedPath;
    private static int avatarCode = 11;
    /**
     * Compared with requestCode in the last branch of onActivityResult.
     */
    private final int cancelCode = 12;
    /**
     * Receives the result of the fetchGroupLabel call made by callUploadAvatar.
     */
    private ResultCallback3<String> uploadCallback = new EditGroupAvatarUploadCallback(this, this);
    /**
     * Public, unlike uploadCallback, so code outside this class can pass it on.
     */
    public ResultCallback3<GroupInfo> groupCallback = new EditGroupAvatarUpdateCallback(this, this);

    public static EditGroupAvatarFragment newInstance(int id) {
        EditGroupAvatarFragment fragment = new EditGroupAvatarFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coco_fragment_group_avatar, container, false);
        int id = getArguments().getInt("id");
        group = ServiceLocator2.get(GroupApi.class).getGroupItem(id);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ServiceLocator2.unbind(this);
        super.onDestroyView();
    }

    private void initViews(View rootView) {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setMiddleTitle("群组头像");
        titleBar.setLeftImageClickListener(new EditGroupAvatarBackListener(this));
        avatarView = (ImageView) rootView.findViewById(R.id.avatar_iv);
        // Only a logo that matches Patterns.WEB_URL is loaded, and otherwise the view keeps the
        // image from the layout; a null logo would make matcher throw.
        if (Patterns.WEB_URL.matcher(group.getLogo()).matches()) {
            ImageLoadHelper.displayThumbnail(group.getLogo(), avatarView, R.drawable.default_logo);
        }
        submitBtn = (Button) rootView.findViewById(R.id.edit_avatar_btn);
        submitText = submitBtn.getText();
        // croppedPath is a field, so if the view is recreated after a crop the button starts
        // disabled; with no crop it starts enabled.
        if (!TextUtils.isEmpty(croppedPath)) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(true);
        }
        submitBtn.setOnClickListener(new EditGroupAvatarSubmitListener(this));
        avatarView.setOnClickListener(new EditGroupAvatarClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000
                && resultCode == Activity.RESULT_OK) {
            // Reads the selection from the shared ImagePickerService; only the first image is
            // cropped.
            List<ImageInfo> imgs = ServiceLocator2.get(ImagePickerService.class).getSelectedImages();
            if (imgs != null && imgs.size() > 0) {
                CropImageActivity.start(this, imgs.get(0).getPath());
            } else {
                ToastDialogUtil.showToast("无法获取图片数据");
            }
        } else if (requestCode == 2000
                && resultCode == Activity.RESULT_OK) {
            // data is dereferenced without a null check, so a RESULT_OK crop result must carry an
            // Intent.
            File resultData = (File) data.getSerializableExtra("croped_img_file_path");
            Logger2.log(TAG, "剪切之后的图片路径:" + resultData);
            if (resultData != null) {
                croppedPath = resultData.getAbsolutePath();
                String logoUrl = Uri.fromFile(resultData).toString();
                ImageLoadHelper.displayThumbnail(logoUrl, avatarView, R.drawable.default_logo);
            } else {
                ToastDialogUtil.showToast("图片剪切失败");
            }
        } else if (requestCode == cancelCode) {
            ToastDialogUtil.showToast("图片取消剪切");
        }
    }

    public void launchImageChooser() {
        ImageChooserActivity.launch(this, "single", false);
    }

    public void callUploadAvatar() {
        // Example: before any crop croppedPath is null, so a tap on submit starts no upload.
        if (!TextUtils.isEmpty(croppedPath)) {
            ServiceLocator2.get(GroupApi.class).fetchGroupLabel(croppedPath, uploadCallback);
        }
    }

    public GroupInfo getGroup() {
        return group;
    }

    public String getCroppedPath() {
        return croppedPath;
    }

    /** Shows a status text (e.g. while uploading) on the submit button and holds the button. */
    public void setAvatarPath(String text) {
        // The button stays disabled until reloadGroupView runs, so repeated taps cannot start a
        // second request.
        submitBtn.setText(text);
        submitBtn.setEnabled(false);
    }

    /** Gives the submit button back its text once the upload or update has answered. */
    public void reloadGroupView() {
        // Restores the label captured in initViews.
        submitBtn.setText(submitText);
        submitBtn.setEnabled(true);
    }
}
