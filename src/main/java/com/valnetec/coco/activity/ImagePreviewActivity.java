/*
 * Hosts PreviewImgFragment as a full screen, launched from a fragment with request code 1001 so
 * that the fragment receives the result.
 */
package com.valnetec.coco.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.chooseimg.PreviewImgFragment;

public class ImagePreviewActivity extends BaseActivity {

    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ImagePreviewActivity.class);
        // Starting through the fragment routes the result to the fragment's onActivityResult
        // rather than the activity's.
        fragment.startActivityForResult(intent, 1001);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Added only on first create; a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            PreviewImgFragment previewImgFragment = PreviewImgFragment.newInstance();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fl_container, previewImgFragment);
            transaction.commit();
        }
    }

}
