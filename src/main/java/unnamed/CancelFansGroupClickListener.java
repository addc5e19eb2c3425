/*
 * Runs when the cancel confirmation dialog's action fires. It shows a loading dialog in the
 * adapter's context and calls fetchGroupCounts with 0, sending the reply to
 * CancelFansGroupCallback.
 */
package unnamed;

import android.view.View;

class CancelFansGroupClickListener implements View.OnClickListener {
    final GroupListAdapter3 owner;

    CancelFansGroupClickListener(GroupListAdapter3 adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        ToastDialogUtil.showLoadingWithText("正在加载...", owner.context);
        ServiceLocator2.get(GroupApi.class).fetchGroupCounts(0, new CancelFansGroupCallback(CancelFansGroupClickListener.this, owner.context));
    }
}
