/*
 * Hosts the image chooser fragment and uploads whatever it picks. start stores the multiple-choice
 * setting in the shared ChooseImgConfig and launches with a choose type and a count, which
 * onCreate reads back. onCreate attaches an AddPhotoChooseListener to the fragment. That listener
 * and the upload callback reach back through the static accessors to read photoNum and to call
 * uploadImages. uploadImages builds one ImageInfo per chosen message and hands the list to
 * AccountManager.
 */
package com.valnetec.coco.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AddPhotoCancelListener;
import unnamed.AddPhotoChooseListener;
import unnamed.AddPhotoUploadCallback;
import unnamed.ChatMessage;
import unnamed.ImageInfo;
import unnamed.ChooseImgConfig;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;

/**
 * 挂载选图Fragment，并上传选中的图片。
 */
public class AddPhotoActivity extends BaseActivity {

    /**
     * Count passed as the num extra; it is 0 when the extra is absent.
     */
    private int photoNum;

    /**
     * Static accessors let helper objects constructed with this activity reach its private count
     * and its upload method.
     */
    public static int getPhotoNum(AddPhotoActivity activity) {
        return activity.photoNum;
    }

    public static void doUploadImages(AddPhotoActivity activity, List messages) {
        activity.uploadImages(messages);
    }

    public static void start(FragmentActivity activity, String chooseType, int num, boolean isMultiple) {
        ServiceLocator.get(ChooseImgConfig.class).setMultiple(isMultiple);
        Intent intent = new Intent(activity, AddPhotoActivity.class);
        intent.putExtra("choose_type", chooseType);
        intent.putExtra("num", num);
        // Request code 1000 identifies this result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        String chooseType = getIntent().getStringExtra("choose_type");
        photoNum = getIntent().getIntExtra("num", 0);
        if (savedInstanceState == null) {
            ChooseImgFragment chooseImgFragment = ChooseImgFragment.newInstance(chooseType);
            chooseImgFragment.setChooseListener(new AddPhotoChooseListener(this));
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fl_container, chooseImgFragment);
            transaction.commit();
        } else {
            // After recreation the fragment manager restores the chooser, but the restored
            // fragment has no listener bound to this new activity instance, so a fresh one is
            // attached.
            android.support.v4.app.Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (restored instanceof ChooseImgFragment) {
                ((ChooseImgFragment) restored).setChooseListener(new AddPhotoChooseListener(this));
            }
        }
    }

    private void uploadImages(List<ChatMessage> messages) {
        // A null or empty list does nothing: no loading dialog and no upload request.
        if (messages != null && messages.size() > 0) {
            ToastUtil.showLoadingWithCancel("正在上传...", this, new AddPhotoCancelListener(this));
            // Originals go up at full size, the others compressed.
            List<ImageInfo> images = new ArrayList<ImageInfo>();
            for (ChatMessage message : messages) {
                ImageInfo image = new ImageInfo();
                image.setPath(message.getPath());
                // For two messages where only the first is original, the first image gets compress
                // false and the second gets true.
                image.setCompress(!message.isOriginal());
                images.add(image);
            }
            ServiceLocator.get(AccountManager.class).uploadImages(images, new AddPhotoUploadCallback(this, this));
        }
    }

}
