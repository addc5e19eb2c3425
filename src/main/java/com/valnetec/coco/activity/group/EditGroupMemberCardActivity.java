/*
 * Hosts the member card editing screen. start() carries two ids, the group under "group_uid" and
 * the member under "member_uid", and onCreate reads both back (0 when absent) and places an
 * EditMemberCardFragment built from them in root_layout.
 */
package com.valnetec.coco.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.EditMemberCardFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class EditGroupMemberCardActivity extends BaseFinishActivity {

    public static void start(Context context, int groupId, int memberId) {
        Intent starter = new Intent(context, EditGroupMemberCardActivity.class);
        starter.putExtra("group_uid", groupId);
        starter.putExtra("member_uid", memberId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_fragment_container);
        Intent intent = getIntent();
        int groupId = intent.getIntExtra("group_uid", 0);
        int memberId = intent.getIntExtra("member_uid", 0);
        // Created only on a fresh start; on recreation the restored fragment keeps its own
        // arguments and state.
        if (savedInstanceState == null) {
            Fragment fragment = EditMemberCardFragment.newInstance(groupId, memberId);
            getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, fragment).commit();
        }
    }
}
