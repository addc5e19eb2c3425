/*
 * Lists installed games as rows of logo, name and an optional player count, and opens a game's
 * room list on tap. replaceRooms copies the given list into the adapter's own list and redraws,
 * and counts is read by game name during binding. Rows reuse a GameRoomViewHolder2 through the
 * view tag. Each bind attaches a fresh GameRoomClickListener2 for that row's game.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameRoomAdapter2 extends BaseAdapter {

	Context context;
	private List<InstalledGameInfo> rooms = new ArrayList<InstalledGameInfo>();
	/**
	 * Keyed by game name, not id, so two games with the same name share one count.
	 */
	private Map<String, Integer> counts = new ArrayMap<String, Integer>();

	public GameRoomAdapter2(Context context){
		this.context = context;
	}
	
	public void replaceRooms(List<InstalledGameInfo> rooms) {
		this.rooms.clear();
		this.rooms.addAll(rooms);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameRoomViewHolder2 holder;
		if(convertView == null){
			convertView = LayoutInflater.from(this.context).inflate(2130903745, null);
			holder = new GameRoomViewHolder2(this);
			holder.logoView = (ImageView) convertView.findViewById(R.id.item_game_logoView);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_game_name);
			holder.countView = (TextView) convertView.findViewById(R.id.item_game_number);
			convertView.setTag(holder);
		} else {
			holder = (GameRoomViewHolder2) convertView.getTag();
		}
		InstalledGameInfo info = rooms.get(position);

		if(TextUtils.isEmpty(info.getGameLogoUrl()) || !Patterns.WEB_URL.matcher(info.getGameLogoUrl()).matches()){
			holder.logoView.setImageResource(2130839241);
		}else{
			ImageLoadHelper.displayImageWithDefault(info.getGameLogoUrl(), holder.logoView, R.mipmap.ic_default_game_logo);
		}
		holder.nameView.setText(info.getGameName());
		// A missing count, or one of zero or less, leaves countView's text unchanged. A count of
		// 3, for example, is inserted into the format string as 3.
		Integer count = counts.get(info.getGameName());
		if(count != null && count > 0) {
			holder.countView.setText(String.format("%s人正在约战", count));
		}

		// The listener is replaced on every bind, so a recycled row opens the game it now shows.
		convertView.setOnClickListener(new GameRoomClickListener2(this, info));
		return convertView;
	}

}
