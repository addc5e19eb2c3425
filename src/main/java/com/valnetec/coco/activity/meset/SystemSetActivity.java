/*
 * Hosts the main settings fragment. start() launches it normally, startClearTop launches it with
 * FLAG_ACTIVITY_CLEAR_TOP, and onCreate places the fragment into layout_content.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.SystemSetMainFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  设置管理
 */
public class SystemSetActivity extends BaseFinishActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemSetActivity.class));
    }

    /**
     * With CLEAR_TOP, if the settings screen is already in the task, the activities above it are
     * finished instead of a second copy being stacked on top.
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, SystemSetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_content);

        // Created only on a fresh start; a recreated activity gets its fragment back from the
        // fragment manager.
        if (savedInstanceState == null) {
            SystemSetMainFragment fragment = new SystemSetMainFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }
}
