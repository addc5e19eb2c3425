/*
 * Screen that hosts a RecruitGroupMgrFragment, created through its newInstance factory, inside the
 * shared empty layout's container.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.find.RecruitGroupMgrFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class RecruitGroupMgrActivity extends BaseFinishActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, RecruitGroupMgrActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        // Only a fresh start adds the fragment. When savedInstanceState is present, the restored
        // fragment is already in place, so replacing it again is skipped.
        if(savedInstanceState == null) {
            RecruitGroupMgrFragment mainFragment = RecruitGroupMgrFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.common_layout, mainFragment).commit();
        }
    }
}
