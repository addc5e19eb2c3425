/*
 * Shows a full-screen overlay that lists treasure rewards in a grid and hides it again when the
 * obtain button is tapped. The constructor inflates the layout, attaches a default adapter to the
 * grid and wires the button to onClick. showRewards sizes the grid to the item count, loads the
 * list into whichever adapter is current and makes the view visible. hide and the button both set
 * the view to GONE.
 */
package com.valnetec.common.game.wolf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.valnetec.common.R;

import java.util.List;

import unnamed.RewardViewTouchListener;
import unnamed.TreasureRewardAdapter;
import unnamed.ToastDialogUtil;
import unnamed.WolfTreasureInfo;

public class WolfTreasureRewardView extends RelativeLayout implements View.OnClickListener
{
	private GridView rewardGrid;
	private TreasureRewardAdapter adapter;
	private View obtainButton;

	public WolfTreasureRewardView(Context context)
	{
		this(context, null);
	}

	public WolfTreasureRewardView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public WolfTreasureRewardView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.wolf_treasure_reward_layout, this, true);
		// Translucent black backdrop: the high byte 0xcc is the alpha channel of Android's ARGB
		// color int.
		setBackgroundColor(0xcc000000);
		setOnTouchListener(new RewardViewTouchListener(this));
		rewardGrid = (GridView) findViewById(R.id.level_reward_result_grid_view);
		obtainButton = findViewById(R.id.level_reward_btn_obtain);
		obtainButton.setOnClickListener(this);
		initAdapter();
	}

	/**
	 * Replaces the default adapter built in the constructor; showRewards fills whichever adapter
	 * was set last.
	 */
	public void setAdapter(TreasureRewardAdapter adapter)
	{
		this.adapter = adapter;
		rewardGrid.setAdapter(adapter);
	}

	private void initAdapter()
	{
		adapter = new TreasureRewardAdapter(getContext());
		rewardGrid.setAdapter(adapter);
	}

	public void hide()
	{
		setVisibility(View.GONE);
	}

	public void showRewards(List<WolfTreasureInfo> wolfTreasureInfoList)
	{
		// A null or empty list only shows a failure toast and leaves the current visibility
		// unchanged.
		if(wolfTreasureInfoList == null || wolfTreasureInfoList.isEmpty())
		{
			ToastDialogUtil.showToast("加载失败，请稍后再试");
			return;
		}
		int count = wolfTreasureInfoList.size();
		int itemWidth = getResources().getDimensionPixelSize(R.dimen.wolf_treasure_item_width);
		int itemHeight = getResources().getDimensionPixelSize(R.dimen.wolf_treasure_item_height);
		// Columns cap at four. Six items give 4 columns, a width of 4 × itemWidth and a height of
		// 2 × itemHeight. Three items give 3 columns, a width of 3 × itemWidth and one row's
		// height.
		if(count > 4)
		{
			rewardGrid.setNumColumns(4);
			setRewardGridWidth(itemWidth * 4);
			setRewardGridHeight(itemHeight * 2);
		} else
		{
			rewardGrid.setNumColumns(count);
			setRewardGridWidth(itemWidth * count);
			setRewardGridHeight(itemHeight);
		}
		adapter.setItems(wolfTreasureInfoList);
		adapter.notifyDataSetChanged();
		setVisibility(View.VISIBLE);
	}

	private void setRewardGridWidth(int width)
	{
		rewardGrid.getLayoutParams().width = width;
		rewardGrid.setLayoutParams(rewardGrid.getLayoutParams()); //不重新设置无效
	}

	private void setRewardGridHeight(int height)
	{
		rewardGrid.getLayoutParams().height = height;
		rewardGrid.setLayoutParams(rewardGrid.getLayoutParams()); //不重新设置无效
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.level_reward_btn_obtain)
		{
			hide();
		}
	}
}
