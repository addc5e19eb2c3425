/*
 * Hosts the admin-adding screen for a group: start() puts the group id under the "id" extra, and
 * onCreate reads it back (0 when absent) and shows an AddGroupAdminFragment built from it in
 * root_layout.
 */
package com.valnetec.coco.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.AddGroupAdminFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class AddGroupAdminActivity extends BaseFinishActivity {


    public static void start(Context context, int groupId) {
        Intent starter = new Intent(context, AddGroupAdminActivity.class);
        starter.putExtra("id", groupId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_fragment_container);
        int groupId = getIntent().getIntExtra("id", 0);
        // Runs only on a fresh start; after recreation the fragment manager restores the fragment
        // it already holds, and replacing it here would rebuild it and drop its restored state.
        if (savedInstanceState == null) {
            Fragment fragment = AddGroupAdminFragment.newInstance(groupId);
            getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, fragment).commit();
        }
    }
}
