package com.valnetec.common.me.welfare;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.DialAwardCloseListener;
import unnamed.PlatformUtils;

/**
 * 抽奖界面
 */
public class DialAwardActivity extends BaseFinishActivity {

    private SignAndDialAwardFragment awardFragment;

    @Override
    protected boolean isSliderEnabled() {
        // Sliding back is always off on the SDK platform.
        return PlatformUtils.isSdkPlatform() ? false : super.isSliderEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial_award);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setLeftImageClickListener(new DialAwardCloseListener(this));

        // On restore the fragment manager keeps the old fragment, so a new one is added only on
        // first creation or when isPluginMode asks for it; awardFragment stays null on a
        // plain restore.
        if(savedInstanceState == null || isPluginMode()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            awardFragment = SignAndDialAwardFragment.newInstance("url_dialaward");
            transaction.replace(R.id.fragment_container, awardFragment);
            // Allowing state loss keeps the commit from throwing if state was already saved.
            transaction.commitAllowingStateLoss();
        }
    }
}
