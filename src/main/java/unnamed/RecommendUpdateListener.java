/*
 * Event listener that replaces the RecommendFragment's recommendation list with the list carried
 * in a RecommendedListEvent, then redraws through the adapter.
 */
package unnamed;

import com.valnetec.coco.fragment.contact.RecommendFragment;

import java.util.Collection;

@SuppressWarnings("unchecked")
public class RecommendUpdateListener implements EventListener {

    final RecommendFragment fragment;

    public RecommendUpdateListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onEvent(String event, Object t) {
        onRecommendUpdate(event, (RecommendedListEvent) t);
    }

    @SuppressWarnings({"UnusedParameters"})
    public void onRecommendUpdate(String event, RecommendedListEvent update) {
        Logger2.info(RecommendFragment.getFragmentTag(), "ContactManager-->收到推荐联系人更新UI通知,列表大小:" + String.valueOf(update.list));
        // Clearing before addAll leaves only the new entries, and the same list object is kept, so
        // RecommendItemClickListener's index lookups see the new contents.
        fragment.recommendList.clear();
        // The raw Collection cast accepts update.list whatever its declared type; a null list
        // throws here.
        fragment.recommendList.addAll((Collection) update.list);
        RecommendFragment.getAdapter(fragment).setFriends(fragment.recommendList);
        RecommendFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
