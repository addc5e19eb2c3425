/*
 * Applies a page of nearby contacts returned by a fetch that was started by refresh or load-more.
 * The fragment's page number tells the two apart: 0 means pull-to-refresh, so the shared player
 * list is replaced, while any other value appends to it. After each success the page number is
 * advanced, which is how the next load-more asks for the following page. Code 10500 swaps the list
 * for the empty view, and other failures only set the refresh or footer state.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

import java.util.List;

public class NearbyContactListCallback extends ResultCallback3 {

    final NearbyGContactFragment fragment;

    public NearbyContactListCallback(NearbyGContactFragment fragment, Object object) {
        super(object);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String content, Object object) {
        // The object is cast unchecked. On success it must be a non-null list, since its size is
        // read.
        handleContactListResult(resultCode, content, (List<NearbyContact>) object);
    }

    public void handleContactListResult(int resultCode, final String content, List<NearbyContact> nearbyContacts) {
        if (resultCode == 0) {
            // Any success shows the filter icon again and hides the empty view that the 10500
            // branch shows.
            NearbyGContactFragment.getFilterIcon(fragment).setVisibility(View.VISIBLE);
            NearbyGContactFragment.getEmptyView(fragment).setVisibility(View.GONE);
            // Example: refresh sets pageNum to 0 and requests page 1. The reply lands here and
            // replaces the list, and nextPageNum then moves pageNum on so the next load-more asks
            // for the page after it.
            if (NearbyGContactFragment.getPageNum(fragment) == 0) {
                Logger2.log("NearbyGContactFragment", "下拉刷新时,成功获取附近游戏联系人,列表大小:" + nearbyContacts.size());
                NearbyGContactFragment.getListView(fragment).setRefreshState(5);
                NearbyGContactFragment.getPlayerList(fragment).clear();
                NearbyGContactFragment.getPlayerList(fragment).addAll(nearbyContacts);
                // The adapter is handed the fragment's list and then notified, so it redraws with
                // the new rows.
                NearbyGContactFragment.getNearbyAdapter(fragment).setMembers(NearbyGContactFragment.getPlayerList(fragment));
                NearbyGContactFragment.getNearbyAdapter(fragment).notifyDataSetChanged();
            } else {
                Logger2.log("NearbyGContactFragment", "上拉加载时,成功获取附近游戏联系人,列表大小:" + nearbyContacts.size());
                // An empty page sets footer state 8 and leaves the list untouched. A non-empty
                // page sets footer state 7 and appends its rows.
                if (nearbyContacts.size() == 0) {
                    NearbyGContactFragment.getListView(fragment).setFooterState(8);
                } else {
                    NearbyGContactFragment.getListView(fragment).setFooterState(7);
                    NearbyGContactFragment.getPlayerList(fragment).addAll(nearbyContacts);
                    NearbyGContactFragment.getNearbyAdapter(fragment).setMembers(NearbyGContactFragment.getPlayerList(fragment));
                    NearbyGContactFragment.getNearbyAdapter(fragment).notifyDataSetChanged();
                }
            }
            // Runs after both refresh and load-more successes, even when a load-more page was
            // empty.
            NearbyGContactFragment.nextPageNum(fragment);
        } else if (resultCode == 10500) {
            NearbyGContactFragment.getFilterIcon(fragment).setVisibility(View.GONE);
            NearbyGContactFragment.getListView(fragment).setVisibility(View.GONE);
            NearbyGContactFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        } else {
            // pageNum is not changed on failure, so a retry asks for the same page.
            if (NearbyGContactFragment.getPageNum(fragment) == 0) {
                Logger2.log("NearbyGContactFragment", "下拉刷新时,获取附近游戏联系人失败.");
                NearbyGContactFragment.getListView(fragment).setRefreshState(6);
            } else {
                Logger2.log("NearbyGContactFragment", "上拉加载时,获取附近游戏联系人失败.");
                NearbyGContactFragment.getListView(fragment).setFooterState(9);
            }
        }
    }
}
