/*
 * Hosts EditGroupDetailFragment for the group id passed in the "id" extra, using the shared
 * single-container layout; start builds that intent, and onCreate reads the id, defaulting to 0.
 */
package com.valnetec.coco.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.EditGroupDetailFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class GroupManagerActivity extends BaseFinishActivity {

    public static void start(Context context, int groupId) {
        Intent intent = new Intent(context, GroupManagerActivity.class);
        intent.putExtra("id", groupId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commom_activity);
        int editGroupId = getIntent().getIntExtra("id", 0);
        // After recreation the FragmentManager restores the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            EditGroupDetailFragment editGroupDetailFragment = EditGroupDetailFragment.newInstance(editGroupId);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.common_fragment_container, editGroupDetailFragment);
            fragmentTransaction.commit();
        }
    }
}
