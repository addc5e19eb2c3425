/*
 * Hosts RadioRoomListFragment in the activity_list_empty layout and offers a static start helper
 * that launches this activity.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.fragment.RadioRoomListFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class RadioRoomListActivity extends BaseFinishActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RadioRoomListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_empty);
        // The fragment is placed only on first creation. After a recreation, the restored fragment
        // is kept instead of being replaced by a fresh one.
        if (savedInstanceState == null) {
            final RadioRoomListFragment listFragment = RadioRoomListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_list_empty_fragment_holder, listFragment).commit();
        }
    }

}
