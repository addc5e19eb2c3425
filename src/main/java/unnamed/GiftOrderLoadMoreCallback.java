/*
 * Handles the reply to a further page of the contribution board. The server cursor is stored for
 * the next request, and new rows are added to the end of the activity's shared list. The list
 * view's load-more state is then set for success, an empty page or failure.
 */
package unnamed;

import com.valnetec.coco.activity.MyGainGiftOrderActivity;

import java.util.List;
import java.util.Map;

/** A further page of the coco gift contribution board: appended; 8 (no more) when it is empty. */
public class GiftOrderLoadMoreCallback extends RoomOperationCallback<Map> {
    final MyGainGiftOrderActivity activity;

    public GiftOrderLoadMoreCallback(MyGainGiftOrderActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void success(Map result) {
        List<SessionViewState> rows = GiftOrderLoadCallback.rowsOf(result);
        // The cursor is stored before the empty check, so an empty page still updates it.
        MyGainGiftOrderActivity.setRequestParams(activity, (Map) result.get("svrdata"));
        if (rows.isEmpty()) {
            MyGainGiftOrderActivity.getListView(activity).setLoadMoreState(8);
            return;
        }
        MyGainGiftOrderActivity.getGifts(activity).addAll(rows);
        MyGainGiftOrderActivity.getAdapter(activity).notifyDataSetChanged();
        MyGainGiftOrderActivity.getListView(activity).setLoadMoreState(7);
    }

    @Override
    public void fail(int code, String msg) {
        MyGainGiftOrderActivity.getListView(activity).setLoadMoreState(9);
    }
}
