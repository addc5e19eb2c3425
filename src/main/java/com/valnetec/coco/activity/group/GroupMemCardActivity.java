/*
 * Hosts GroupCardFragment for one member of one group, copying the "group_uid", "member_uid" and
 * "source" extras into the fragment's arguments. start omits "source", so the fragment receives 2;
 * missing ids arrive as -1.
 */
package com.valnetec.coco.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.GroupCardFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class GroupMemCardActivity extends BaseFinishActivity {

    public static void start(Context context, int groupId,int memberUid){
        Intent intent = new Intent(context, GroupMemCardActivity.class);
        intent.putExtra("group_uid",groupId);
        intent.putExtra("member_uid", memberUid);
        context.startActivity(intent);
    }

    public static void startWithSource(Context context,int groupId,int memberUid,int source){
        Intent intent = new Intent(context, GroupMemCardActivity.class);
        intent.putExtra("group_uid",groupId);
        intent.putExtra("member_uid", memberUid);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commom_activity);
        int groupUid = getIntent().getIntExtra("group_uid", -1);
        int memUid = getIntent().getIntExtra("member_uid", -1);
        // Defaults match GroupDetailActivity: source 2, and -1 for either id when its extra is
        // missing.
        int source = getIntent().getIntExtra("source", 2);


        // The fragment is built only on first creation; on recreation the FragmentManager restores
        // it together with its argument bundle.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            GroupCardFragment cardFragment = new GroupCardFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("group_uid",groupUid);
            bundle.putInt("member_uid", memUid);
            bundle.putInt("source", source);
            cardFragment.setArguments(bundle);
            transaction.replace(R.id.common_fragment_container,cardFragment);
            transaction.commit();
        }
    }
}
