/*
 * Lists a clan's games in the user-row layout with logo and name; the adapter itself listens to
 * every row's action button, which each bind tags with its game, so a tap in edit mode removes
 * that game from the adapter's items and redraws the list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.clan.activity.ClanGamesListActivity;

import java.util.List;

/**
 * A clan's games (logo and name). In edit mode each row shows "删除", which drops the game from
 * the list shown.
 */
public class ClanGameListAdapter extends BaseListAdapter<GameInfo> implements View.OnClickListener {
    final ClanGamesListActivity activity;
    final int clanUid;
    private boolean editMode;

    public ClanGameListAdapter(ClanGamesListActivity activity, int clanUid) {
        super(activity);
        this.activity = activity;
        this.clanUid = clanUid;
    }

    public void setGames(List<GameInfo> games) {
        setItems(games);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The listener is set once, on inflation; recycled rows keep it and only the tag changes
        // per bind, so a tap always finds the game bound last.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_team_user_row, parent, false);
            convertView.findViewById(R.id.user_row_action).setOnClickListener(this);
        }
        GameInfo game = getItem(position);
        ImageLoadHelper.displayImage(game.getmLogoURL(), (ImageView) convertView.findViewById(R.id.user_row_avatar),
                R.drawable.common_default_corner_img);
        ((TextView) convertView.findViewById(R.id.user_row_name)).setText(game.getmName());
        TextView action = (TextView) convertView.findViewById(R.id.user_row_action);
        action.setText("删除");
        // The button exists on every row but only shows in edit mode; setEditMode redraws all rows
        // to switch it.
        action.setVisibility(editMode ? View.VISIBLE : View.GONE);
        action.setTag(game);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        removeItem((GameInfo) v.getTag());
        notifyDataSetChanged();
    }
}
