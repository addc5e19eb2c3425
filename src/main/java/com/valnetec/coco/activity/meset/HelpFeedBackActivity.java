/*
 * Shows the help and feedback screen by placing a new HelpFeedBackFragment in the layout_content
 * container of activity_module_content. launch() opens it without extras.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.HelpFeedBackFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  帮助与反馈
 */
public class HelpFeedBackActivity extends BaseFinishActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, HelpFeedBackActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_content);

        // Only on the first creation; after recreation the fragment manager restores the fragment
        // that was already shown.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, new HelpFeedBackFragment()).commit();
        }
    }
}
