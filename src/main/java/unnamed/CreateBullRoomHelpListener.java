/*
 * Click handler for the help button on the kind 1 room-level card. It builds a new
 * CreateBullRoomHelpFragment and shows it through the owning adapter's activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.CreateBullRoomHelpFragment;

class CreateBullRoomHelpListener implements View.OnClickListener
{
	final TeamLevelAdapter adapter;

	CreateBullRoomHelpListener(TeamLevelAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onClick(View v)
	{
		// A fresh fragment is built on every click, so no state carries over from an earlier
		// showing.
		CreateBullRoomHelpFragment helpFragment = new CreateBullRoomHelpFragment();
		helpFragment.show(this.adapter.activity.getSupportFragmentManager(), 
				"CreatBullRoomHelpFragment");
	}
}
