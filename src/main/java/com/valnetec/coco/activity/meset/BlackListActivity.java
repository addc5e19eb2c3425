/*
 * Shows the blacklist screen by placing a new BlackListFragment in the layout_content container of
 * activity_module_content. launch() opens it without extras.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.BlackListFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  黑名单
 */
public class BlackListActivity extends BaseFinishActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_content);

        // Skipped after recreation, when the fragment manager restores the existing fragment;
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, new BlackListFragment()).commit();
        }
    }
}
