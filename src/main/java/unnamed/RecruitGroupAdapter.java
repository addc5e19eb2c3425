/*
 * Lists groups under section letters, with a header above the first row of each run and a mark on
 * the selected group. isNewSection compares each row's key with the previous row's, so rows must
 * already be ordered by that key for each letter to appear once. selectedView tracks the visible
 * mark and is shared with RecruitGroupClickListener, which moves it on tap.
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

public class RecruitGroupAdapter extends BaseAdapter {

	private String placeholder = "";
	Context context;
	/**
	 * Set while binding the selected group and on each tap, so the click listener can hide the
	 * previously marked view.
	 */
	View selectedView;
	List<GameInfo> groups;
	private String sectionLetter;
	private GameInfo selectedGroup;
	
	public RecruitGroupAdapter(Context context) {
		this.context = context;
	}
	
	public void setSelectedGroup(GameInfo group) {
		this.selectedGroup = group;
	}
	
	public void setGroups(List<GameInfo> groups) {
		this.groups = groups;
	}
	
	@Override
	public int getCount() {
		return this.groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecruitGroupViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recruit_group, null);
			holder = new RecruitGroupViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_recruit_group_section);
			holder.countView = (TextView) convertView.findViewById(R.id.item_recruit_group_name);
			holder.selectionMark = convertView.findViewById(R.id.item_recruit_group_selection);
			// position is stored in the holder and refreshed on every bind, because the single
			// listener created here stays with the view and reads holder.position when tapped.
			holder.position = position;
			holder.clickListener = new RecruitGroupClickListener(this, holder);
			convertView.setOnClickListener(holder.clickListener);
			convertView.setTag(holder);
		} else {
			holder = (RecruitGroupViewHolder) convertView.getTag();
			holder.position = position;
		}
		GameInfo gameItem = groups.get(position);
		holder.countView.setText(gameItem.getmName());
		
		// isNewSection writes sectionLetter as a side effect, so it must run before sectionLetter
		// is read on the next line.
		if(isNewSection(position)) {
			holder.nameView.setVisibility(View.VISIBLE);
			holder.nameView.setText(sectionLetter);
		} else {
			holder.nameView.setVisibility(View.GONE);
		}
		if(selectedGroup != null && selectedGroup.equals(gameItem)) {
			holder.selectionMark.setVisibility(View.VISIBLE);
			selectedView = holder.selectionMark;
		} else {
			holder.selectionMark.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Derives a row's key from its name, or from the none string when the name is empty, by
	 * passing it through StringUtils.firstLetterOrEmpty, then PinyinUtils.toPinyinInitials, then
	 * upper-casing it. Position 0 always starts a section. For keys A, A, B at positions 0 to 2,
	 * headers show at 0 and 2.
	 */
	private boolean isNewSection(int position) {
		boolean newSection;
		if(position == 0) {
			sectionLetter = PinyinUtils.toPinyinInitials(
					StringUtils.firstLetterOrEmpty(
							TextUtils.isEmpty(groups.get(position).getmName()) ? context.getString(R.string.none) : groups.get(position).getmName())).toUpperCase();
			newSection = true;
		} else {
			String lastLetter = PinyinUtils.toPinyinInitials(
					StringUtils.firstLetterOrEmpty(
							TextUtils.isEmpty(groups.get(position-1).getmName()) ? context.getString(R.string.none) : groups.get(position-1).getmName())).toUpperCase();
			sectionLetter = PinyinUtils.toPinyinInitials(
					StringUtils.firstLetterOrEmpty(
							TextUtils.isEmpty(groups.get(position).getmName()) ? context.getString(R.string.none) : groups.get(position).getmName())).toUpperCase();
			newSection = !lastLetter.equals(sectionLetter);
		}
		return newSection;
	}
}
