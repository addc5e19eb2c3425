/*
 * Hosts the group name editing screen: start() puts the group id in the "id" extra, and onCreate
 * reads it back (0 if missing) and shows an EditGroupNameFragment for it in root_layout.
 */
package com.valnetec.coco.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.EditGroupNameFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class EditGroupNameActivity extends BaseFinishActivity {

    public static void start(Context context, int groupId) {
        Intent starter = new Intent(context, EditGroupNameActivity.class);
        starter.putExtra("id", groupId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_fragment_container);
        int groupId = getIntent().getIntExtra("id", 0);
        // Skipped after recreation, so the fragment the manager restored is not replaced.
        if (savedInstanceState == null) {
            Fragment fragment = EditGroupNameFragment.newInstance(groupId);
            getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, fragment).commit();
        }
    }
}
