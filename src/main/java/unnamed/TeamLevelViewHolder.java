/*
 * Holds one room_level_card's views for TeamLevelAdapter. It finds the card, the help button and
 * both text fields once at creation so binding can set them directly.
 */
package unnamed;

import com.valnetec.coco.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class TeamLevelViewHolder extends RecyclerView.ViewHolder {
	final TeamLevelAdapter adapter;
	View card;
	View createButton;
	TextView levelText;
	TextView titleText;
	public TeamLevelViewHolder(TeamLevelAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;

		card = itemView.findViewById(R.id.room_card);
		// This button opens a help screen for the card's kind, while clicks on card itself start
		// room creation.
		createButton = itemView.findViewById(R.id.btn_create_chatroom);
		levelText = (TextView) itemView.findViewById(R.id.txt_chatroom_level);
		titleText = (TextView) itemView.findViewById(R.id.txt_chatroom_title);
	}
}
