/*
 * Shows the score reward explanation screen: start launches it through
 * ToastDialogUtil.startPluginActivity with no extras, and onCreate inflates the layout, then
 * titles the bar and makes its left image close the screen through WolfScoreDetailCloseListener.
 */
package com.valnetec.common.game.wolf;

import com.valnetec.common.R;

import android.content.Context;
import android.os.Bundle;

import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.WolfScoreDetailCloseListener;
import unnamed.ToastDialogUtil;

/**
 * 游戏积分说明详情
 */
public class WolfScoreDetailActivity extends BaseFinishActivity {

    public static void start(Context context) {
        ToastDialogUtil.startPluginActivity(context, WolfScoreDetailActivity.class, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wolf_score_detail);
        // Must follow setContentView, because installSlider looks up the title bar inside the
        // inflated layout.
        installSlider();
    }

    private void installSlider() {

        final CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("狼人杀积分奖励说明");
        titleBar.setLeftImageClickListener(new WolfScoreDetailCloseListener(WolfScoreDetailActivity.this));
    }
}
