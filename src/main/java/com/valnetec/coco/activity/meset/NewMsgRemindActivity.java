/*
 * Hosts the new-message reminder settings fragment. start() launches it from any Context, and
 * onCreate puts the fragment into layout_content.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.room.NewMsgRemindFragment;

/**
 *  新消息提醒
 */
public class NewMsgRemindActivity extends BaseFinishActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewMsgRemindActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_module_content);
        super.onCreate(savedInstanceState);

        // Skipped on recreation because the fragment manager restores the existing fragment;
        // creating one here as well would leave two stacked.
        if (savedInstanceState == null) {
            NewMsgRemindFragment fragment = new NewMsgRemindFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }
}
