/*
 * Answers a contact load started by BlackListAdapter by calling notifyDataSetChanged on it,
 * whatever the result code or data. Visible rows then bind again and re-read their contacts from
 * ContactService.
 */
package unnamed;

import java.util.List;

class BlackListLoadCallback extends ResultCallback3 {

    final BlackListAdapter adapter;

    BlackListLoadCallback(BlackListAdapter adapter, Object caller) {
        super(caller);
        this.adapter = adapter;
    }

    @Override
    public void onResult(int resultCode, String errorMessage, Object data) {
        onBlackListLoaded(resultCode, errorMessage, (List) data);
    }

    public void onBlackListLoaded(int resultCode, String message, List<ContactInfo> data) {
        adapter.notifyDataSetChanged();
    }
}
