/*
 * Hosts the admin-editing screen for one group: start() stores the group id as the "id" extra, and
 * onCreate reads it back (0 if missing) and puts an EditGroupAdminFragment for that id into
 * root_layout.
 */
package com.valnetec.coco.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.EditGroupAdminFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class EditGroupAdminActivity extends BaseFinishActivity {

    public static void start(Context context, int groupId) {
        Intent starter = new Intent(context, EditGroupAdminActivity.class);
        starter.putExtra("id", groupId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_fragment_container);
        int groupId = getIntent().getIntExtra("id", 0);
        // Skipped on recreation, because the fragment manager restores the existing fragment and a
        // second replace would rebuild it without its saved state.
        if (savedInstanceState == null) {
            Fragment fragment = EditGroupAdminFragment.newInstance(groupId);
            getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, fragment).commit();
        }
    }
}
