/*
 * Shows the werewolf game rules screen. launch starts it through
 * ToastDialogUtil.startPluginActivity, and onCreate inflates the rules layout, sets the title bar
 * text and hands the left image click to WolfGameDetailBackListener.
 */
package com.valnetec.common.game.wolf;

import android.content.Context;
import android.os.Bundle;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.ToastDialogUtil;
import unnamed.WolfGameDetailBackListener;

/**
 * 狼人杀游戏规则
 */
public class WolfGameDetailActivity extends BaseFinishActivity {
    public static void launch(Context context) {
        ToastDialogUtil.startPluginActivity(context, WolfGameDetailActivity.class, null);
    }

    /**
     * Returning false turns off swipe-to-close for this screen, leaving the title bar back image
     * to close it.
     */
    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.werewolf_room_game_detail);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("游戏说明");
        titleBar.setLeftImageClickListener(new WolfGameDetailBackListener(this));
    }

}
