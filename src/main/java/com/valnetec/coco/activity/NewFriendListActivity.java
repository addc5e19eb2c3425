/*
 * Hosts NewFragment inside the activity_empty layout's common_layout container. start() is the
 * only entry point and puts no extras of its own. On a fresh launch, onCreate builds the fragment
 * and hands it any extras the launching intent carried as its arguments.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.contact.NewFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * New friend requests (NewFragment).
 */
public class NewFriendListActivity extends BaseFinishActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NewFriendListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // A saved state means the fragment manager restores the earlier fragment by itself, so
        // building one here as well would put a second copy on top of it.
        if (savedInstanceState == null) {
            Fragment fragment = new NewFragment();
            Bundle args = getIntent().getExtras();
            // Extras are handed over only when the fragment has no arguments yet, so arguments it
            // already has are kept; with no extras, nothing is set.
            if (args != null && fragment.getArguments() == null) {
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.common_layout, fragment).commit();
        }
    }
}
