/*
 * Hosts the followed-games list fragment and decides how the back key leaves the screen. onCreate
 * stores the caller's where_from extra, and onKeyDown reads it later. When one or no back-stack
 * entries remain, back finishes the activity, and it reports RESULT_OK only for two specific
 * callers. Otherwise back pops one fragment.
 */
package com.valnetec.coco.activity.meset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class MyFollowedGameActivity extends BaseFinishActivity {

    /**
     * Caller tag taken from the launching intent; it stays null when the intent has no where_from
     * extra.
     */
    private String whereFrom = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragmen);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            whereFrom = intent.getStringExtra("where_from");
        }

        addFragment(new MyFollowedGameFragment());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = true;
        // A null event is handled like a real press, so code can call onKeyDown(KEYCODE_BACK,
        // null) directly to trigger the same back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event == null) {
            // A count of 1 or less means only the first fragment remains, so back ends the
            // activity instead of popping.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                // isEmpty guards against null before equals, and only the from_find and
                // from_self_update callers receive RESULT_OK.
                if (!TextUtils.isEmpty(whereFrom) && (whereFrom.equals("from_find") || whereFrom.equals("from_self_update"))) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    finish();
                }
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                if (!TextUtils.isEmpty(whereFrom) && (whereFrom.equals("from_find") || whereFrom.equals("from_self_update"))) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    finish();
                }
            } else {
                getSupportFragmentManager().popBackStack();
            }

        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }
}
