/*
 * Binds FollowedGame records to rows that show the game's logo, name and server name. The list is
 * supplied by setGames and must be set before use. getView inflates each row once and rebinds its
 * cached GameViewHolder2 views on every call.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class GameListAdapter2 extends BaseAdapter{

	private Context context;
	private List<FollowedGame> games;
	
	public GameListAdapter2(Context context) {
		super();
		this.context = context;
	}
	
	public void setGames(List<FollowedGame> games){
		this.games=games;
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
		
		GameViewHolder2 holder;
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.nearby_member_game_item, null);
			holder=new GameViewHolder2(this);
			holder.logo = (ImageView) convertView.findViewById(R.id.game_logo_imv);
			holder.nameText = (TextView) convertView.findViewById(R.id.game_name_text);
			holder.serverText = (TextView) convertView.findViewById(R.id.game_server_name_text);
			convertView.setTag(holder);
		}else {
			holder=(GameViewHolder2)convertView.getTag();
		}
		
		FollowedGame game = games.get(position);
		// Only a logo string that matches Patterns.WEB_URL is loaded. Otherwise the default image
		// is set, which also replaces any logo left over from a recycled row.
		if (game.getmGameLogoURL() != null && Patterns.WEB_URL.matcher(game.getmGameLogoURL()).matches()) {
			ImageLoadHelper.displayHeadImage(game.getmGameLogoURL(), holder.logo, R.drawable.default_image);
		}else {
			holder.logo.setImageResource(R.drawable.default_image);
		}
		holder.nameText.setText(game.getmGameName());
		holder.serverText.setText(game.getmServerName());
		return convertView;
	}

}
