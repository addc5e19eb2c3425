/*
 * RecyclerView adapter for room-level cards: one card for each TeamLevelItem, showing its required
 * level. The item's kind picks the background, the title and the handler for the card's help
 * button. The card itself gets a CreateRoomClickListener, which checks the user's level and starts
 * room creation. The listeners reach the host activity through this adapter's activity field.
 */
package unnamed;

import com.valnetec.coco.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamLevelAdapter extends RecyclerView.Adapter {
	private List<TeamLevelItem> items;
	MyVoiceTeamsActivity activity;

	public TeamLevelAdapter(MyVoiceTeamsActivity activity) {
		this.activity = activity;
		items = new ArrayList<TeamLevelItem>();
	}

	/**
	 * Copies the given items into the owned list; null or empty leaves it empty. No redraw is
	 * triggered here, so callers must notify the adapter themselves.
	 */
	public void setItems(List<TeamLevelItem> items) {
		this.items.clear();
		if (null != items && items.size() > 0) {
			this.items.addAll(items);
		}
	}

	@Override
	public TeamLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Cards cannot be inflated without the activity, so a null activity fails fast with
		// IllegalStateException.
		if (activity == null) {
			throw new IllegalStateException("MyRoomCreateRecycleAdapter context be null.");
		} else {
			View view = LayoutInflater.from(activity).inflate(R.layout.room_level_card, parent, false);
			return new TeamLevelViewHolder(this, view);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever returns TeamLevelViewHolder.
		bindViewHolder((TeamLevelViewHolder) holder, position);
	}

	public void bindViewHolder(TeamLevelViewHolder holder, int position) {
		// A null activity leaves the card unbound instead of throwing.
		if (this.activity == null) {
			return;
		}
		TeamLevelItem room = items.get(position);
		// A required level of 10 displays as "等级要求：LV10".
		holder.levelText.setText(String.format("等级要求：LV%d", room.getRequiredLevel()));
		// Only kinds 0, 1 and 2 set the background, title and help listener. Any other kind keeps
		// whatever a recycled holder last showed, but still gets the card listener below.
		switch (room.kind) {
			case 0:
				holder.card.setBackgroundResource(R.drawable.bt_room_entertainment);
				holder.createButton.setOnClickListener(new CreateChatRoomHelpListener(this));
				holder.titleText.setText("创建娱乐房间");
				break;
			case 1:
				holder.card.setBackgroundResource(R.drawable.bt_room_niupeng);
				holder.createButton.setOnClickListener(new CreateBullRoomHelpListener(this));
				holder.titleText.setText("创建斗牛房间");
				break;
			case 2:
				holder.card.setBackgroundResource(R.drawable.bt_room_wolf);
				holder.createButton.setOnClickListener(new WolfGameDetailListener(this));
				holder.titleText.setText("创建狼人杀房间");
				break;
		}
		holder.card.setOnClickListener(new CreateRoomClickListener(this, room));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
