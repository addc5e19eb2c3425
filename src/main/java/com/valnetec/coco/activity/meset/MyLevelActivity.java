/*
 * Shows the user's level screen by placing a level fragment into the layout_content container of
 * its own layout.
 */
package com.valnetec.coco.activity.meset;

import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.MyLevelFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  我的等级
 */
public class MyLevelActivity extends BaseFinishActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_level);

        // On recreation the fragment manager restores the earlier fragment itself, so one is
        // created only on a fresh start; adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            MyLevelFragment fragment = new MyLevelFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }

}
