/*
 * Shows clans in an AdapterView. setData replaces the adapter's own list and asks for a redraw.
 * getView fills a recycled or new row from the clan at that position and tags the row with its
 * clan. The one click handler reads that tag back to open the clan's space by uid.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.clan.activity.ClanSpaceActivity;
import com.valnetec.core.manager.model.ClanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Clans, one row each (logo, name, members, slogan); tapping a row opens the clan's space.
 */
public class ClanListAdapter extends BaseAdapter implements View.OnClickListener {
    protected final Context context;
    /**
     * The adapter's own copy of the rows, refilled by setData, so later changes to the caller's
     * list don't show until setData runs again.
     */
    private final List<ClanInfo> clans = new ArrayList<ClanInfo>();

    public ClanListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ClanInfo> list) {
        clans.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            clans.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return clans.size();
    }

    @Override
    public ClanInfo getItem(int position) {
        return clans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the clan's uid, widened to long.
        return clans.get(position).getClanUid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clan_row, parent, false);
        }
        ClanInfo clan = clans.get(position);
        ImageLoadHelper.displayLogo(clan.getLogo(), (ImageView) convertView.findViewById(R.id.clan_row_logo), R.mipmap.photo_default_logo_icon);
        ((TextView) convertView.findViewById(R.id.clan_row_name)).setText(clan.getClanName());
        ((TextView) convertView.findViewById(R.id.clan_row_members)).setText(String.valueOf(clan.getCurMemNum()));
        ((TextView) convertView.findViewById(R.id.clan_row_slogan)).setText(clan.getSlogan() != null ? clan.getSlogan() : clan.getSummary());
        // The tag is keyed by the name view's id and read back under the same key in onClick. A
        // recycled row is tagged again here, so a click opens the clan it now shows.
        convertView.setTag(R.id.clan_row_name, clan);
        // This adapter is the one listener for every row; setting it again on a reused row changes
        // nothing.
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        ClanInfo clan = (ClanInfo) v.getTag(R.id.clan_row_name);
        ClanSpaceActivity.start(context, clan.getClanUid());
    }
}
