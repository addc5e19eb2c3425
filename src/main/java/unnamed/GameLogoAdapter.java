/*
 * Shows games as rows of logo and name. replaceGames copies the given games into the adapter's own
 * list and redraws, so later changes to the caller's list do not reach the adapter until
 * replaceGames is called again. Rows are recycled through a GameLogoViewHolder stored in each
 * view's tag.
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

public class GameLogoAdapter extends BaseAdapter{

	
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 before the first replaceGames call.
	 */
	private List<GameInfo> games = new ArrayList<GameInfo>();
	private Map<String, Integer> counts = new ArrayMap<String, Integer>();
	
	public GameLogoAdapter(Context context) {
		this.context = context;
	}
	
	public void replaceGames(List<GameInfo> games){
		this.games.clear();
		// A null argument makes addAll throw NullPointerException after the list has already been
		// cleared.
		this.games.addAll(games);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameLogoViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_game_logo, null);
			holder = new GameLogoViewHolder(this);
			holder.logoView = (ImageView) convertView.findViewById(R.id.item_game_logoView);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_game_name);
			convertView.setTag(holder);
		} else {
			holder = (GameLogoViewHolder) convertView.getTag();
		}
		GameInfo gameItem = games.get(position);
		// A null, empty or non-URL logo string gets a fixed resource directly. Only strings
		// matching Patterns.WEB_URL go through the image loader, with ic_default_game_logo as its
		// fallback.
		if(TextUtils.isEmpty(gameItem.getmLogoURL()) || !Patterns.WEB_URL.matcher( gameItem.getmLogoURL()).matches()){
			holder.logoView.setImageResource(2130839241);
		}else{
			ImageLoadHelper.displayImageWithDefault(gameItem.getmLogoURL(), holder.logoView, R.mipmap.ic_default_game_logo);

		}
		holder.nameView.setText(gameItem.getmName());
		return convertView;
	}
	
}
