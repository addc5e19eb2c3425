/*
 * Renders the five seats of the bull-fight panel. For each seat it shows either an add button,
 * when empty, or an occupied view whose badges depend on the panel's mode. Seat data comes from
 * getItemAt through getSeat, while mode, coin text and rate icons come from static
 * BullFightSeatPanel helpers. SeatClickListener applies the same empty-seat rule on taps.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.widget.BullFightSeatPanel;

public class BullFightSeatAdapter extends BaseListAdapter {
	
	final BullFightSeatPanel panel;
	
	/**
	 * -1 matches no position, so no seat glows until setSelectedIndex is called.
	 */
	private int selectedIndex = -1;

	public BullFightSeatAdapter(BullFightSeatPanel panel, Context context) {
		super(context);
		this.panel = panel;
	}

	/**
	 * Does not refresh the views; the new highlight appears only on the next getView pass.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	@Override
	public int getCount() {
		return 5;
	}

	public BullFightSeatInfo getSeat(int position) {
		return (BullFightSeatInfo)getItemAt(position);
	}

	@Override
	public Object getItem(int position) {
		return getSeat(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeatViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.list_item_bull_fight_seat_layout,
					parent, false);
			holder = new SeatViewHolder();
			holder.rateImage = (ImageView) convertView.findViewById(R.id.bull_fight_seat_rate);
			holder.addButton = (ImageView) convertView.findViewById(R.id.bull_fight_seat_added_btn);
			holder.headImage = (ImageView) convertView.findViewById(
					R.id.bull_fight_seat_head_image);
			holder.bankerImage = (ImageView) convertView.findViewById(
					R.id.bull_fight_seat_banker);
			holder.coinText = (TextView) convertView.findViewById(R.id.bull_fight_seat_coin_text);
			convertView.setTag(holder);
		} else {
			holder = (SeatViewHolder) convertView.getTag();
		}
		BullFightSeatInfo seat = getSeat(position);
		// A null seat or uid 0 counts as empty: only the add button is shown and every other view
		// is hidden.
		if (seat == null || seat.getUid() == 0) {
			holder.headImage.setVisibility(View.GONE);
			holder.bankerImage.setVisibility(View.GONE);
			holder.coinText.setVisibility(View.GONE);
			holder.rateImage.setVisibility(View.GONE);
			holder.addButton.setVisibility(View.VISIBLE);
		} else {
			holder.addButton.setVisibility(View.GONE);
			holder.headImage.setVisibility(View.VISIBLE);
			ImageLoadHelper.displayThumbnail(seat.getIconUrl(), holder.headImage,
					R.drawable.head_unkonw_r);
			if (seat.isWaitGame()) {
				holder.coinText.setText("等待");
			} else {
				holder.coinText.setText(BullFightSeatPanel.formatCoin(seat.getGameCoin()));
			}
			// Badge and head background are reset before the mode checks, so a recycled row never
			// keeps the previous seat's badge or glow.
			holder.bankerImage.setVisibility(View.GONE);
			holder.headImage.setBackground(null);
			// In modes 3 and 99, looting values 2 to 4 pick the matching multiplier icon and any
			// other value picks the plain icon. A value of 0 or less leaves the badge hidden from
			// the reset above.
			if (BullFightSeatPanel.getMode(panel) == 3 ||
					BullFightSeatPanel.getMode(panel) == 99) {
				if (seat.getLootingValue() > 0) {
					holder.bankerImage.setVisibility(View.VISIBLE);
				}
				switch (seat.getLootingValue()) {
				case 2:
					holder.bankerImage.setImageResource(R.drawable.icon2_qiang_x2);
					break;
				case 3:
					holder.bankerImage.setImageResource(R.drawable.icon2_qiang_x3);
					break;
				case 4:
					holder.bankerImage.setImageResource(R.drawable.icon2_qiang_x4);
					break;
				default:
					holder.bankerImage.setImageResource(R.drawable.icon2_qiang);
				}
			}
			// Only mode 99 highlights the seat at selectedIndex; other rows get a transparent
			// background.
			if (BullFightSeatPanel.getMode(panel) == 99) {
				if (position == selectedIndex) {
					holder.headImage.setBackgroundResource(R.drawable.icon_bankershine);
				} else {
					holder.headImage.setBackgroundResource(R.color.transparent);
				}
			}
			// Modes 4 and 5 mark the banker with badge and glow. The looting branch did not run in
			// these modes, so non-bankers keep the badge hidden.
			if (BullFightSeatPanel.getMode(panel) == 4 || 
					BullFightSeatPanel.getMode(panel) == 5) {
				if (seat.isBanker()) {
					holder.bankerImage.setImageResource(R.drawable.icon2_banker);
					holder.bankerImage.setVisibility(View.VISIBLE);
					holder.headImage.setBackgroundResource(R.drawable.icon_bankershine);
				} else {
					holder.headImage.setBackgroundResource(R.color.transparent);
				}
			}
			// The rate icon shows only in mode 5, and only when getRateIcon returns a positive
			// resource for the seat's rate; otherwise it is hidden.
			if (BullFightSeatPanel.getMode(panel) == 5 &&
					BullFightSeatPanel.getRateIcon(seat.getRate()) > 0) {
				holder.rateImage.setVisibility(View.VISIBLE);
				holder.rateImage.setImageResource(BullFightSeatPanel.getRateIcon(seat.getRate()));
			} else {
				holder.rateImage.setVisibility(View.GONE);
			}
			// Coin or waiting text is visible only while BullFightService reports itself enabled,
			// whatever the mode.
			if (ServiceLocator.getService(BullFightService.class).isEnabled()) {
				holder.coinText.setVisibility(View.VISIBLE);
			} else {
				holder.coinText.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
}
