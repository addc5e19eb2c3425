/*
 * Level-reward screen: a grid of rewards for the current account, with a result view shown over
 * it. onCreate binds the grid and the result view, attaches the adapter, shows a loading dialog
 * and requests the counter history for the current uid, which is answered through
 * LevelRewardExchangeCallback. Taps go to LevelRewardItemClickListener, and triggerClaimReward
 * sends a claim request for one index with its own callback. While the result view is showing,
 * Back hides it instead of leaving the screen.
 */
package com.valnetec.common.me.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.RewardResultView;

import unnamed.AccountInfo;
import unnamed.CounterApi;
import unnamed.LevelRewardClaimCallback;
import unnamed.LevelRewardExchangeCallback;
import unnamed.LevelRewardGridAdapter;
import unnamed.LevelRewardItemClickListener;
import unnamed.LevelRewardStateListener;
import unnamed.PlatformUtils;
import unnamed.RewardResultListener;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

/**
 * 福利中心——等级奖励
 */
public class LevelRewardActivity extends BaseFinishActivity {

    // 控件
    private GridView rewardGridView;
    private RewardResultView resultView;

	// 数据
    private LevelRewardGridAdapter rewardAdapter;

	// 监听器
    private RewardResultListener resultListener = new LevelRewardStateListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new LevelRewardItemClickListener(this);

    /**
     * Static accessors let code outside the instance reach the adapter, the result view, the uid
     * and the claim request.
     */
    public static LevelRewardGridAdapter getRewardAdapter(LevelRewardActivity activity) {
        return activity.rewardAdapter;
    }

    public static void triggerClaimReward(LevelRewardActivity activity, int itemId) {
        activity.claimReward(itemId);
    }

    public static RewardResultView getResultView(LevelRewardActivity activity) {
        return activity.resultView;
    }

    /**
     * Returns the current account uid, or -1 with no account.
     */
    public static int getCurrentUidOf(LevelRewardActivity activity) {
        return activity.getCurrentUid();
    }

    /**
     * A DLProxyActivity context gets a proxy intent that names the plugin package and this class;
     * any other context starts this activity directly. No extras are sent, because the uid is read
     * from the current account.
     */
    public static void startLevelReward(Context activity) {
        if (activity instanceof DLProxyActivity) {
            Intent intent = new Intent(activity, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) activity).getPluginPackageName());
            intent.putExtra("extra.class", LevelRewardActivity.class.getName());
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, LevelRewardActivity.class));
        }
    }

    @Override
    protected boolean isSliderEnabled() {
        return PlatformUtils.isSdkPlatform() ? false : super.isSliderEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_reward);
        enableBackButton(true);
        // installSlider must come first, because loadRewards sets the adapter and the click
        // listener on rewardGridView, which installSlider looks up.
        installSlider();                    // 初始化控件
        loadRewards();                      // 加载奖励列表
    }

    // 初始化控件
    private void installSlider() {
        rewardGridView = (GridView) findViewById(R.id.level_reward_grid_view);

        resultView = (RewardResultView) findViewById(R.id.level_reward_obtain_result_view);
        // The result view reports its events to LevelRewardStateListener, which was created with
        // this activity.
        resultView.setOnRewardEventListener(resultListener);
    }

    // 加载奖励列表
    private void loadRewards() {
        rewardAdapter = new LevelRewardGridAdapter(this, getActivity());
        rewardGridView.setAdapter(rewardAdapter);
        rewardGridView.setOnItemClickListener(itemClickListener);

        ToastDialogUtil.showLoading((Context) getActivity());
        // With no account the uid is -1, and the request is still sent.
        ServiceLocator2.getService(CounterApi.class)
                .fetchCounterHistory(getCurrentUid(), new LevelRewardExchangeCallback(this, getActivity()));
    }

    // 当前账号的ID，无账号时为-1
    private int getCurrentUid() {
        AccountInfo accountInfo = ServiceLocator2.getService(UserManager.class).getCurrentAccount();
        return accountInfo != null ? accountInfo.getUid() : -1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        // Back is consumed (returns true) only to hide a showing result view; every other key, and
        // Back while the view is hidden, goes to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK && resultView.isShowing()) {
            resultView.hide();
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    // 领取等级奖励
    private void claimReward(int index) {
        // A loading dialog is shown first, as in loadRewards, and the same index is given both to
        // fetchCounterPage and to LevelRewardClaimCallback.
        ToastDialogUtil.showLoading((Context) getActivity());
        ServiceLocator2.getService(CounterApi.class)
                .fetchCounterPage(getCurrentUid(), index, new LevelRewardClaimCallback(this, getActivity(), index));
    }
}
