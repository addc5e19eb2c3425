/*
 * Opens the image chooser fragment as a full screen. Both start overloads store the
 * multiple-choice flag in the shared ChooseImgConfig, then launch with request code 1000. The
 * Fragment overload starts through the fragment, so the result is delivered to that fragment.
 */
package com.valnetec.coco.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

import unnamed.ChooseImgConfig;
import unnamed.ServiceLocator;

public class ImageChooserActivity extends BaseActivity {

    public static void start(FragmentActivity activity, String chooseType, boolean isMultiple) {
        // The flag lives in a shared config rather than in the intent, so it holds whatever the
        // most recent start call set.
        ServiceLocator.get(ChooseImgConfig.class).setMultiple(isMultiple);
        Intent intent = new Intent(activity, ImageChooserActivity.class);
        intent.putExtra("choose_type", chooseType);
        activity.startActivityForResult(intent, 1000);
    }

    public static void start(Fragment fragment, String chooseType, boolean isMultiple) {
        ServiceLocator.get(ChooseImgConfig.class).setMultiple(isMultiple);
        Intent intent = new Intent(fragment.getActivity(), ImageChooserActivity.class);
        intent.putExtra("choose_type", chooseType);
        fragment.startActivityForResult(intent, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        String chooseType = getIntent().getStringExtra("choose_type");
        // On recreation the fragment manager restores the chooser, so a new one is built only on
        // first launch.
        if (savedInstanceState != null) {
            return;
        }
        ChooseImgFragment chooseImgFragment = ChooseImgFragment.newInstance(chooseType);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_container, chooseImgFragment);
        transaction.commit();
    }

}
