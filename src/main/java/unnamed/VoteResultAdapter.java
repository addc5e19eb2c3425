/*
 * Backs a list of vote-result head items with its own copy of the voter pairs. setData replaces
 * that copy and triggers a redraw. getView reuses a recycled row only when it already is a
 * VoteResultHeadItem.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnetec.common.game.wolf.VoteResultHeadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The voters of one vote result: each shown by its seat number (second) and head (label).
 */
public class VoteResultAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the adapter's own list, so later changes to the caller's list are not seen until
     * setData is called again.
     */
    private final List<WolfPairInfo> voters = new ArrayList<>();

    public VoteResultAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WolfPairInfo> list) {
        voters.clear();
        // A null list leaves zero rows instead of failing.
        if (list != null) {
            voters.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return voters.size();
    }

    @Override
    public WolfPairInfo getItem(int position) {
        return voters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of any other type is dropped, and a new head item is built.
        VoteResultHeadItem item = convertView instanceof VoteResultHeadItem
                ? (VoteResultHeadItem) convertView : new VoteResultHeadItem(context);
        WolfPairInfo voter = voters.get(position);
        // The index goes first, because setHeadUrl branches on it.
        item.setIndexView(voter.getSecond());
        item.setHeadUrl(voter.getLabel());
        return item;
    }
}
