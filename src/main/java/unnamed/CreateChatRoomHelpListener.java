/*
 * Click handler for the help button on the kind 0 room-level card. It shows a new
 * CreateChatRoomHelpFragment on the adapter's activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.CreateChatRoomHelpFragment;

class CreateChatRoomHelpListener implements View.OnClickListener
{
	final TeamLevelAdapter adapter;

	CreateChatRoomHelpListener(TeamLevelAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onClick(View v)
	{
		CreateChatRoomHelpFragment helpFragment = new CreateChatRoomHelpFragment();
		// Relies on TeamLevelAdapter.activity being set; that adapter's view creation already
		// refuses to run when it is null.
		helpFragment.show(this.adapter.activity.getSupportFragmentManager(), 
				"CreatChatRoomHelpFragment");
	}
}
