/*
 * Lets a user pick photos and upload them into one clan gallery. start sets the compression flag
 * on the shared ImagePickerService and launches for a result with the chooser type and the
 * Gallery; onCreate hosts ChooseImgFragment, whose add callback hands the service's selected
 * images to uploadPhotos, which uploads them under the gallery's id. As a ClanBaseActivity the
 * screen also closes when the user is kicked or the clan is disbanded.
 */
package com.valnetec.coco.clan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.valnetec.coco.R;
import com.valnetec.common.photo.ChooseImgFragment;

import java.util.List;

import unnamed.ChooseCallback;
import unnamed.HttpExtMultipartListener;
import unnamed.LoadingDialogHelper;
import unnamed.ImagePickerService;
import unnamed.ClanService;
import unnamed.OnDialogDismissListener;
import unnamed.ServiceLocator;
import com.valnetec.core.manager.model.Gallery;
import unnamed.ImageInfo;

/**
 * <p> 增加战队相册图片的activity
 */
public class AddGalleryPhotoActivity extends ClanBaseActivity {


    /**
     * Read from the start intent; its id is the upload target.
     */
    private Gallery gallery;

    /**
     * The compression choice is set on the service before launch rather than carried in the
     * intent; the activity is started for a result with request code 1000.
     */
    public static void start(FragmentActivity context, Gallery gallery, String choosePicType,
                             boolean compressPic) {
        ServiceLocator.get(ImagePickerService.class).setCompressEnabled(compressPic);

        Intent intent = new Intent(context, AddGalleryPhotoActivity.class);
        intent.putExtra("choose_type", choosePicType);
        intent.putExtra("gallery", gallery);
        context.startActivityForResult(intent, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_image);

        String picType = getIntent().getStringExtra("choose_type");
        gallery = getIntent().getParcelableExtra("gallery");

        // Only on a fresh start is the chooser fragment added; the manager restores it on
        // recreation. Its listeners are set here in both cases.
        ChooseCallback callback = new ChooseCallback() {

            @Override
            public void onAddPhoto() {
                uploadPhotos(ServiceLocator.get(ImagePickerService.class).getSelectedImages());
            }

            // Left empty; only onAddPhoto triggers any work.
            @Override
            public void onPhotosChanged() {
            }
        };
        if (savedInstanceState == null) {
            ChooseImgFragment fragment = ChooseImgFragment.newInstance(picType);
            fragment.setCallback(callback);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
        } else {
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content);
            if (restored instanceof ChooseImgFragment) {
                ((ChooseImgFragment) restored).setCallback(callback);
            }
        }
    }

    /**
     * A null or empty selection does nothing and keeps the screen open. Otherwise a loading dialog
     * is shown whose dismissal finishes the activity; doOnSuccess is empty, so closing after the
     * upload rests on that dialog being dismissed. showFailedReason returning true asks the
     * listener to show the failure reason.
     */
    private void uploadPhotos(List<ImageInfo> pics) {
        if (pics != null && pics.size() > 0) {
            LoadingDialogHelper.showLoading("正在上传...", this, new OnDialogDismissListener() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });

            ServiceLocator
                    .get(ClanService.class)
                    .uploadGalleryPhotos(gallery.getId(), pics,
                            new HttpExtMultipartListener(this) {

                                @Override
                                protected void doOnSuccess(Void result) {
                                }

                                @Override
                                protected boolean showFailedReason() {
                                    return true;
                                }
                            });
        }

    }
}
