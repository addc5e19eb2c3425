/*
 * Second step of creating a team: choosing a cover image. Tapping the add area opens
 * ImageChooserActivity for one image. Its result (request 1000) takes the first image selected in
 * ImagePickerService and sends it to CropImageActivity, whose result (request 2000) carries the
 * cropped File. The cropped path is shown, stored as the draft cover in TeamService and enables
 * Next. Next stores it again before launching the third step, and the step-2 destroy event reaches
 * ImageDestroyListener between onCreate and onDestroy.
 */
package com.valnetec.coco.team_topic.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetec.coco.R;
import com.valnetec.coco.activity.CropImageActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.photo.ImageChooserActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.io.File;
import java.util.List;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.AppLog;
import unnamed.ImageDestroyListener;
import unnamed.ImageLoadHelper;
import unnamed.LoadingDialogHelper;
import unnamed.ImagePickerService;
import unnamed.TeamService;
import unnamed.ServiceLocator;
import unnamed.ImageInfo;

/**
 *
 * 创建圈子第二步，设置封面
 */
public class TeamCreateStep2Activity extends BaseFinishActivity implements View.OnClickListener {
    private static final String TAG = TeamCreateStep2Activity.class.getSimpleName();

    private View addImageArea;
    private Button nextButton;
    private EventListener destroyListener = new ImageDestroyListener(this);
    private ImageView coverImage;
    /**
     * Absolute path of the chosen cover. null means none is chosen, and Next refuses to continue
     * without one.
     */
    private String imagePath;
    /**
     * file: URI built from imagePath, the form handed to ImageLoader.
     */
    private String imageUri;

    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, TeamCreateStep2Activity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_create_step2);

        EventManager.getInstance().addListener("com.valnetec.core.manager.event.TYPE_DESTROY_TEAM_CREATE_STEP2", destroyListener);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onActivityResult runs before onResume when returning from another activity, so after a
        // crop this reads back the path just saved as the draft.
        imagePath = ServiceLocator.get(TeamService.class).getDraftCoverPath();
        showImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.TYPE_DESTROY_TEAM_CREATE_STEP2", destroyListener);
    }

    protected void initViews() {

        // title bar
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("创建圈子2/3");
        titleBar.setLeftImageClickListener(this);

        addImageArea = findViewById(R.id.btn_getpic);
        addImageArea.setOnClickListener(this);
        coverImage = (ImageView) findViewById(R.id.iv_header);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
    }

    private void showImage() {
        // With no draft path, the cover view and Next are left as they are.
        if(imagePath != null) {
            imageUri = Uri.fromFile(new File(imagePath)).toString();
            ImageLoader.getInstance().displayImage(imageUri, coverImage, ImageLoadHelper.COVER_OPTIONS);
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 选择图片后回调
         */
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            List<ImageInfo> picList = ServiceLocator.get(ImagePickerService.class).getSelectedImages();
            // Only the first selected image is used. A null or empty selection shows a toast and
            // starts no crop.
            if(picList != null && picList.size()>0) {
                AppLog.debug(TAG, "单选获取到的图片路径:"+picList.get(0).getPath());
                CropImageActivity.launch(this, picList.get(0).getPath());
            } else {
                LoadingDialogHelper.showToast("无法获取图片数据");
            }
            /**
             * 图片剪切回调
             */
        } else if(requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            // The cropped file arrives as a Serializable File under croped_img_file_path. If it is
            // null, a toast is shown, imagePath is cleared and Next is disabled.
            File file = (File) data.getSerializableExtra("croped_img_file_path");
            if(file != null) {
                imagePath = file.getAbsolutePath();
                AppLog.debug(TAG, "imageCuttedPath=%s", imagePath);
                imageUri = Uri.fromFile(file).toString();
                ImageLoader.getInstance().displayImage(imageUri, coverImage, ImageLoadHelper.COVER_OPTIONS);
                coverImage.setVisibility(View.VISIBLE);
                if(imagePath != null) {
                    TeamService service = ServiceLocator.get(TeamService.class);
                    // Saved as the draft at once, so the onResume that follows reads the same path
                    // back.
                    service.setDraftCoverPath(imagePath);
                    nextButton.setEnabled(true);
                }
            } else {
                imagePath = null;
                LoadingDialogHelper.showToast("图片剪切失败");
                nextButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_image:
                finish();
                break;
            case R.id.btn_next:
                // The path is stored again before the third step starts, so the draft matches what
                // Next accepted.
                if(imagePath != null) {
                    TeamService service = ServiceLocator.get(TeamService.class);
                    service.setDraftCoverPath(imagePath);
                    TeamCreateStep3Activity.launch(this);
                } else {
                    LoadingDialogHelper.showToast("请先选择图片");
                }
                break;
            case R.id.btn_getpic:
                // Asks the chooser for a single image; its result arrives in onActivityResult.
                ImageChooserActivity.launch(this, "single", false);
                break;
        }
    }

}
