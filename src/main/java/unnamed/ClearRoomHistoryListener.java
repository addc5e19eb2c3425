package unnamed;

import android.view.View;

/**
 * Action for the recent group's button; reports success without waiting for a result.
 */
class ClearRoomHistoryListener implements View.OnClickListener
{
	final RoomGroupAdapter adapter;

	ClearRoomHistoryListener(RoomGroupAdapter paramRoomGroupAdapter)
	{
		this.adapter = paramRoomGroupAdapter;
	}

	public void onClick(View paramView)
	{
		ServiceLocator2.getManager(MainApi.class).resumeSync();
		ToastDialogUtil.showToast("清空成功");
	}
}
