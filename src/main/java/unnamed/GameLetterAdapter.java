/*
 * Lists games in letter sections, placing a header above the first game of each initial and a
 * checkbox image on each row. The games list and the initials list are matched by position, so
 * both must be set with the same length and order. The selected set decides which checkbox
 * drawable a row shows. Rows are reused through FollowingGameHolder tags.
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

public class GameLetterAdapter extends BaseAdapter{

	private Context context;
	private List<GameInfo> games;
	/**
	 * Holds the section initial for the game at the same index in games.
	 */
	private List<String> initials;
	private Set<GameInfo> selected;
	/**
	 * isHeaderVisible writes this during each getView, and getView reads it right after. At that
	 * point it holds the initial of the row being bound.
	 */
	private String lastInitial="";
	
	public GameLetterAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setGames(List<GameInfo> games){
		this.games=games;
	}
	
	public void setInitials(List<String> initials){
		this.initials=initials;
		
	}
	
	public void setSelected(Set<GameInfo> selected) {
		this.selected = selected;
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
		FollowingGameHolder holder;
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.all_following_game_list_item, null);
			holder=new FollowingGameHolder(this);
			holder.headerLayout=convertView.findViewById(R.id.header_view);
			holder.headerText=(TextView)convertView.findViewById(R.id.firstLetterTV);
			holder.checkIcon=(ImageView)convertView.findViewById(R.id.check_iv);
			holder.checkBox=(ImageView) convertView.findViewById(R.id.mycheckbox);
			holder.gameLogo=(ImageView) convertView.findViewById(R.id.following_game_logo_imv);
			holder.gameName=(TextView) convertView.findViewById(R.id.mytextview);
			convertView.setTag(holder);
		}else {
			holder=(FollowingGameHolder)convertView.getTag();
		}
		
		GameInfo game=games.get(position);
		if(isHeaderVisible(position)){
			holder.headerLayout.setVisibility(View.VISIBLE);
			// The initial "&" shows the check icon in place of the header text.
			if (lastInitial.equals("&")) {
				holder.checkIcon.setVisibility(View.VISIBLE);
				holder.checkIcon.setBackgroundResource(R.drawable.pitch_on_icon);
				holder.headerText.setVisibility(View.INVISIBLE);
			}else {
				holder.checkIcon.setVisibility(View.INVISIBLE);
				holder.headerText.setVisibility(View.VISIBLE);
				holder.headerText.setText(lastInitial);
			}
			
		}else {
			holder.headerLayout.setVisibility(View.GONE);
		}
		
		Logger2.debug("AllFollowingGameAdapter", "Game head Url:"+game.getmLogoURL());
		ImageLoadHelper.displayHeadImage(game.getmLogoURL(), holder.gameLogo, R.drawable.default_image);
		
		// Membership follows the equality and hashing that GameInfo and the given set define.
		if (selected.contains(game)) {
			holder.checkBox.setBackgroundResource(R.drawable.game_checkbox_selected);
		}else {
			holder.checkBox.setBackgroundResource(R.drawable.game_checkbox);
		}
		holder.gameName.setText(game.getmName());
		return convertView;
	}

	
	/**
	 * Shows a header at position 0 and wherever the initial differs from the one before it. For
	 * initials A, A, B, rows 0 and 2 get headers and row 1 does not. As a side effect, it stores
	 * the current row's initial in lastInitial.
	 */
	private  boolean isHeaderVisible(int position){
		boolean isVisible=true;
		if (position == 0) { //第一个
			isVisible = true;
            lastInitial = initials.get(position);
        }else {
			String currentInitial = initials.get(position - 1);
			lastInitial = initials.get(position);
			
			isVisible = !currentInitial.equals(lastInitial);
		}
		return isVisible;
	}
}
