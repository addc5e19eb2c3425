/*
 * Routes a tap on a discover row by its item id: three fixed ids open the announcement web page,
 * the global ranking screen or the welfare screen, and every other id opens the item's URL. Taps
 * on a missing item, or on one with no id, do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.fragment.DiscoverFragment;
import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.jsinterface.AnnouncementJSInterface;
import com.valnetec.common.me.welfare.WelfareActivity;
import com.valnetec.common.rank.GlobalRankListActivity;

/**
 * Handles click navigation for each Discover item.
 */
public class DiscoverItemClickListener implements AdapterView.OnItemClickListener {

    final DiscoverFragment fragment;

    public DiscoverItemClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NormalItem item = DiscoverFragment.getAdapter(fragment).getItem(position);
        if (item == null) {
            return;
        }
        String itemId = item.getId();
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        // The announcement page is launched with request code 3, and the fragment's third
        // pending-load flag is set.
        if ("公告".equals(itemId)) {
            String announcementUrl = AnnouncementJSInterface.getAnnouncementList();
            WebViewActivity.launch(fragment.getActivity(), announcementUrl, "HUODONG_WEBVIEW", AnnouncementJSInterface.class.getName(), 3);
            DiscoverFragment.setPendingThirdLoad(fragment, true);
        } else if ("排行榜".equals(itemId)) {
            GlobalRankListActivity.start(fragment.getActivity());
        } else if ("我的福利".equals(itemId)) {
            WelfareActivity.launch(fragment.getActivity());
        } else {
            // An item with no URL still sets both pending-load flags below, even though nothing is
            // opened.
            if (!TextUtils.isEmpty(item.getUrl())) {
                UriRouter.openUrl(fragment.getActivity(), item.getUrl());
            }
            DiscoverFragment.setPendingSecondLoad(fragment, true);
            DiscoverFragment.setPendingFirstLoad(fragment, true);
        }
    }
}
