/*
 * Shows the privacy access authorization fragment and passes it the launching intent's from_where
 * extra.
 */
package com.valnetec.coco.activity.meset;

import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.meset.PrivacyAccessAuthFragment;
import com.valnetec.common.base.BaseFinishActivity;

/**
 *  隐私访问授权
 */
public class PrivacyAccessAuthActivity extends BaseFinishActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_module_content);
        super.onCreate(savedInstanceState);

        // The key is from_where, not the where_from read by other screens in this package, so
        // callers must use this spelling; a missing extra gives null.
        String whereFrom = getIntent().getStringExtra("from_where");
        // The fragment is built only on a fresh start; a recreated activity gets it back from the
        // fragment manager.
        if (savedInstanceState == null) {
            PrivacyAccessAuthFragment fragment = PrivacyAccessAuthFragment.newInstance(whereFrom);
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
        }
    }
}
