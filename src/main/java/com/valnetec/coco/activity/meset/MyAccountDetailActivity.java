/*
 * Opens the signed-in user's own profile screen. start() builds the intent, and launch() only
 * delegates to it. On a fresh launch, onCreate places a new MyAccountDetailFragment in
 * fl_container of activity_my_account_detail.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * 我的资料: hosts the signed-in user's own profile page (MyAccountDetailFragment).
 */
public class MyAccountDetailActivity extends BaseFinishActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyAccountDetailActivity.class);
        // A context that is not an Activity has no task to join, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        start(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_detail);
        // After recreation the fragment manager restores the existing fragment, so one is added
        // only on the first creation.
        if (savedInstanceState == null) {
            MyAccountDetailFragment fragment = new MyAccountDetailFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }
}
