/*
 * Hosts the problem feedback fragment. start() launches it from any Context, and onCreate sets the
 * layout after base setup and then places the fragment into layout_content.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.QuestionFeedBackFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * 问题反馈
 */
public class QuestionFeedBackActivity extends BaseFinishActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuestionFeedBackActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_model);

        // Created only on a fresh start; after recreation the fragment manager restores the
        // earlier fragment, so adding another would duplicate it.
        if (savedInstanceState == null) {
            QuestionFeedBackFragment fragment = new QuestionFeedBackFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }
}
