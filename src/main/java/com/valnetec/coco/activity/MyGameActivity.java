package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

/**
 * My games: hosts the followed-game list (MyFollowedGameFragment) and reloads it when a game
 * change has been answered.
 */
public class MyGameActivity extends BaseFinishActivity {
    private MyFollowedGameFragment gameFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyGameActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameFragment = new MyFollowedGameFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, gameFragment).commit();
    }

    /**
     * Reads the followed games again and shows them.
     */
    public static void reloadGames(MyGameActivity activity) {
        if (activity.gameFragment != null && activity.gameFragment.getView() != null) {
            activity.gameFragment.refreshGameList();
            activity.gameFragment.refreshListViewFor();
        }
    }
}
