/*
 * Click handler that calls resumeSync on the MainApi manager taken from ServiceLocator2, then
 * shows a fixed toast text.
 */
package unnamed;

import android.view.View;

class ClearRoomHistoryListener implements View.OnClickListener
{
	final RoomGroupAdapter adapter;

	ClearRoomHistoryListener(RoomGroupAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onClick(View v)
	{
		ServiceLocator2.getManager(MainApi.class).resumeSync();
		ToastDialogUtil.showToast("清空成功");
	}
}
