/*
 * Full-screen overlay that shows a grid of reward amounts with a banner, a close button and an
 * obtain button. showResult picks the banner and button look from a result type (1 to 5), sizes
 * the grid from the item count, loads the data into the adapter and makes the view visible. The
 * type and a caller-supplied flag are kept for later reads through getters. Button clicks go to
 * the RewardResultListener when one is set; without one, close only hides the view and obtain does
 * nothing.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;

import unnamed.CurrencyAmount;
import unnamed.RewardItemAdapter;
import unnamed.RewardResultListener;
import unnamed.RewardResultTouchListener;
import unnamed.ToastDialogUtil;

public class RewardResultView extends RelativeLayout implements View.OnClickListener {

    private RewardItemAdapter adapter;
    /**
     * Both are recorded by showResult for a known type and cleared for an unknown one; a null or
     * empty result leaves them unchanged.
     */
    private Object rewardFlag;
    private int resultType;
    private GridView rewardGrid;
    private View closeButton;
    private ImageView banner;
    private TextView obtainButton;
    private RewardResultListener rewardListener;

    public RewardResultView(Context context) {
        this(context, null);
    }

    public RewardResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardResultView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_reward_result_layout, this, true);

        // Forces MATCH_PARENT in both directions, whether or not params already exist.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (params.width != ViewGroup.LayoutParams.MATCH_PARENT
                || params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }

        // Translucent black backdrop; the touch listener receives this view.
        setBackgroundColor(0xCC000000);
        setOnTouchListener(new RewardResultTouchListener(this));

        rewardGrid = (GridView) findViewById(R.id.level_reward_result_grid_view);

        closeButton = findViewById(R.id.level_reward_obtain_result_close);
        closeButton.setOnClickListener(this);
        banner = (ImageView) findViewById(R.id.level_reward_obtain_banner);
        obtainButton = (TextView) findViewById(R.id.level_reward_btn_obtain);
        obtainButton.setOnClickListener(this);

        initAdapter();
    }

    /**
     * Replaces the adapter created in the constructor; setPropPrefix, getRewardData and showResult
     * all use whichever adapter is current.
     */
    public void setAdapter(RewardItemAdapter adapter) {
        this.adapter = adapter;
        rewardGrid.setAdapter(adapter);
    }

    private void initAdapter() {
        adapter = new RewardItemAdapter(getContext());
        rewardGrid.setAdapter(adapter);
    }

    public void setPropPrefix(String prefix) {
        adapter.setPrefix(prefix);
    }

    public void setOnRewardEventListener(RewardResultListener l) {
        rewardListener = l;
    }

    public void setGridOnItemClickListener(AdapterView.OnItemClickListener listener) {
        rewardGrid.setOnItemClickListener(listener);
    }

    public Object getRewardFlag() {
        return rewardFlag;
    }

    public ArrayList<CurrencyAmount> getRewardData() {
        // Returns whatever the current adapter holds, cast to the list type.
        return (ArrayList<CurrencyAmount>) adapter.getItems();
    }

    public int getResultType() {
        return resultType;
    }

    public boolean isShowing() {
        // INVISIBLE also counts as not showing.
        return getVisibility() == View.VISIBLE;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void hideCloseButton() {
        View view = findViewById(R.id.level_reward_obtain_result_close);
        view.setVisibility(View.GONE);
    }

    public void showResult(int resultType, Object rewardFlag, ArrayList<CurrencyAmount> result) {
        // On a null or empty result only a toast appears; the previous type, flag, grid data and
        // visibility stay as they were.
        if(result == null || result.isEmpty()) {
            ToastDialogUtil.showToast("加载失败，请稍后再试");
            return;
        }

        switch (resultType) {
            // Types 1 and 3 make the obtain button non-clickable, so onClick is not called for it;
            // types 2, 4 and 5 enable it.
            case 1:
                banner.setImageResource(R.drawable.chest_level_up);
                obtainButton.setBackgroundResource(R.drawable.bg_c3_r3);
                obtainButton.setClickable(false);
                obtainButton.setText("已领取");
                break;
            case 2:
                banner.setImageResource(R.drawable.chest_level_up);
                obtainButton.setBackgroundResource(R.drawable.bg_c1_c14_r3);
                obtainButton.setClickable(true);
                obtainButton.setText("马上领取");
                break;
            case 3:
                banner.setImageResource(R.drawable.chest_reward);
                obtainButton.setBackgroundResource(R.drawable.bg_c3_r3);
                obtainButton.setClickable(false);
                obtainButton.setText("升级后才能领取哦");
                break;
            case 4:
                banner.setImageResource(R.drawable.bg_words);
                obtainButton.setBackgroundResource(R.drawable.bg_c1_c14_r3);
                obtainButton.setClickable(true);
                obtainButton.setText("确定");
                break;
            case 5:
                banner.setImageResource(R.drawable.bg_words1);
                obtainButton.setBackgroundResource(R.drawable.bg_c1_c14_r3);
                obtainButton.setClickable(true);
                obtainButton.setText("确定");
                break;
            // An unknown type clears the recorded type and flag but leaves the grid and visibility
            // untouched.
            default:
                this.resultType = 0;
                this.rewardFlag = null;
                return;
        }

        this.resultType = resultType;
        this.rewardFlag = rewardFlag;
        int itemCount = result.size();
        final int width = getResources().getDimensionPixelSize(R.dimen.level_reward_content_item_width);
        final int height = getResources().getDimensionPixelSize(R.dimen.level_reward_content_item_height);

        // Above 4 items the grid stays 4 columns wide and two rows high, e.g. 6 items give width*4
        // by height*2; otherwise one row of itemCount columns, e.g. 3 items give width*3 by
        // height.
        if(itemCount > 4) {
            rewardGrid.setNumColumns(4);
            setRewardGridWidth(width * 4);
            setRewardGridHeight(height * 2);
        } else {
            rewardGrid.setNumColumns(itemCount);
            setRewardGridWidth(itemCount * width);
            setRewardGridHeight(height);
        }

        // Data is loaded after the grid is sized, and the view is shown last.
        adapter.setItems(result);
        adapter.notifyDataSetChanged();

        setVisibility(View.VISIBLE);
    }

    private void setRewardGridWidth(int width) {
        // The params object is changed in place and then passed back, because setLayoutParams is
        // what requests a new layout.
        rewardGrid.getLayoutParams().width = width;
        rewardGrid.setLayoutParams(rewardGrid.getLayoutParams());
    }

    private void setRewardGridHeight(int height) {
        rewardGrid.getLayoutParams().height = height;
        rewardGrid.setLayoutParams(rewardGrid.getLayoutParams());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.level_reward_obtain_result_close) {
            // With a listener set, closing is left to it and the view is not hidden here.
            if (rewardListener != null) {
                rewardListener.onClose();
            } else {
                hide();
            }
        } else if (id == R.id.level_reward_btn_obtain) {
            // Without a listener, the obtain button has no effect.
            if (rewardListener != null) {
                rewardListener.onObtain();
            }
        }
    }
}
