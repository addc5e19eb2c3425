/*
 * Hosts the global ranking screen: start launches it, and onCreate inflates the layout, sets up
 * the title bar and puts a GlobalRankListFragment into the container through addFragment. Every
 * added fragment is pushed onto the back stack, including the first one. onKeyDown relies on that:
 * the back key pops the stack while more than one entry remains, and finishes the activity
 * otherwise.
 */
package com.valnetec.coco.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.rank.fragment.GlobalRankListFragment;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.TitleLeftClickListener;
import unnamed.GlobalRankTipsClickListener;

public class GlobalRankListActivity extends BaseFinishActivity {

    /**
     * Builds an explicit intent with no extras, so the caller only has to supply a context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GlobalRankListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_rank);
        // Must follow setContentView, because findViewById searches the inflated layout; called
        // earlier it would return null and the title bar calls would throw.
        initTitleBar();

        GlobalRankListFragment fragment = new GlobalRankListFragment();
        addFragment(fragment);
    }

    protected void initTitleBar() {
        CommonTitleBar commonTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        commonTitleBar.setMiddleTitle("排行榜");
        commonTitleBar.setRightImageResource(R.drawable.tips);
        // The right image gets a resource and a click listener but is set to GONE, so
        // GlobalRankTipsClickListener only receives taps after the visibility is changed.
        commonTitleBar.setRightImageVisible(View.GONE);
        commonTitleBar.setRightImageClickListener(new GlobalRankTipsClickListener(this));
        commonTitleBar.setLeftImageClickListener(new TitleLeftClickListener(this));
    }

    @Override
    public void addFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fm = getSupportFragmentManager()
                    .beginTransaction();
            // Even the first fragment goes on the back stack, which is why onKeyDown compares the
            // count with 1 and not 0.
            fm.addToBackStack(null);
            fm.add(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK  // 返回键
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With only the list fragment added the count is 1, so the activity finishes instead
            // of popping, which would leave the container empty. Returning true consumes the key,
            // so the default back handling does not run as well.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
