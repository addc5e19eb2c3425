/*
 * Hosts TTFragment in a plain frame layout, and start() opens it. The fragment is added only when
 * savedInstanceState is null, because after recreation the fragment manager restores the one
 * already added, and adding again would create a second copy.
 */
package com.valnetec.coco.team_topic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.fragment.TTFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class TTActivity extends BaseFinishActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        if (savedInstanceState == null) {
            TTFragment fragment = TTFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, TTActivity.class);
        ctx.startActivity(intent);
    }

}
