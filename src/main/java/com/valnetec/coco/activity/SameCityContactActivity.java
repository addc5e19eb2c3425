/*
 * Shows the same-city contact list in a single container and handles back through the fragment
 * back stack. The first fragment is added only on a fresh start and is itself put on the back
 * stack. Because of that, back pops only while more than one entry exists, and otherwise closes
 * the activity instead of leaving an empty container.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.contact.SameCityContactFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 * 同城好友
 */
public class SameCityContactActivity extends BaseFinishActivity{
    public static void start(Context context){
        Intent intent = new Intent(context, SameCityContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903906);
        if (savedInstanceState == null) {
            addFragment(SameCityContactFragment.newInstance());
        }
    }

    @Override
    public void addFragment(Fragment fragment){
        if (fragment != null){
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.fl_container,fragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // A back key with a null event is also accepted; the null check comes first, so getAction
        // is never called on a null event.
        if (((keyCode == KeyEvent.KEYCODE_BACK && event == null) ||
                (keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
            int backStackCount = this.getSupportFragmentManager().getBackStackEntryCount();
            // A count of 1 means only the initial list is showing, so the activity closes rather
            // than popping it.
            if (backStackCount > 1) {
                this.getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }

            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


}
