/*
 * Hosts GameZoneListFragment in the activity_empty layout's common_layout container. launch()
 * opens it without extras, and onCreate, on a fresh start only, forwards any extras of the
 * launching intent as the fragment's arguments.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.find.GameZoneListFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * Finds players of the same game zone: first the list of game zones (GameZoneListFragment).
 */
public class FindSameGZCActivity extends BaseFinishActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, FindSameGZCActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // With a saved state the fragment manager has already restored the fragment, so building
        // another here would show two.
        if (savedInstanceState == null) {
            Fragment fragment = GameZoneListFragment.newInstance();
            Bundle args = getIntent().getExtras();
            // Existing arguments from newInstance() are left alone. Extras fill in arguments only
            // when the fragment has none and the intent carries some.
            if (args != null && fragment.getArguments() == null) {
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.common_layout, fragment).commit();
        }
    }
}
