/*
 * Shows a full-screen dialog listing the rewards for one rank. Callers set rank, title and rewards
 * through the setters before the view is built. onViewCreated then writes the rank caption on the
 * title image, loads or hides the title area, and hands the rewards to a grid adapter. The three
 * values survive recreation through onSaveInstanceState and onCreate.
 */
package com.valnetec.common.rank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadHelper;
import unnamed.RewardGridAdapter;
import unnamed.RewardItem;

public class RankRewardDialog extends FixedDialogFragment {

    private int rank;
    private String title;
    private List<RewardItem> rewards;
    private RankRewardTitleImageView titleIcon;
    private ImageView vestImage;
    private GridView rewardGrid;

    private RewardGridAdapter adapter;

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Ranks 0 through 10 become single Chinese numerals, and anything else, negative or above 10,
     * falls back to decimal digits. So rank 3 gives the caption 第三名奖励 and rank 25 gives 第25名奖励.
     */
    private static String rankToChinese(int rank) {
        switch (rank) {
            case 0:
                return "零";
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            case 10:
                return "十";
            default:
                return String.valueOf(rank);
        }
    }

    public void setRewards(List<RewardItem> rewards) {
        this.rewards = rewards;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        // A dialog rebuilt after a configuration change gets its rank, title and rewards back.
        if (savedInstanceState != null) {
            rank = savedInstanceState.getInt("rank");
            title = savedInstanceState.getString("title");
            rewards = (List<RewardItem>) savedInstanceState.getSerializable("rewards");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("rank", rank);
        outState.putString("title", title);
        // The list is copied into an ArrayList because putSerializable needs a Serializable value
        // and the List interface does not guarantee one; a null list is stored as null.
        outState.putSerializable("rewards", rewards == null ? null : new ArrayList<>(rewards));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.global_rank_reward_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleIcon = (RankRewardTitleImageView) findView(R.id.rank_reward_title_icon);
        vestImage = (ImageView) findView(R.id.rank_reward_vest);
        rewardGrid = (GridView) findView(R.id.rank_reward_grid_view);
        titleIcon.setTitleText(String.format("第%s名奖励", rankToChinese(rank)));
        // A null or empty title hides the whole title background. Otherwise the title string
        // itself is passed to ImageLoadHelper.displayHeadImage together with the vest image view
        // and R.color.transparent.
        if (TextUtils.isEmpty(title)) {
            findView(R.id.rank_reward_title_bg).setVisibility(View.GONE);
        } else {
            ImageLoadHelper.displayHeadImage(title, vestImage, R.color.transparent);
        }

        // The adapter is rebuilt on every view creation with whatever rewards list is held at that
        // moment, so calling setRewards afterwards does not reach the grid.
        adapter = new RewardGridAdapter(getActivity());
        rewardGrid.setAdapter(adapter);
        adapter.setItems(rewards);
        adapter.notifyDataSetChanged();


    }
}
