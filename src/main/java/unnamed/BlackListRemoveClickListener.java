/*
 * Handles a tap on a blacklist row's remove control: shows a loading dialog, then asks
 * ContactService to unblock the entry's uid. RemoveBlackCallback dismisses the dialog and removes
 * the row by the position captured here.
 */
package unnamed;

import android.view.View;

class BlackListRemoveClickListener implements View.OnClickListener {

    final BlackListAdapter adapter;
    final UidTimeRecord blackEntry;
    final int position;

    BlackListRemoveClickListener(BlackListAdapter adapter, UidTimeRecord blackEntry, int position) {
        this.adapter = adapter;
        this.blackEntry = blackEntry;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showLoadingWithText("正在解除，请稍候…", adapter.context);
        ServiceLocator2.get(ContactService.class).removeFromBlackList(blackEntry.getUid(),
                new RemoveBlackCallback(this, adapter.context));
    }
}
