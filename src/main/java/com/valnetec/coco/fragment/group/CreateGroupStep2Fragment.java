/*
 * Second step of group creation: picks a logo image, crops it and shows the result. Taps on the
 * avatar container and the edit button go to listener classes, and the static launchChooser lets
 * them open ImageChooserActivity in single mode. onActivityResult chains the steps. A result for
 * request 1000 reads the picker service's selection and starts CropImageActivity with the first
 * image. A result for request 2000 reads the cropped File, passes its path to the host
 * CreateGroupActivity through setLogo and shows a thumbnail.
 */
package com.valnetec.coco.fragment.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.CropImageActivity;
import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.photo.ImageChooserActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.io.File;
import java.util.List;

import unnamed.CreateGroupStep2BackListener;
import unnamed.CreateGroupStep2NextClickListener;
import unnamed.CreateGroupStep2SubmitClickListener;
import unnamed.ImageInfo;
import unnamed.ImageLoadHelper;
import unnamed.ImagePickerService;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.Logger2;

public class CreateGroupStep2Fragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach; onActivityResult writes the chosen logo through it.
     */
    private CreateGroupActivity activity;
    private ImageView avatarView = null;
    private View avatarContainer;
    private Button nextButton;

    // Accessors used by the listener classes.
    public static CreateGroupActivity getCreateActivity(CreateGroupStep2Fragment f) {
        return f.activity;
    }

    public static void launchChooser(CreateGroupStep2Fragment f) {
        f.openImageChooser();
    }

    public static CreateGroupStep2Fragment newInstance() {
        return new CreateGroupStep2Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coco_fragment_create_group2, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setMiddleTitle("创建群2/3");
        titleBar.setLeftImageClickListener(new CreateGroupStep2BackListener(this));
        avatarContainer = rootView.findViewById(R.id.avatar_container);
        avatarContainer.setOnClickListener(new CreateGroupStep2SubmitClickListener(this));
        avatarView = (ImageView) rootView.findViewById(R.id.avatar_iv);
        nextButton = (Button) rootView.findViewById(R.id.edit_avatar_btn);
        nextButton.setOnClickListener(new CreateGroupStep2NextClickListener(this));
    }

    private void openImageChooser() {
        // Single-image mode; onActivityResult uses only the first selected image in any case.
        ImageChooserActivity.launch(this, "single", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000
                && resultCode == Activity.RESULT_OK) {
            // The selection is read from the shared ImagePickerService, not from the result
            // Intent.
            List<ImageInfo> imgs = ServiceLocator2.get(ImagePickerService.class).getSelectedImages();
            // A null or empty selection only shows a toast, and no crop is started.
            if (imgs != null && imgs.size() > 0) {
                CropImageActivity.start(this, imgs.get(0).getPath());
            } else {
                ToastDialogUtil.showToast("无法获取图片数据");
            }
        } else if (requestCode == 2000
                && resultCode == Activity.RESULT_OK) {
            // The crop result arrives as a serializable File under the "croped_img_file_path" key,
            // and data is dereferenced directly, so it must be non-null here.
            File resultData = (File) data.getSerializableExtra("croped_img_file_path");
            Logger2.log("CreateGroupStep2Fragment", "剪切之后的图片路径:" + resultData);
            if (resultData != null) {
                String filePath = resultData.getAbsolutePath();
                String logoUrl = Uri.fromFile(resultData).toString();
                // Needs the fragment to be attached when the result arrives, since activity is
                // null after onDetach.
                activity.setLogo(filePath);
                ImageLoadHelper.displayThumbnail(logoUrl, avatarView, R.drawable.coco_ic_group_logo_default);
            } else {
                ToastDialogUtil.showToast("图片剪切失败");
            }
        } else if (requestCode == 1000) {
            ToastDialogUtil.showToast("取消图片剪切");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (CreateGroupActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }
}
