/*
 * On click, asks the RoomManager from ServiceLocator to resume syncing, then shows a short
 * floating tip.
 */
package unnamed;

import android.view.View;

 class ClearHistoryClickListener implements View.OnClickListener {

    final RoomListAdapter adapter;

    ClearHistoryClickListener(RoomListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ServiceLocator.getService(RoomManager.class).resumeSync();
        PopupHelper.showFloatTip("清空成功");
    }
}
