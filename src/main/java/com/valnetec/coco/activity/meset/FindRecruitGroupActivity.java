/*
 * Hosts RecruitGroupListFragment in the activity_empty layout's common_layout container. launch()
 * opens it with a plain intent, and on a fresh start onCreate forwards any intent extras as the
 * fragment's arguments.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.find.RecruitGroupListFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * Groups that are recruiting members (RecruitGroupListFragment).
 */
public class FindRecruitGroupActivity extends BaseFinishActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, FindRecruitGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // On recreation the fragment manager restores the existing fragment, so a new one is
        // created only when there is no saved state.
        if (savedInstanceState == null) {
            Fragment fragment = RecruitGroupListFragment.newInstance();
            Bundle args = getIntent().getExtras();
            // Arguments set by newInstance() win. The intent's extras are applied only when there
            // are extras and the fragment has no arguments of its own.
            if (args != null && fragment.getArguments() == null) {
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.common_layout, fragment).commit();
        }
    }
}
