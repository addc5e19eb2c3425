/*
 * Lists contacts tied to one game. start() passes the game id as an int extra, and onCreate
 * forwards it to the list fragment placed in layout_content.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.find.SameGZContactListFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class SameGZContactListActivity extends BaseFinishActivity {

    public static void start(Context context, int game_id) {
        Intent intent = new Intent(context, SameGZContactListActivity.class);
        intent.putExtra("game_id", game_id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_frame_model);

        // The value is -1 when the intent carries no game_id, and it is passed to the fragment
        // unchanged.
        int game_id = getIntent().getIntExtra("game_id", -1);

        // The id is read on every onCreate, but the fragment is built only on a fresh start
        // because recreation restores the existing one.
        if (savedInstanceState == null) {
            SameGZContactListFragment fragment = SameGZContactListFragment.newInstance(game_id);
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }
}
