/*
 * Hosts MyGiftsListFragment in the fragment container of a simple activity layout.
 */
package com.valnetec.common.gift;

import android.os.Bundle;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.me.MyGiftsListFragment;

public class MyGiftsListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gifts_list);

        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation, or in plugin mode, where it is always replaced.
        if (savedInstanceState == null || isPluginMode()) {
            MyGiftsListFragment fragment = MyGiftsListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }
}
