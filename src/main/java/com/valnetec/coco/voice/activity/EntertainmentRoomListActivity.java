/*
 * Shows EntertainmentRoomListFragment for the room type string passed to start. The fragment is
 * added only on a fresh start; after recreation the one the fragment manager restored is kept.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.fragment.EntertainmentRoomListFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class EntertainmentRoomListActivity extends BaseFinishActivity {

    public static void start(Context context, String roomType) {
        Intent intent = new Intent(context, EntertainmentRoomListActivity.class);
        intent.putExtra("room_type", roomType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entertainment_room_list);
        if (savedInstanceState == null) {
            // A missing "room_type" extra yields null, which is passed unchanged to the fragment.
            String roomType = getIntent().getStringExtra("room_type");
            EntertainmentRoomListFragment fragment = EntertainmentRoomListFragment.newInstance(roomType);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }
}
