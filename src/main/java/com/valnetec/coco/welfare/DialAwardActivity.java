/*
 * Shows the dial-award screen: it sets the welfare layout, wires the title bar's back image to
 * BackClickListener, and adds DialAwardFragment on first creation.
 */
package com.valnetec.coco.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.DialAwardFragment;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.BackClickListener;

public class DialAwardActivity extends BaseFinishActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DialAwardActivity.class));
    }

    /**
     * Assigned only on first creation. After a recreation it stays null while the restored
     * fragment is displayed.
     */
    private DialAwardFragment awardFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_common);
        final CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        titleBar.setLeftImageClickListener(new BackClickListener(this));
        // This guard keeps a restored fragment instead of adding a second copy on top of it.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            final int layoutId = R.id.activity_list_empty_fragment_holder;
            awardFragment = DialAwardFragment.newInstance();
            ft.add(layoutId, awardFragment);
            // Unlike commit, this does not throw if the activity state is already saved; in that
            // case the add may be lost.
            ft.commitAllowingStateLoss();
        }
    }

}
