package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MyGainGiftOrderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The first page of the coco gift contribution board ("pay.diamond_board": retlist of rows,
 * svrdata the cursor): the first three go to the header, the rest replace the list; fewer than a
 * page turns load-more off. A failure ends the refresh as failed.
 */
public class GiftOrderLoadCallback extends RoomOperationCallback<Map> {
    public static final int PAGE_SIZE = 10;
    final MyGainGiftOrderActivity activity;

    public GiftOrderLoadCallback(MyGainGiftOrderActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    static List<SessionViewState> rowsOf(Map result) {
        Object rows = result == null ? null : result.get("retlist");
        return rows instanceof List ? new ArrayList<SessionViewState>((List<SessionViewState>) rows) : new ArrayList<SessionViewState>();
    }

    @Override
    public void success(Map result) {
        List<SessionViewState> rows = rowsOf(result);
        MyGainGiftOrderActivity.setRequestParams(activity, (Map) result.get("svrdata"));
        int n = rows.size();
        MyGainGiftOrderActivity.showTopThree(activity, rows);
        MyGainGiftOrderActivity.getGifts(activity).clear();
        MyGainGiftOrderActivity.getGifts(activity).addAll(rows);
        MyGainGiftOrderActivity.getAdapter(activity).notifyDataSetChanged();
        View empty = MyGainGiftOrderActivity.getEmptyView(activity);
        if (empty != null) empty.setVisibility(n == 0 ? View.VISIBLE : View.GONE);
        MyGainGiftOrderActivity.getListView(activity).setCanLoadMore(n >= PAGE_SIZE);
        MyGainGiftOrderActivity.getListView(activity).setRefreshState(5);
    }

    @Override
    public void fail(int code, String msg) {
        MyGainGiftOrderActivity.getListView(activity).setRefreshState(6);
    }
}
