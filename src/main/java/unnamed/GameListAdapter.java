/*
 * Backs a list of installed games. The caller sets the item list, and each row shows the game's
 * logo, its name and a button whose click listener launches that game. Rows reuse recycled views
 * through a ViewHolder4 kept in the view tag.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class GameListAdapter extends BaseAdapter {

    static final String TAG = GameListAdapter.class.getSimpleName();
    /**
     * Package-visible so that launch callbacks can start activities with this context.
     */
    Context context;

    public GameListAdapter(Context ctx) {
        this.context = ctx;
    }

    private List<InstalledGameInfo> items;

    public void setItems(List<InstalledGameInfo> items) {
        // Stores the given list as is; with null, getCount reports 0.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public InstalledGameInfo getItemAt(int position) {
        // Throws if no list is set or if the position is out of range.
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder4 holder = null;
        if (convertView != null) {
            // A recycled row already carries its holder in the tag, so the view lookups are
            // skipped.
            holder = (ViewHolder4) convertView.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_installed_game, parent, false);
            holder = new ViewHolder4();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_installed_game_icon);
            holder.title = (TextView) convertView.findViewById(R.id.item_installed_game_title);
            holder.action = (Button) convertView.findViewById(R.id.item_installed_game_action);
            convertView.setTag(holder);
        }

        final InstalledGameInfo curr = getItemAt(position);
        String iconUrl = curr.getGameLogoUrl();
        String title = curr.getGameName();

        ImageLoadHelper.displayImageWithOptions(iconUrl, holder.icon, 2130839241, ImageLoadHelper.roundedOptions6);
        // A null game name shows as empty text.
        holder.title.setText(title == null ? "" : title);
        final ViewHolder4 holderInstance = holder;
        // The listener is replaced on every bind, so a recycled button launches the current row's
        // game and not the previous one.
        holder.action.setOnClickListener(new GameLaunchClickListener(this, curr, holderInstance));
        return convertView;
    }
}
