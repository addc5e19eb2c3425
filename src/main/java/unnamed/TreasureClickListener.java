/*
 * The adapter builds one of these for each bound treasure row. A click passes that row's treasure
 * to the adapter's selection listener.
 */
package unnamed;

import android.view.View;

class TreasureClickListener implements View.OnClickListener {
    final WolfTreasureAdapter adapter;
    final WolfPrivilegeInfo treasure;

    TreasureClickListener(WolfTreasureAdapter adapter, WolfPrivilegeInfo info) {
        this.adapter = adapter;
        this.treasure = info;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSelect(treasure);
    }
}
