/*
 * Hosts GameRoomListFragment full-screen, with root window insets turned off and swipe-back
 * disabled.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.fragment.GameRoomListFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class GameRoomListActivity extends BaseFinishActivity {

    public static void start(Context context, int gameInfoId) {
        Intent intent = new Intent(context, GameRoomListActivity.class);
        intent.putExtra("gameInfoId", gameInfoId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_room_list);
        setRootFitsSystemWindows(false);
        // Only on a fresh start; on recreation the restored fragment is reused rather than stacked
        // twice.
        if (savedInstanceState == null) {
            GameRoomListFragment fragment = GameRoomListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }
}
