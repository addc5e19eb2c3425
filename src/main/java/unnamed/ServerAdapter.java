/*
 * Lists game servers by name, with a section letter above the first server of each run of equal
 * keys. setServers must run before binding and does not redraw by itself.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ServerAdapter extends BaseAdapter {

	private Context context;
	private List<GameZoneServerInfo> servers;
	private String sectionLetter;
	private String placeholder = "";

	public ServerAdapter(Context context) {
		this.context = context;
	}

	public void setServers(List<GameZoneServerInfo> servers) {
		this.servers = servers;
	}

	@Override
	public int getCount() {
		return servers.size();
	}

	@Override
	public Object getItem(int position) {
		return servers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServerViewHolder holder;
		if(convertView == null) {
			// Reuses the recruit-group row layout; only its section and name views are looked up
			// here.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recruit_group, null);
			holder = new ServerViewHolder(this);
			holder.letterView = (TextView) convertView.findViewById(R.id.item_recruit_group_section);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_recruit_group_name);
			convertView.setTag(holder);
		} else {
			holder = (ServerViewHolder) convertView.getTag();
		}
		holder.nameView.setText(servers.get(position).getmServerName());
		// isNewSection sets sectionLetter before it is read below. Both visibility branches are
		// needed because rows are recycled.
		if(isNewSection(position)) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(sectionLetter);
		} else {
			holder.letterView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * A row's key is its server name, or the none string when the name is empty, passed through
	 * StringUtils.firstLetterOrEmpty, then PinyinUtils.toPinyinInitials, then upper-cased.
	 * Position 0 always starts a section; a later position starts one only when its key differs
	 * from the previous row's. For keys A, B, B the letter shows at rows 0 and 1.
	 */
	private boolean isNewSection(int position) {
		boolean newSection;
		if(position == 0) {
			sectionLetter = PinyinUtils.toPinyinInitials(
					StringUtils.firstLetterOrEmpty(
							TextUtils.isEmpty(servers.get(position).getmServerName()) ? context.getString(R.string.none) : servers.get(position).getmServerName())).toUpperCase();
			newSection = true;
		} else {
			String lastLetter = PinyinUtils.toPinyinInitials(
					StringUtils.firstLetterOrEmpty(
							TextUtils.isEmpty(servers.get(position-1).getmServerName()) ? context.getString(R.string.none) : servers.get(position-1).getmServerName())).toUpperCase();
			sectionLetter = PinyinUtils.toPinyinInitials(
					StringUtils.firstLetterOrEmpty(
							TextUtils.isEmpty(servers.get(position).getmServerName()) ? context.getString(R.string.none) : servers.get(position).getmServerName())).toUpperCase();
			newSection = !lastLetter.equals(sectionLetter);
		}
		return newSection;
	}
}
