/*
 * Hosts TopRankGameFragment in the activity_empty layout's common_layout container. launch() opens
 * it with a plain intent, and on a fresh start onCreate hands any intent extras to the fragment as
 * its arguments.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.find.TopRankGameFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * The top-ranked games (TopRankGameFragment), opened from the find page.
 */
public class FindTopRankGameActivity extends BaseFinishActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, FindTopRankGameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Only when there is no saved state; otherwise the fragment manager restores the previous
        // fragment and a new one would duplicate it.
        if (savedInstanceState == null) {
            Fragment fragment = TopRankGameFragment.newInstance();
            Bundle args = getIntent().getExtras();
            // Arguments that newInstance() may have set are kept. Extras are copied in only when
            // the fragment has no arguments and the intent has extras.
            if (args != null && fragment.getArguments() == null) {
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.common_layout, fragment).commit();
        }
    }
}
