/*
 * Hosts the group list fragment in an empty container and passes the launch extras (the share-card
 * flag under "is_share_card") on as its arguments. The fragment is added only on a fresh start, so
 * a recreated activity keeps the one the fragment manager restored.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.contact.GroupFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * The groups the user belongs to (GroupFragment); in share-card mode a tap shares the group's card.
 */
public class GroupListActivity extends BaseFinishActivity {

    public static void start(Context context, boolean shareCardMode) {
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.putExtra("is_share_card", shareCardMode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        if (savedInstanceState == null) {
            Fragment fragment = new GroupFragment();
            Bundle args = getIntent().getExtras();
            // Arguments already on the fragment are kept; otherwise the whole extras bundle
            // becomes its arguments.
            if (args != null && fragment.getArguments() == null) {
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.common_layout, fragment).commit();
        }
    }
}
