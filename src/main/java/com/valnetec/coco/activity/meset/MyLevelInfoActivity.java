/*
 * Opens the level introduction screen. start() packs a caller tag into the where_from extra, and
 * onCreate hands that tag to the fragment it places in layout_content.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.MyLevelInfoFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  我的等级介绍
 */
public class MyLevelInfoActivity extends BaseFinishActivity {

    /**
     * A null whereFrom is read back as null in onCreate and passed on to the fragment as null.
     */
    public static void start(Context context, String whereFrom) {
        Intent intent = new Intent(context, MyLevelInfoActivity.class);
        intent.putExtra("where_from", whereFrom);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_module_content);
        super.onCreate(savedInstanceState);

        // Only a fresh start creates the fragment, because after recreation the fragment manager
        // restores the previous one.
        if (savedInstanceState == null && getIntent() != null) {
            MyLevelInfoFragment fragment = MyLevelInfoFragment.newInstance(getIntent().getStringExtra("where_from"));
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }
}
