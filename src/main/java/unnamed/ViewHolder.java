/*
 * Holds the child views of one flat-list member row. They are looked up once when
 * FamilyMemberAdapter.getView inflates the row and stored as its tag, so recycled rows skip
 * findViewById.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	public ImageView avatar;
	public TextView nameView;
	public ImageView statusIcon;

	public View actionView;

	public TextView contributionView; // 历史贡献
	public TextView prayView; // 今日祈福
	public TextView loginView; // 最近登录
	final FamilyMemberAdapter adapter;

	ViewHolder(FamilyMemberAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
