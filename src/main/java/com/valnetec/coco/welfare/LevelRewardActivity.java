/*
 * Shows a grid of level rewards and a detail panel where one level's reward can be claimed. On
 * create it binds the views, sets up the level grid adapter and asks WelfareManager to load
 * rewards for the user's current level, showing a loading dialog. Helper classes reach private
 * state through the static accessors: showDetail fills and opens the panel, and hideDetailOf
 * closes it. The level on display is kept as the action button's tag. A claim tap reads that tag
 * to know which level to request, and the tag is cleared whenever the panel closes.
 */
package com.valnetec.coco.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;

import java.util.ArrayList;

import unnamed.AccountManager;
import unnamed.DetailPanelTouchListener;
import unnamed.LevelRewardStatCallback;
import unnamed.LevelRewardGridAdapter;
import unnamed.CurrencyAmount;
import unnamed.ReceiveRewardCallback;
import unnamed.RewardGridAdapter;
import unnamed.RewardItem;
import unnamed.RewardItemAdapter;
import unnamed.RewardItemClickListener;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;
import unnamed.AccountInfo;
import unnamed.WelfareManager;

public class LevelRewardActivity extends BaseFinishActivity implements View.OnClickListener {


    /**
     * Starts the activity with no extras; everything shown is loaded for the current account.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LevelRewardActivity.class);
        context.startActivity(intent);
    }

    // Accessors for the helper classes that work on this activity.
    public static LevelRewardGridAdapter getRewardAdapter(LevelRewardActivity activity) {
        return activity.rewardAdapter;
    }

    public static void callShowDetail(LevelRewardActivity activity, int state, Integer level, ArrayList rewards) {
        activity.showDetail(state, level, rewards);
    }

    public static int getUserLevel(LevelRewardActivity activity) {
        return activity.getCurrentLevel();
    }

    private GridView rewardGrid,itemGrid;
    private TextView actionButton;
    private RewardItemAdapter itemAdapter;
    private LevelRewardGridAdapter rewardAdapter;

    private ImageView statusIcon;
    private View detailPanel,closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);

        // Must run first, because checkShowVoiceTeamBar uses rewardGrid and itemGrid, which are
        // looked up here.
        showKickDialogIfNeeded();
        checkShowVoiceTeamBar();

    }

    /**
     * Binds the title back button, both grids, the detail panel with its touch listener, the close
     * button, the status icon and the claim button.
     */
    private void showKickDialogIfNeeded() {
        if (getTitleBar() != null) {
            getTitleBar().setLeftImageClickListener(new unnamed.BackClickListener(this));
        }

        rewardGrid = (GridView)findViewById(R.id.reward_grid);
        detailPanel = findViewById(R.id.reward_detail);
        detailPanel.setOnTouchListener(new DetailPanelTouchListener(this));
        itemGrid = (GridView)findViewById(R.id.reward_item_grid);
        closeButton = findViewById(R.id.detail_close);
        closeButton.setOnClickListener(this);
        statusIcon = (ImageView)findViewById(R.id.receive_status);
        actionButton = (TextView)findViewById(R.id.backpack);
        actionButton.setOnClickListener(this);
    }

    private void checkShowVoiceTeamBar() {
        rewardAdapter = new LevelRewardGridAdapter(this, this);
        rewardGrid.setAdapter(rewardAdapter);
        rewardGrid.setOnItemClickListener(itemClickListener);
        ToastUtil.showLoadingDialog(this);
        // Passes the current level, which is -1 when no user is signed in.
        ServiceLocator.get(WelfareManager.class).loadLevelRewards(getCurrentLevel(), new LevelRewardStatCallback(this, this));
        itemAdapter = new RewardItemAdapter(this);
        itemGrid.setAdapter(itemAdapter);
    }

    /**
     * Falls back to -1 when the account manager has no current user.
     */
    private int getCurrentLevel() {
        AccountInfo info = ServiceLocator.get(AccountManager.class).getCurrentUser();
        return info != null ? info.getLevel() : -1;
    }

    /**
     * A field initializer runs at construction, so the listener already exists when
     * checkShowVoiceTeamBar registers it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new RewardItemClickListener(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open detail panel and consumes the key; only when the panel is
        // hidden does the default handling run.
        if(keyCode == KeyEvent.KEYCODE_BACK && isDetailVisible()) {
            hideDetail();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The tag is null until showDetail sets a level, and again after hideDetail.
        Object tag = actionButton.getTag();
        switch (v.getId()) {
            case R.id.detail_close:
                hideDetail();
            break;
            case R.id.backpack:
                // A null or non-Integer tag means no level is selected, so the tap does nothing.
                if(tag != null && tag instanceof Integer) {
                    updateVoiceTeamTitle((Integer)tag);
                }
            break;
        }
    }

    private void updateVoiceTeamTitle(int level) {
        ToastUtil.showLoadingDialog(this);
        // Sends both the user's current level and the chosen level; the callback also receives the
        // chosen level.
        ServiceLocator.get(WelfareManager.class).receiveLevelReward(getCurrentLevel(), level, new ReceiveRewardCallback(this, this, level));
    }

    private boolean isDetailVisible() {
        return detailPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * States 1, 2 and 3 each set the status icon and the button's look, clickability and text; any
     * other value leaves the previous look. The tag is set even when rewards is null, but the
     * panel opens only for a non-empty list.
     */
    private void showDetail(int state, Integer level, ArrayList<RewardItem> rewards) {

        switch (state) {

            case 1:
                statusIcon.setImageResource(R.drawable.ic_received);
                actionButton.setBackgroundResource(R.drawable.bg_receiving);
                actionButton.setClickable(false);
                actionButton.setText("已领取");
                break;

            case 2:
                statusIcon.setImageResource(R.drawable.ic_received);
                actionButton.setBackgroundResource(R.drawable.bg_receive_reward);
                // Only state 2 leaves the button clickable, so only then can a tap reach onClick
                // and start a claim.
                actionButton.setClickable(true);
                actionButton.setText("马上领取");
                break;

            case 3:
                statusIcon.setImageResource(R.drawable.ic_received_not);
                actionButton.setBackgroundResource(R.drawable.bg_receiving);
                actionButton.setClickable(false);
                actionButton.setText("升级后才能领取哦");
                break;
        }
        actionButton.setTag(level);

        if(rewards != null) {

            int size = rewards.size();
            if(size <= 0) {
                // An empty list shows a toast and leaves the panel closed.
                ToastUtil.showToast("加载失败，请稍后再试");
            } else {
                final int itemWidth = getResources().getDimensionPixelSize(R.dimen.gift_item_width);
                final int itemHeight = getResources().getDimensionPixelSize(R.dimen.gift_item_height);

                // Sizes the grid to its content: 3 items give 3 columns of itemWidth in one row,
                // while 5 to 8 items give 4 columns and a height of two rows.
                if(size > 4) {
                    itemGrid.setNumColumns(4);
                    setGridWidth(itemWidth * 4);
                    setGridHeight(itemHeight * 2);
                } else {
                    itemGrid.setNumColumns(size);
                    setGridWidth(itemWidth * size);
                    setGridHeight(itemHeight);
                }

                // Copies the rewards into a new CurrencyAmount list before handing it to the
                // adapter.
                itemAdapter.setItems(new ArrayList<CurrencyAmount>(rewards));
                itemAdapter.notifyDataSetChanged();
                detailPanel.setVisibility(View.VISIBLE);


            }
        }


    }

    private void setGridWidth(int width) {
        // Changes the existing params in place, then passes them back so the view requests a new
        // layout.
        itemGrid.getLayoutParams().width = width;
        itemGrid.setLayoutParams(itemGrid.getLayoutParams());
    }

    private  void setGridHeight(int height) {
        itemGrid.getLayoutParams().height = height;
        itemGrid.setLayoutParams(itemGrid.getLayoutParams());
    }

    private void hideDetail() {
        detailPanel.setVisibility(View.GONE);
        // Clearing the tag stops a later claim tap from acting on a level that is no longer shown.
        actionButton.setTag(null);
    }

    public static void hideDetailOf(LevelRewardActivity activity) {
        activity.hideDetail();
    }
}
