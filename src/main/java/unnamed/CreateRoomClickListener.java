/*
 * Click handler for a whole room-level card. It gates room creation on the current user's level,
 * then either blocks creation while the user is in a voice team or opens CreateVoiceRoomActivity
 * for the card's kind.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

class CreateRoomClickListener implements View.OnClickListener
{
	final TeamLevelAdapter adapter;
	final TeamLevelItem item;

	CreateRoomClickListener(TeamLevelAdapter adapter, TeamLevelItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v)
	{
		// The comparison is inclusive: with a required level of 5, a user at level 5 proceeds, and
		// a user at level 4 gets a toast built from "LV%d", which reads LV5.
		if (ServiceLocator2.getManager(UserManager.class).getCurrentUser().getLevel() >= this.item.getRequiredLevel())
		{
			// Voice-team membership is checked before kind, so the info dialog wins for every
			// kind; kinds other than 0, 1 and 2 fall through every branch and do nothing.
			if (ServiceLocator2.getManager(MainApi.class).isInVoiceTeam())
				ToastDialogUtil.showTextMessageDialog(this.adapter.activity, 
					this.adapter.activity.getResources().getString(R.string.title_info), 
					this.adapter.activity.getResources().getString(R.string.msg_create_team_with_no_multi));
			else if (this.item.getKind() == 0)
				CreateVoiceRoomActivity.start(this.adapter.activity);
			else if (this.item.getKind() == 1)
				CreateVoiceRoomActivity.startWithSubKind(this.adapter.activity, 1);
			else if (this.item.getKind() == 2)
				CreateVoiceRoomActivity.startWithSubKind(this.adapter.activity, 2);
		}
		else
			ToastDialogUtil.showToast(String.format("创建房间需要等级LV%d", new Object[] { Integer.valueOf(this.item.getRequiredLevel()) }));
	}
}
