/*
 * Binds games to rows showing a logo, a name and a check mark for games present in followedGames.
 * Both setGames and setFollowedGames must be called before the list binds, because getCount and
 * getView use the fields directly. Neither setter calls notifyDataSetChanged, so the caller must
 * do so after replacing data.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

/**
 * 关注的游戏列表 Adapter
 *
 */
public class FollowingGameAdapter extends BaseAdapter {

	private Context context;
	private List<GameInfo> games;
	/**
	 * Membership is tested with Set.contains, so it depends on GameInfo's equals and hashCode
	 * rather than on list position.
	 */
	private Set<GameInfo> followedGames;

	public FollowingGameAdapter(Context context) {
		this.context = context;
	}

	public void setGames(List<GameInfo> games) {
		this.games = games;
	}

	public void setFollowedGames(Set<GameInfo> followedGames) {
		this.followedGames = followedGames;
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
		FollowingGameViewHolder holder;
		if (convertView == null) {
			// Inflating with the parent and attachToRoot set to false gives the root the list's
			// layout parameters without adding it to the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_following_game, parent, false);
			holder = new FollowingGameViewHolder(this);
			holder.logoView = (ImageView) convertView.findViewById(R.id.item_following_game_logo);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_following_game_name);
			holder.checkView = (ImageView) convertView.findViewById(R.id.item_following_game_check);
			convertView.setTag(holder);
		} else {
			holder = (FollowingGameViewHolder) convertView.getTag();
		}

		GameInfo game = games.get(position);
		Logger2.debug("FollowingGameAdapter","Game head Url:" +game.getmLogoURL());
		ImageLoadHelper.displayHeadImage(game.getmLogoURL(),holder.logoView, R.mipmap.ic_default_game_logo);

		// Both branches set visibility because a recycled row may still carry the previous game's
		// check state.
		if (followedGames.contains(game)) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.GONE);
		}

		holder.nameView.setText(game.getmName());
		return convertView;
	}
}
