/*
 * Screen that hosts a RecommendFragment inside the container of the shared empty layout.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.contact.RecommendFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class RecommendActivity extends BaseFinishActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, RecommendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        int option = this.getIntent().getIntExtra("id", 0);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding another would stack a duplicate in
        // common_layout.
        if(savedInstanceState == null) {
            RecommendFragment mainFragment = new RecommendFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.common_layout, mainFragment).commit();
        }
    }
}
