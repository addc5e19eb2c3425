/*
 * Hosts the profile editing screen in one container and closes itself when back is pressed on that
 * first screen. The fragment is created only on a fresh start and is put on the back stack, so the
 * count is 1 while it is the only screen.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;
import com.valnetec.common.base.BaseActivity;

public class SelfProfileUpdateActivity extends BaseActivity {
    private static final String TAG = SelfProfileUpdateActivity.class.getSimpleName();

    public static void start(Context context) {
        Intent intent = new Intent(context, SelfProfileUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903093);

        if (savedInstanceState == null) {
            SelfProfileUpdateFragment fragment = new SelfProfileUpdateFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {

        int backStackCount = this.getSupportFragmentManager().getBackStackEntryCount();

        // A count of 1 or less means only the profile screen is left, so popping it would show an
        // empty container; the activity finishes instead.
        if (backStackCount <= 1) {
            finish();
        } else {
            this.getSupportFragmentManager().popBackStack();
        }
    }
}
