/*
 * Hosts the global ranking screen. onCreate sets the layout, prepares a title bar whose right-hand
 * "说明" button starts hidden and whose left image closes the screen, then adds a
 * GlobalRankListFragment to fragment_container. As RankDataListener, the activity is told which
 * tab's icon array is current and switches the right button's visibility and click listener to
 * match. Back presses pop added fragments and finish the activity once only the first fragment is
 * left. start opens the screen either through the DLProxyActivity plug-in proxy or with a plain
 * intent.
 */
package com.valnetec.common.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.GlobalRankCloseClickListener;
import unnamed.PlatformUtils;
import unnamed.RankDataListener;
import unnamed.RankExplainType1ClickListener;
import unnamed.RankExplainType2ClickListener;
import unnamed.RankExplainType3ClickListener;
import unnamed.RankPagerAdapter;
import unnamed.ScoreDetailClickListener;

public class GlobalRankListActivity extends BaseFinishActivity implements RankDataListener {

    private CommonTitleBar titleBar;
    /**
     * Each tab kind has its listener built once with the activity; onItemsChanged only swaps which
     * one the right-hand button uses.
     */
    private View.OnClickListener defaultRightClickListener = new ScoreDetailClickListener(this);
    private View.OnClickListener ruleRightClickListener = new RankExplainType2ClickListener(this);
    private View.OnClickListener helpRightClickListener = new RankExplainType1ClickListener(this);

    private View.OnClickListener shareRightClickListener = new RankExplainType3ClickListener(this);

    /**
     * Inside a DLProxyActivity, the intent targets the proxy again and passes the plugin package
     * and this class name as "extra.package" and "extra.class"; otherwise the activity is started
     * directly.
     */
    public static void start(Context context) {
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", GlobalRankListActivity.class.getName());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, GlobalRankListActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Matches data by reference against RankPagerAdapter's static icon arrays, so only the very
     * same array instance selects a branch; an equal copy falls through to the final else and
     * hides the button. The wishing, intimacy and medal tabs hide it as well.
     */
    @Override
    public void onItemsChanged(int position, int[] data) {
        //VISIBLE = 0; INVISIBLE = 4; GONE = 8;
        if (data == RankPagerAdapter.richTabIcons) {
            titleBar.setRightTvVisible(View.VISIBLE);
            titleBar.setRightTvClickListener(helpRightClickListener);
        } else if (data == RankPagerAdapter.charmTabIcons) {
            titleBar.setRightTvVisible(View.VISIBLE);
            titleBar.setRightTvClickListener(ruleRightClickListener);
        } else if (data == RankPagerAdapter.wishingTabIcons) {
            titleBar.setRightTvVisible(View.GONE);
        } else if (data == RankPagerAdapter.wolfTabIcons) {
            titleBar.setRightTvVisible(View.VISIBLE);
            titleBar.setRightTvClickListener(defaultRightClickListener);
        } else if (data == RankPagerAdapter.bullFightTabIcons) {
            titleBar.setRightTvVisible(View.VISIBLE);
            titleBar.setRightTvClickListener(shareRightClickListener);
        } else if (data == RankPagerAdapter.intimacyTabIcons) {
            titleBar.setRightTvVisible(View.GONE);
        } else if (data == RankPagerAdapter.medalTabIcons) {
            titleBar.setRightTvVisible(View.GONE);
        } else {
            titleBar.setRightTvVisible(View.GONE);
        }
    }

    @Override
    protected boolean isSliderEnabled() {
        // On the SDK platform the slide-to-finish behaviour is turned off; elsewhere the base
        // class decides.
        if (PlatformUtils.isSdkPlatform()) {
            return false;
        }
        return super.isSliderEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_rank_list);
        initViews();
        // initViews runs first so that titleBar is bound before the fragment can report its first
        // tab through onItemsChanged.
        addFragment(new GlobalRankListFragment());
    }

    @Override
    protected void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("排行榜");
        titleBar.setRightTvText("说明");
        titleBar.setRightTvVisible(View.GONE);
        titleBar.setLeftImageClickListener(new GlobalRankCloseClickListener(this));
    }

    @Override
    public void addFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Every added fragment, the first one included, becomes a back-stack entry, and
            // onKeyDown relies on that count.
            transaction.addToBackStack(null);
            transaction.add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            int size = getSupportFragmentManager().getBackStackEntryCount();
            // With one entry left (the initial GlobalRankListFragment), back finishes the activity
            // instead of popping to an empty container; with more entries, only the top fragment
            // is removed. In both cases the key event is consumed.
            if (size <= 1) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
